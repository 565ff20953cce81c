/*
 * Checks Login against Store users: each case inserts a user, fills the two fields and presses
 * login, then reads the started intent, toast, field errors or shared preferences. Type, template
 * and stored device id steer the result. Type 0 goes to Subcription with flag 1; type 1 without a
 * template goes to SelectTemplate; a user with a template goes to DashBoard. A different stored
 * device id makes Login ask before going on.
 */
package com.meltaren.Digicards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import com.meltaren.Digicards.Activity.Activity.DashBoard;
import com.meltaren.Digicards.Activity.Activity.Login;
import com.meltaren.Digicards.Activity.Activity.SelectTemplate;
import com.meltaren.Digicards.Activity.Activity.Subcription;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import stubserver.Store;

/** Signing in: field errors, wrong password, routing by user type and template, device conflict. */
public class LoginTest extends AppTest {
    /**
     * The password is always "secret" and the end date lies far ahead; the email is built from the
     * name.
     */
    private static Map<String, String> user(String name, String type, String template, String device) {
        return Store.insert("users", "login_user_name", name, "password", "secret", "user_name", name,
                "email_id", name + "@mail.test", "corporate_user", "1", "user_type", type,
                "template_id", template, "end_date", "2099-01-01 00:00:00", "device_id", device);
    }

    /**
     * A fresh Login for each attempt keeps earlier errors and started intents from carrying over.
     */
    private static Login signIn(String name, String password) {
        Login login = start(Login.class);
        ((EditText) login.findViewById(R.id.username)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        click(login, R.id.login);
        return login;
    }

    @Test
    public void emptyFieldsShowTheirErrors() {
        Login login = signIn("", "");
        assertEquals("Please Enter Username ", ((EditText) login.findViewById(R.id.username)).getError().toString());
        // The name is filled this time, so the password check is reached; no screen is started by
        // either attempt.
        login = signIn("anna", "");
        assertEquals("Please Enter Password ", ((EditText) login.findViewById(R.id.password)).getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordIsRefused() {
        user("anna", "1", "1", "");
        Login login = signIn("anna", "wrong");
        assertEquals("UserName And Password is Wrong", waitForToast());
        // A refused sign-in leaves the Registered preference unset.
        assertEquals("", prefs().getString("Registered", ""));
    }

    @Test
    public void rightPasswordStoresSessionAndRoutesByTypeAndTemplate() {
        user("newbie", "0", "", "");
        Intent next = waitForStart(signIn("newbie", "secret"));
        assertEquals(Subcription.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("flag"));

        user("notemplate", "1", "", "");
        assertEquals(SelectTemplate.class.getName(),
                waitForStart(signIn("notemplate", "secret")).getComponent().getClassName());

        Map<String, String> anna = user("anna", "1", "2", "");
        assertEquals(DashBoard.class.getName(), waitForStart(signIn("anna", "secret")).getComponent().getClassName());
        assertEquals("Yes", prefs().getString("Registered", ""));
        assertEquals(anna.get("id"), prefs().getString("id", ""));
        assertEquals("2", prefs().getString("template", ""));

        // Remember me is pressed on a controlled activity that is then destroyed, so the next
        // Login must refill both fields from what was saved.
        ActivityController<Login> remembered = Robolectric.buildActivity(Login.class).setup();
        ((EditText) remembered.get().findViewById(R.id.username)).setText("anna");
        ((EditText) remembered.get().findViewById(R.id.password)).setText("secret");
        click(remembered.get(), R.id.rememberme);
        click(remembered.get(), R.id.login);
        waitForStart(remembered.get());
        remembered.pause().stop().destroy();
        Login again = start(Login.class);
        assertEquals("anna", ((EditText) again.findViewById(R.id.username)).getText().toString());
        assertEquals("secret", ((EditText) again.findViewById(R.id.password)).getText().toString());
    }

    @Test
    public void loginSurvivesAFailingServer() {
        user("anna", "1", "1", "");
        serverDown(true);
        signIn("anna", "secret");
        // A failing server gives the same toast as a wrong password.
        assertEquals("UserName And Password is Wrong", waitForToast());
    }

    @Test
    public void deviceConflictAsksThenMovesTheSession() {
        Map<String, String> anna = user("anna", "1", "2", "another-phone");
        Login login = signIn("anna", "secret");
        // No screen starts while the device dialog is open; accepting it opens DashBoard and
        // replaces the stored device id.
        AlertDialog dialog = waitForDialog();
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(DashBoard.class.getName(), waitForStart(login).getComponent().getClassName());
        assertEquals("Yes", prefs().getString("Registered", ""));
        assertEquals(false, "another-phone".equals(Store.first("users", "id", anna.get("id")).get("device_id")));
    }
}
