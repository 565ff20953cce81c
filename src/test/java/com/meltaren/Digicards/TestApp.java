package com.meltaren.Digicards;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import com.squareup.picasso.Picasso;
import java.lang.reflect.Field;

/**
 * Test application (robolectric.properties). Android starts every {@code <provider>} of the
 * manifest before Application.onCreate; Robolectric starts none, so the hand-merged
 * PicassoProvider is started here. Picasso's singleton lives in a static that survives from one
 * test to the next inside a sandbox, so it is cleared first.
 */
public class TestApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field f = Picasso.class.getDeclaredField("singleton");
            f.setAccessible(true);
            f.set(null, null);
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
