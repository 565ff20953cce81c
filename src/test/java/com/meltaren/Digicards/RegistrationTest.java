/*
 * Tests the registration and password-recovery screens under Robolectric, with the results checked
 * in the Store tables and in preferences. Registration is exercised in individual mode and in
 * business mode, where a spinner of business types must load before a type can be picked.
 * Validation is walked one field at a time: each test fills the field that was just flagged, so
 * the next check is revealed. Password recovery goes email, then OTP, then new password, with the
 * OTP read from the password_otps table. A final test builds API requests without sending them and
 * inspects their URLs.
 */
package com.meltaren.Digicards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import com.meltaren.Digicards.Activity.Activity.DashBoard;
import com.meltaren.Digicards.Activity.Activity.ForgotPassword;
import com.meltaren.Digicards.Activity.Activity.Login;
import com.meltaren.Digicards.Activity.Activity.Registration;
import com.meltaren.Digicards.Activity.Activity.Subcription;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.BaseURL.ApiInterface;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import stubserver.Store;

/** Registering individual and business accounts, and recovering a password. */
public class RegistrationTest extends AppTest {
    /**
     * Takes alternating view id (Integer) and text (String) pairs. Pairs out of order throw
     * ClassCastException. PlanTest also uses this helper for its login form.
     */
    static void fill(Activity activity, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /**
     * Waits for the business-type spinner to get its adapter, because select() reads the adapter's
     * items.
     */
    private static Registration open() {
        Registration reg = start(Registration.class);
        waitFor(() -> ((Spinner) reg.findViewById(R.id.nature_orgination)).getAdapter() != null);
        return reg;
    }

    /**
     * Selects every item equal to the given text, so the last match wins. With no match, the
     * selection stays as it was.
     */
    private static void select(Registration reg, String business) {
        Spinner spinner = reg.findViewById(R.id.nature_orgination);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (business.equals(spinner.getAdapter().getItem(i))) spinner.setSelection(i);
        }
    }

    /**
     * String.valueOf turns a missing error into "null", so the assert fails with a readable
     * message instead of throwing.
     */
    private static void expectError(Activity activity, int button, int field, String error) {
        click(activity, button);
        assertEquals(error, String.valueOf(((EditText) activity.findViewById(field)).getError()));
    }

    @Test
    public void registersIndividualAndBusinessAccountsOntoThePlanList() {
        Registration reg = open();
        fill(reg, R.id.login_user_name, "anna", R.id.reg_username, "Anna", R.id.reg_phone, "9876543210",
                R.id.reg_email, "anna@mail.test", R.id.password, "secret12", R.id.confirmpassword, "secret12");
        click(reg, R.id.registartion);
        Intent next = waitForStart(reg);
        assertEquals(Subcription.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("flag"));
        Map<String, String> anna = Store.first("users", "login_user_name", "anna");
        assertEquals("1", anna.get("corporate_user"));
        assertEquals(anna.get("id"), prefs().getString("id", ""));
        Subcription plans = start(Subcription.class, next);
        RecyclerView list = plans.findViewById(R.id.sub_recy);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());

        reg = open();
        // In business mode no login name is filled: reg_username carries the user name. The
        // account stores corporate_user "2", the chosen type, and the organization name as the
        // preference "username".
        click(reg, R.id.business);
        select(reg, "Retail");
        fill(reg, R.id.reg_username, "Bob", R.id.reg_phone, "9876543211", R.id.reg_email, "bob@mail.test",
                R.id.password, "secret12", R.id.confirmpassword, "secret12", R.id.reg_Organization, "Bob Ltd",
                R.id.gstno, "GST1", R.id.billing_address, "1 Road", R.id.designation, "Owner", R.id.landline_no, "0201234567");
        click(reg, R.id.registartion);
        assertEquals(Subcription.class.getName(), waitForStart(reg).getComponent().getClassName());
        Map<String, String> bob = Store.first("users", "email_id", "bob@mail.test");
        assertEquals("2", bob.get("corporate_user"));
        assertEquals("Retail", bob.get("nature_of_bussiness"));
        assertEquals("Bob Ltd", prefs().getString("username", ""));
    }

    @Test
    public void eachMissingFieldIsFlaggedAndTakenNamesAreRefused() {
        Registration reg = open();
        int send = R.id.registartion;
        expectError(reg, send, R.id.login_user_name, "Please Enter UserName ");
        fill(reg, R.id.login_user_name, "anna");
        expectError(reg, send, R.id.reg_username, "Please Enter Name ");
        fill(reg, R.id.reg_username, "Anna");
        expectError(reg, send, R.id.reg_phone, "Please Enter Number ");
        // Five digits fail the 10-digit length check even though the field is no longer empty.
        fill(reg, R.id.reg_phone, "98765");
        expectError(reg, send, R.id.reg_phone, "Number should be of 10 digits");
        fill(reg, R.id.reg_phone, "9876543210");
        expectError(reg, send, R.id.reg_email, "Please Enter Email address ");
        fill(reg, R.id.reg_email, "anna-mail");
        expectError(reg, send, R.id.reg_email, "Please Enter a Valid Email address ");
        fill(reg, R.id.reg_email, "anna@mail.test");
        expectError(reg, send, R.id.password, "Please Enter password 8 ");
        fill(reg, R.id.password, "secret12");
        expectError(reg, send, R.id.confirmpassword, "Please Enter Confirm password");
        assertNull(shadowOf(reg).getNextStartedActivity());

        fill(reg, R.id.confirmpassword, "secret13");
        expectError(reg, send, R.id.confirmpassword, "Password does not match");
        // The clashing user has the same login name and an email that differs only in letter case.
        // When the login name is then changed, the email clash is still reported, so the email
        // comparison ignores case.
        Store.insert("users", "login_user_name", "anna", "email_id", "Anna@Mail.test", "password", "x");
        fill(reg, R.id.confirmpassword, "secret12");
        click(reg, send);
        waitForToast("User Name Already Exists");
        fill(reg, R.id.login_user_name, "anna2");
        click(reg, send);
        waitForToast("Email Id Already Exists");
        assertNull(shadowOf(reg).getNextStartedActivity());

        reg = open();
        click(reg, R.id.business);
        fill(reg, R.id.reg_phone, "9876543211", R.id.reg_email, "bob@mail.test", R.id.password, "secret12",
                R.id.confirmpassword, "secret12");
        // In business mode the name field reports the UserName message. With no business type
        // picked, a toast is shown instead of a field error.
        expectError(reg, send, R.id.reg_username, "Please Enter UserName ");
        fill(reg, R.id.reg_username, "Bob");
        click(reg, send);
        assertEquals("Please Select Business Type ", ShadowToast.getTextOfLatestToast());
        // Choosing "other" requires the free-text business field, and its text is saved as
        // nature_of_bussiness.
        select(reg, "other");
        expectError(reg, send, R.id.other_businness, "Please Enter Business ");
        fill(reg, R.id.other_businness, "Bakery");
        expectError(reg, send, R.id.reg_Organization, "Please Enter Organization Name ");
        fill(reg, R.id.reg_Organization, "Bob Ltd");
        expectError(reg, send, R.id.gstno, "Please Enter GST No ");
        fill(reg, R.id.gstno, "GST1");
        expectError(reg, send, R.id.billing_address, "Please Enter Billing Address ");
        fill(reg, R.id.billing_address, "1 Road");
        expectError(reg, send, R.id.designation, "Please Enter Designation ");
        fill(reg, R.id.designation, "Owner");
        expectError(reg, send, R.id.landline_no, "Please Enter Landline No ");
        assertNull(shadowOf(reg).getNextStartedActivity());
        fill(reg, R.id.landline_no, "0201234567");
        click(reg, send);
        waitForStart(reg);
        assertEquals("Bakery", Store.first("users", "email_id", "bob@mail.test").get("nature_of_bussiness"));
    }

    @Test
    public void registrationSurvivesAFailingServer() {
        serverDown(true);
        Registration reg = start(Registration.class);
        fill(reg, R.id.login_user_name, "anna", R.id.reg_username, "Anna", R.id.reg_phone, "9876543210",
                R.id.reg_email, "anna@mail.test", R.id.password, "secret12", R.id.confirmpassword, "secret12");
        click(reg, R.id.registartion);
        waitForToast("Not Found");
        click(reg, R.id.business);
        click(reg, R.id.registartion);
        assertEquals("Please Select Business Type ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    /**
     * Requests an OTP, then types a six-digit code that is sure to differ from the stored one:
     * 654321 if the stored code is 123456, otherwise 123456. It checks that the wrong code is
     * refused and the password fields stay hidden, then enters the real code, which must reveal
     * them.
     */
    private static ForgotPassword toNewPassword(ForgotPassword forgot, String userId) {
        fill(forgot, R.id.forgot_email, "anna@mail.test");
        click(forgot, R.id.send_otp);
        waitFor(() -> forgot.findViewById(R.id.otp_lay).getVisibility() == View.VISIBLE);
        String otp = Store.first("password_otps", "user_id", userId).get("otp_code");
        fill(forgot, R.id.forgot_otp, otp.equals("123456") ? "654321" : "123456");
        expectError(forgot, R.id.verify_otp, R.id.forgot_otp, "Invalid OTP");
        assertEquals(View.GONE, forgot.findViewById(R.id.pass_lay).getVisibility());
        fill(forgot, R.id.forgot_otp, otp);
        click(forgot, R.id.verify_otp);
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.pass_lay).getVisibility());
        return forgot;
    }

    /**
     * The user has a template and a far end date, so a successful login leads to DashBoard.
     */
    private static Map<String, String> anna() {
        return Store.insert("users", "login_user_name", "anna", "password", "oldsecret", "user_name", "Anna",
                "email_id", "anna@mail.test", "corporate_user", "1", "user_type", "1", "template_id", "1",
                "end_date", "2099-01-01 00:00:00");
    }

    @Test
    public void recoversThePasswordRefusingAWrongOtpAndSignsInWithTheNewOne() {
        Map<String, String> anna = anna();
        Login login = start(Login.class);
        click(login, R.id.forgotpass);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPassword.class.getName(), next.getComponent().getClassName());
        ForgotPassword forgot = toNewPassword(start(ForgotPassword.class, next), anna.get("id"));
        fill(forgot, R.id.new_password, "newsecret", R.id.confirm_new_password, "newsecret");
        click(forgot, R.id.submit_password);
        assertEquals(Login.class.getName(), waitForStart(forgot).getComponent().getClassName());

        login = start(Login.class);
        fill(login, R.id.username, "anna", R.id.password, "newsecret");
        click(login, R.id.login);
        assertEquals(DashBoard.class.getName(), waitForStart(login).getComponent().getClassName());
    }

    @Test
    public void forgotPasswordRefusesUnknownMailShortOrUnmatchedPassword() {
        Map<String, String> anna = anna();
        ForgotPassword forgot = start(ForgotPassword.class);
        expectError(forgot, R.id.send_otp, R.id.forgot_email, "Please Enter Email address ");
        fill(forgot, R.id.forgot_email, "nobody@mail.test");
        click(forgot, R.id.send_otp);
        waitForToast("Email Id not registered");
        assertEquals(View.GONE, forgot.findViewById(R.id.otp_lay).getVisibility());

        toNewPassword(forgot, anna.get("id"));
        // "short" has 5 characters, under the 8 the message asks for. After that, a mismatch is
        // flagged. The stored password must still be "oldsecret".
        fill(forgot, R.id.new_password, "short", R.id.confirm_new_password, "short");
        expectError(forgot, R.id.submit_password, R.id.new_password, "Please Enter password 8 ");
        fill(forgot, R.id.new_password, "newsecret");
        expectError(forgot, R.id.submit_password, R.id.confirm_new_password, "Password does not match");
        assertNull(shadowOf(forgot).getNextStartedActivity());
        assertEquals("oldsecret", anna.get("password"));
    }

    @Test
    public void passwordsTravelInTheRequestBodyNotInTheAddress() {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        assertNull(api.newforgot("1", "secret").request().url().queryParameter("password"));
        assertNull(api.registration("anna", "9876543210", "anna@mail.test", "secret", "0", "", "", "", "", "", "",
                "", "", "anna", "").request().url().queryParameter("password"));
    }
}
