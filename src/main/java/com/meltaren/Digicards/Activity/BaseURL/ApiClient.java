package com.meltaren.Digicards.Activity.BaseURL;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one server setting: the base URL comes from the system property "digicards.api", read at
 * each call, so a run or test can point the app at another server.
 */
public class ApiClient {

    private static final Map<String, Retrofit> clients = new HashMap<>();

    private static String baseUrl() {
        return System.getProperty("digicards.api", "https://digicards.example/api/");
    }

    /** Scheme, host and port of the base URL, with no trailing slash. */
    public static String host() {
        String base = baseUrl();
        int end = base.indexOf('/', base.indexOf("//") + 2);
        return end < 0 ? base : base.substring(0, end);
    }

    public static synchronized Retrofit getClient() {
        String base = baseUrl();
        Retrofit retrofit = clients.get(base);
        if (retrofit == null) {
            // Retrofit does not detect Android under Robolectric, so callbacks are posted to the
            // main looper here, as they would be on a device.
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            clients.put(base, retrofit);
        }
        return retrofit;
    }
}
