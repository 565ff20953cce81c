package com.meltaren.Digicards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.Store;
import stubserver.StubServer;

/** Base of the app's tests: the stub server on 127.0.0.1, fresh data, and waiting for replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void startServer() {
        StubServer.get();
        Store.reset();
        serverDown(false);
    }

    /** While down, every call is answered with HTTP 404 (no route), as by a failing server. */
    public static void serverDown(boolean down) {
        String api = System.getProperty("digicards.api").replace("down/", "");
        System.setProperty("digicards.api", down ? api + "down/" : api);
    }

    /** Runs the main looper (where replies are delivered) until the condition holds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no reply within 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent waitForStart(Activity activity) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    public static String waitForToast() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast says the text (an earlier toast may still be the latest). */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for an AlertDialog other than the "Loading..." ProgressDialog and returns it. */
    public static AlertDialog waitForDialog() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPref", Context.MODE_PRIVATE);
    }

    /** Stores a session as Login does after signing in the given server user row. */
    public static void session(java.util.Map<String, String> user) {
        prefs().edit().putString("id", user.get("id")).putString("Registered", "Yes")
                .putString("username", user.get("user_name")).putString("Email", user.get("email_id"))
                .putString("User_type", user.get("user_type")).putString("template", user.get("template_id"))
                .putString("enddate", user.get("end_date")).putString("logintype", user.get("corporate_user"))
                .putString("role", Store.value(user, "role")).putString("emp_id", "").commit();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
