package com.meltaren.Digicards;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import androidx.core.content.FileProvider;
import com.squareup.picasso.Picasso;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Test application (robolectric.properties). Android starts every {@code <provider>} of the
 * manifest before Application.onCreate; Robolectric starts none, so the hand-merged
 * PicassoProvider is started here. Picasso's singleton and FileProvider's cache of folders live in
 * statics that survive from one test to the next inside a sandbox (each test has its own folders),
 * so they are cleared first.
 */
public class TestApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field f = Picasso.class.getDeclaredField("singleton");
            f.setAccessible(true);
            f.set(null, null);
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo info : pi.providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
                provider.attachInfo(this, info);
            }
        } catch (Exception e) {
            throw new IllegalStateException("could not start manifest providers", e);
        }
    }
}
