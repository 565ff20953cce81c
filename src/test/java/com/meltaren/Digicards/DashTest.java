/*
 * Checks the dashboard and the screens reached from it for three kinds of account. These are an
 * individual (corporate_user 1), a company admin (corporate_user 2, role company_admin), and a
 * company employee signed in on top of the admin's session. Each test seeds Store rows, then
 * starts DashBoard through dash, which waits until the HTTP calls made at startup have finished.
 * It then reads the drawer header, menu visibility, tile buttons and the next started activity.
 * Session data lives in the shared preferences, so the logout tests check that keys there are
 * cleared.
 */
package com.meltaren.Digicards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.navigation.Navigation;
import com.google.android.material.navigation.NavigationView;
import com.meltaren.Digicards.Activity.Activity.ADD_Skill;
import com.meltaren.Digicards.Activity.Activity.ClaimList;
import com.meltaren.Digicards.Activity.Activity.Company;
import com.meltaren.Digicards.Activity.Activity.CompanySetting;
import com.meltaren.Digicards.Activity.Activity.Contact_Details;
import com.meltaren.Digicards.Activity.Activity.DashBoard;
import com.meltaren.Digicards.Activity.Activity.Education;
import com.meltaren.Digicards.Activity.Activity.EmployeeList;
import com.meltaren.Digicards.Activity.Activity.Experience;
import com.meltaren.Digicards.Activity.Activity.Login;
import com.meltaren.Digicards.Activity.Activity.Myleadlist;
import com.meltaren.Digicards.Activity.Activity.New_Licence;
import com.meltaren.Digicards.Activity.Activity.Payment_link;
import com.meltaren.Digicards.Activity.Activity.PrivacyPolicy;
import com.meltaren.Digicards.Activity.Activity.Product;
import com.meltaren.Digicards.Activity.Activity.Renew_Licence;
import com.meltaren.Digicards.Activity.Activity.Services;
import com.meltaren.Digicards.Activity.Activity.ShareCard;
import com.meltaren.Digicards.Activity.Activity.ShareMsg;
import com.meltaren.Digicards.Activity.Activity.Skills;
import com.meltaren.Digicards.Activity.Activity.Social_link;
import com.meltaren.Digicards.Activity.Activity.Subcription;
import com.meltaren.Digicards.Activity.Activity.TermCondition;
import com.meltaren.Digicards.Activity.Activity.Testimonial;
import com.meltaren.Digicards.Activity.Activity.Viewcart;
import com.meltaren.Digicards.Activity.Activity.WalletAmount;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.junit.Test;
import stubserver.Store;

/** The dashboard: header, drawer, body tiles, logout and refresh, share message, policy pages. */
public class DashTest extends AppTest {
    /**
     * device_id is the device stored for the account. Tests pass an empty value, except the
     * device-conflict test, which uses a different device to raise the dialog.
     */
    private static Map<String, String> user(String name, String corporate, String role, String device) {
        return Store.insert("users", "login_user_name", name, "password", "secret", "user_name", name,
                "email_id", name + "@mail.test", "corporate_user", corporate, "role", role, "user_type", "1",
                "template_id", "1", "end_date", "2099-01-01 00:00:00", "device_id", device);
    }

    /** Signs in an employee of the company as Login stores it. */
    private static Map<String, String> employee(Map<String, String> owner) {
        // emp_audio_flag 0 on the employee row is expected to be copied into preferences, which
        // the drawer test checks at its end.
        Map<String, String> ben = Store.insert("employees", "user_id", owner.get("id"), "emp_name", "Ben",
                "email", "ben@mail.test", "password", "secret", "status", "1", "emp_audio_flag", "0");
        session(owner);
        // The employee session is the owner's session with role overridden and emp_id added, so
        // these keys must be written after session(owner).
        prefs().edit().putString("role", "company_employee").putString("emp_id", ben.get("id")).commit();
        return ben;
    }

    /** Starts the dashboard and waits until every request it made has been answered. */
    private static DashBoard dash() {
        DashBoard dash = start(DashBoard.class);
        // Reaches the OkHttp dispatcher behind the shared API client; the cast requires its call
        // factory to be an OkHttpClient. Waiting for zero running and queued calls means every
        // request sent during startup has completed.
        Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        return dash;
    }

    private static String text(DashBoard dash, int id) {
        // Header views sit in the NavigationView header at index 0, so they are looked up there.
        return ((TextView) ((NavigationView) dash.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id))
                .getText().toString();
    }

    private static String started(android.app.Activity activity) {
        // Takes the next started intent off the queue, so each call checks a fresh start; it
        // throws if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void headerShowsUserValidityLicencesViewsAndStoresWallet() {
        Map<String, String> anna = user("anna", "2", "company_admin", "");
        String id = anna.get("id");
        // Three licences, one of them held by an employee, should read Total 3 and Remaining 2.
        Store.insert("licences", "user_id", id, "emp_id", "7");
        Store.insert("licences", "user_id", id, "emp_id", "");
        Store.insert("licences", "user_id", id, "emp_id", "");
        // Two url_clicks rows should read Views : 2.
        Store.insert("url_clicks", "user_id", id);
        Store.insert("url_clicks", "user_id", id);
        // The expected stored wallet amount of 500 matches 700 from the status 1 row less 200 from
        // the status 2 row.
        Store.insert("wallet", "user_id", id, "wallet_amount", "700", "status", "1");
        Store.insert("wallet", "user_id", id, "wallet_amount", "200", "status", "2");
        session(anna);
        DashBoard dash = dash();
        assertEquals("User : anna", text(dash, R.id.username));
        assertEquals("Validity : 2099-01-01 00:00:00", text(dash, R.id.enddate));
        assertEquals("Total Licence : 3", text(dash, R.id.totallicence));
        assertEquals("Remaining Licence : 2", text(dash, R.id.remaining));
        assertEquals(View.VISIBLE, dash.findViewById(R.id.remaining).getVisibility());
        assertEquals("Views : 2", text(dash, R.id.urlcount));
        assertEquals("500", prefs().getString("walletamount", ""));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndHideByLoginTypeAndRole() {
        // Maps each drawer item to the screen it should open; LinkedHashMap keeps the order of
        // checks fixed.
        Map<Integer, Class<?>> items = new LinkedHashMap<>();
        items.put(R.id.mylead, ShareCard.class);
        items.put(R.id.subscrib, Subcription.class);
        items.put(R.id.myplan, Myleadlist.class);
        items.put(R.id.wallet, WalletAmount.class);
        items.put(R.id.walletclame, ClaimList.class);
        items.put(R.id.by_licence, New_Licence.class);
        items.put(R.id.renew_lic, Renew_Licence.class);
        items.put(R.id.share, ShareMsg.class);
        items.put(R.id.privacy, PrivacyPolicy.class);
        items.put(R.id.term_cond, TermCondition.class);
        // Items hidden for the admin and the employee.
        List<Integer> paid = Arrays.asList(R.id.subscrib, R.id.myplan, R.id.wallet, R.id.walletclame);
        // Items hidden for the individual and the employee.
        List<Integer> licences = Arrays.asList(R.id.by_licence, R.id.renew_lic);
        Map<String, String> company = user("acme", "2", "company_admin", "");
        // Each pass signs in another account over the same preferences. The company user is reused
        // so the employee belongs to it.
        for (String who : new String[] {"individual", "admin", "employee"}) {
            if (who.equals("individual")) session(user("ivy", "1", "individual", ""));
            if (who.equals("admin")) session(company);
            if (who.equals("employee")) employee(company);
            DashBoard dash = dash();
            NavigationView nav = dash.findViewById(R.id.nav_view);
            for (Map.Entry<Integer, Class<?>> item : items.entrySet()) {
                // Individuals lose the licence items, admins lose the paid items, and employees
                // lose both. For example, by_licence is shown only to the admin and subscrib only
                // to the individual.
                boolean shown = !(who.equals("individual") ? licences.contains(item.getKey())
                        : paid.contains(item.getKey()) || who.equals("employee") && licences.contains(item.getKey()));
                assertEquals(who + " " + item.getValue(), shown, nav.getMenu().findItem(item.getKey()).isVisible());
                if (shown) {
                    // Each visible item must start its own screen; started removes that intent so
                    // the next item is checked on its own.
                    nav.getMenu().performIdentifierAction(item.getKey(), 0);
                    assertEquals(item.getValue().getName(), started(dash));
                }
            }
            assertEquals(who.equals("admin") ? View.VISIBLE : View.GONE, dash.findViewById(R.id.totallicence).getVisibility());
            LinearLayout tiles = dash.findViewById(R.id.home_tiles);
            // The admin gets 12 tiles, the others 11; the twelfth tile opens EmployeeList in the
            // tile test below.
            assertEquals(who.equals("admin") ? 12 : 11, tiles.getChildCount());
            // Tile 3 opens the company page for an individual and company settings for the admin
            // and the employee.
            tiles.getChildAt(3).performClick();
            assertEquals((who.equals("individual") ? Company.class : CompanySetting.class).getName(), started(dash));
        }
        // Written during the employee pass from the employee row's emp_audio_flag.
        assertEquals("0", prefs().getString("emp_audio_flag", ""));
    }

    @Test
    public void logoutFromDrawerAndMenuClearsSessionAndRefreshReopens() {
        Map<String, String> anna = user("anna", "1", "individual", "");
        session(anna);
        DashBoard dash = dash();
        ((NavigationView) dash.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.logout, 0);
        // Drawer logout opens Login, finishes the dashboard and clears the session: Registered
        // becomes No and id becomes empty.
        assertEquals(Login.class.getName(), started(dash));
        assertTrue(dash.isFinishing());
        assertEquals("No", prefs().getString("Registered", ""));
        assertEquals("", prefs().getString("id", "x"));

        // Logout from the options menu must have the same effect as the drawer item.
        session(anna);
        dash = dash();
        shadowOf(dash).clickMenuItem(R.id.logout);
        assertEquals(Login.class.getName(), started(dash));
        assertEquals("No", prefs().getString("Registered", ""));

        session(anna);
        dash = dash();
        // Refresh starts a new dashboard and finishes this one while the session stays Registered.
        shadowOf(dash).clickMenuItem(R.id.action_refrace);
        assertEquals(DashBoard.class.getName(), started(dash));
        assertTrue(dash.isFinishing());
        assertEquals("Yes", prefs().getString("Registered", ""));
    }

    @Test
    public void deviceConflictForcesLogout() {
        session(user("anna", "1", "individual", "another-phone"));
        DashBoard dash = dash();
        // A wallet value written after startup must also be cleared by the forced logout.
        prefs().edit().putString("walletamount", "50").commit();
        // The account's stored device_id differs from this device, so a dialog appears; confirming
        // it logs the user out.
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Login.class.getName(), waitForStart(dash).getComponent().getClassName());
        assertEquals("No", prefs().getString("Registered", ""));
        assertEquals("", prefs().getString("walletamount", "x"));
    }

    @Test
    public void newUserReachesEverySectionFromTheTilesAndAddsASkill() {
        // Signs in through the Login screen instead of session, so the app itself fills the
        // preferences.
        user("acme", "2", "company_admin", "");
        Login login = start(Login.class);
        ((EditText) login.findViewById(R.id.username)).setText("acme");
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        click(login, R.id.login);
        assertEquals(DashBoard.class.getName(), waitForStart(login).getComponent().getClassName());
        DashBoard dash = dash();
        LinearLayout tiles = dash.findViewById(R.id.home_tiles);
        // Expected target of each tile in order; an admin account gives all 12.
        Class<?>[] screens = {Viewcart.class, Contact_Details.class, Services.class, CompanySetting.class,
                Education.class, Experience.class, Skills.class, Testimonial.class, Product.class, Social_link.class,
                Payment_link.class, EmployeeList.class};
        assertEquals(screens.length, tiles.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            ((Button) tiles.getChildAt(i)).performClick();
            assertEquals(screens[i].getName(), started(dash));
        }
        ((Button) tiles.getChildAt(6)).performClick();
        Skills skills = start(Skills.class, shadowOf(dash).getNextStartedActivity());
        click(skills, R.id.fab);
        ADD_Skill add = start(ADD_Skill.class, shadowOf(skills).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.sk_name)).setText("Java");
        ((EditText) add.findViewById(R.id.sk_value)).setText("90");
        // Submitting returns to Skills and stores the value 90 as a string.
        click(add, R.id.submit_skill);
        assertEquals(Skills.class.getName(), waitForStart(add).getComponent().getClassName());
        assertEquals("90", Store.first("skills", "skill_name", "Java").get("skill_value"));

        // The slideshow fragment is reached by navigating the host directly.
        Navigation.findNavController(dash, R.id.nav_host_fragment).navigate(R.id.nav_slideshow);
        waitFor(() -> dash.findViewById(R.id.text_slideshow) != null);
        assertEquals("This is slideshow fragment", ((TextView) dash.findViewById(R.id.text_slideshow)).getText().toString());
    }

    @Test
    public void shareMessageIsEditedSavedAndShownAgain() {
        Map<String, String> anna = user("anna", "1", "individual", "");
        // share_msg is set on the seeded user row, and the message screen must show it.
        anna.put("share_msg", "Hello");
        session(anna);
        DashBoard dash = dash();
        ((NavigationView) dash.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.share, 0);
        ShareMsg share = start(ShareMsg.class, shadowOf(dash).getNextStartedActivity());
        EditText msg = share.findViewById(R.id.share_msg);
        assertEquals("Hello", msg.getText().toString());
        msg.setText("See my card");
        click(share, R.id.save_msg);
        assertEquals("Message Saved Successfully", waitForToast());
        assertTrue(share.isFinishing());
        assertEquals("See my card", Store.first("users", "id", anna.get("id")).get("share_msg"));

        // With the local share_msg removed, restarting the dashboard checks that the saved text
        // comes back from the store.
        prefs().edit().remove("share_msg").commit();
        dash();
        assertEquals("See my card", ((EditText) start(ShareMsg.class).findViewById(R.id.share_msg)).getText().toString());
    }

    @Test
    public void employeeMessageIsKeptByEmployeeAndUnknownAccountIsRefused() {
        Map<String, String> acme = user("acme", "2", "company_admin", "");
        Map<String, String> ben = employee(acme);
        // For an employee the message is saved on the employee row, and the owner's row gets no
        // share_msg.
        ShareMsg share = start(ShareMsg.class);
        ((EditText) share.findViewById(R.id.share_msg)).setText("Ben here");
        click(share, R.id.save_msg);
        assertEquals("Message Saved Successfully", waitForToast());
        assertEquals("Ben here", ben.get("share_msg"));
        assertEquals(null, acme.get("share_msg"));

        session(acme);
        // With every user row removed, saving fails with Try Again and the screen stays open.
        Store.rows("users").clear();
        share = start(ShareMsg.class);
        ((EditText) share.findViewById(R.id.share_msg)).setText("Lost");
        click(share, R.id.save_msg);
        waitFor(() -> "Try Again".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(share.isFinishing());
    }

    @Test
    public void dashboardSurvivesAFailingServer() {
        session(user("anna", "2", "company_admin", ""));
        // With the server failing, the dashboard still opens, and the views label keeps its text
        // without a count.
        serverDown(true);
        DashBoard dash = dash();
        assertEquals("Views", text(dash, R.id.urlcount));
    }

    @Test
    public void privacyAndTermsPagesOpen() {
        for (Class<? extends android.app.Activity> page : Arrays.asList(PrivacyPolicy.class, TermCondition.class)) {
            ViewGroup content = start(page).findViewById(android.R.id.content);
            // The page title is the first child of the first child of the content view.
            TextView body = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
            assertEquals(page == PrivacyPolicy.class ? "Privacy Policy" : "Terms and Conditions", body.getText().toString());
        }
    }
}
