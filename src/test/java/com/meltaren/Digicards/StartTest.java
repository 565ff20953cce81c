/*
 * Checks where the manifest's launcher sends the user. With no session it opens Login, whose
 * visible text is printed as a screen dump. With a saved session it opens DashBoard, or
 * SubcriptionEnd once the saved end date has passed. launch() runs the launcher and returns the
 * intent it fired, so each test asserts on routing alone.
 */
package com.meltaren.Digicards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.meltaren.Digicards.Activity.Activity.DashBoard;
import com.meltaren.Digicards.Activity.Activity.Login;
import com.meltaren.Digicards.Activity.Activity.SubcriptionEnd;
import org.junit.Test;
import org.robolectric.Robolectric;
import stubserver.Store;

/** The start: the manifest's launcher routes on the saved session. */
public class StartTest extends AppTest {
    /** Launches the manifest's launcher activity and returns what it opens. */
    private static Intent launch() throws Exception {
        // Resolving the launcher from the launch intent follows whichever activity the manifest
        // marks as launcher, so renaming it needs no change here.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.meltaren.Digicards");
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Takes the first started intent off the shadow's queue; it is null if the launcher
        // started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Also the README's way to start the app: prints what the first screen shows. */
    @Test
    public void freshInstallOpensLogin() throws Exception {
        Intent next = launch();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        Login login = start(Login.class, next);
        System.out.println("Screen: " + login.getClass().getSimpleName());
        print(login.getWindow().getDecorView(), "  ");
    }

    /**
     * Walks the tree depth first, skipping an invisible or gone view together with its whole
     * subtree. Each TextView, buttons and edit fields included, prints one line, showing its hint
     * in brackets when its text is empty.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + ": "
                    + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }

    @Test
    public void savedSessionOpensDashBoardUnlessExpired() throws Exception {
        session(Store.insert("users", "user_name", "Anna", "user_type", "1", "template_id", "1",
                "corporate_user", "1", "end_date", "2099-01-01 00:00:00"));
        assertEquals(DashBoard.class.getName(), launch().getComponent().getClassName());

        // Only the saved enddate preference changes, to a past value, and that alone reroutes the
        // same launch to SubcriptionEnd with flag "0".
        prefs().edit().putString("enddate", "2020-01-01 00:00:00").commit();
        Intent next = launch();
        assertEquals(SubcriptionEnd.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("flag"));
    }
}
