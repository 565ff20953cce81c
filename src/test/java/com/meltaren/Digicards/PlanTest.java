/*
 * Drives the plan screens under Robolectric against Store tables that act as the server's data.
 * Each test inserts a user and makes it the session, then starts a screen with intent extras and
 * taps list rows or buttons. It checks which activity each step starts and what the Store rows
 * hold afterwards. The user map returned at the start is read again after the actions, so
 * server-side updates show up in it. The helpers build user rows and intents, force a list layout
 * so a row can be tapped, and confirm dialogs.
 */
package com.meltaren.Digicards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.meltaren.Digicards.Activity.Activity.DashBoard;
import com.meltaren.Digicards.Activity.Activity.LicensePayment;
import com.meltaren.Digicards.Activity.Activity.Login;
import com.meltaren.Digicards.Activity.Activity.Myleadlist;
import com.meltaren.Digicards.Activity.Activity.PaymenyPage;
import com.meltaren.Digicards.Activity.Activity.SelectTemplate;
import com.meltaren.Digicards.Activity.Activity.Subcription;
import com.meltaren.Digicards.Activity.Activity.SubcriptionEnd;
import com.meltaren.Digicards.Activity.Activity.UserWallet;
import java.time.LocalDate;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import stubserver.Store;

/** Plans: free, paid through PaymenyPage, paid from the wallet; the card template; my plan; plan end. */
public class PlanTest extends AppTest {
    /**
     * Builds a users row whose user_type, user_subscr_plan_id and end_date come from the caller,
     * with template_id left empty, and opens a session for it. Tests that start a new user pass
     * "0" and empty strings; tests with an existing subscriber pass "1", a plan id and a far end
     * date.
     */
    private static Map<String, String> user(String type, String plan, String end) {
        Map<String, String> user = Store.insert("users", "login_user_name", "anna", "password", "secret12",
                "user_name", "Anna", "email_id", "anna@mail.test", "corporate_user", "1", "user_type", type,
                "template_id", "", "user_subscr_plan_id", plan, "start_date", "2024-01-01 00:00:00", "end_date", end);
        session(user);
        return user;
    }

    /**
     * Adds a third plan with 30 days' validity and zero package and renewal amounts. Since the
     * plan list otherwise holds two rows, this plan appears at list position 2.
     */
    private static Map<String, String> freePlan() {
        return Store.insert("plans", "package_name", "Trial", "package_validity", "30", "package_amount", "0",
                "renewal_amount", "0", "description", "A month for free");
    }

    /**
     * Reads extras as key, value pairs: ("flag", "1") puts flag=1. An odd count throws at extras[i
     * + 1].
     */
    private static Intent intent(Class<?> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    /** Waits for the list's rows, lays them out and taps the view of the row. */
    private static void tapRow(Activity activity, int list, int position, int view) {
        RecyclerView rows = activity.findViewById(list);
        waitFor(() -> rows.getAdapter() != null);
        // RecyclerView creates view holders only during layout, so a fixed 1080x5000 pass is
        // forced. Without it, findViewHolderForAdapterPosition returns null and the tap below
        // throws.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(view).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Presses the positive button of the dialog that waitForDialog returns, which is how the
     * wallet payment is confirmed.
     */
    private static void confirm() {
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void freePlanActivatesAtOnceAndOpensSelectTemplate() {
        Map<String, String> anna = user("0", "", "");
        Map<String, String> free = freePlan();
        Subcription plans = start(Subcription.class, intent(Subcription.class, "flag", "1"));
        tapRow(plans, R.id.sub_recy, 2, R.id.add_offer);
        assertEquals(SelectTemplate.class.getName(), waitForStart(plans).getComponent().getClassName());
        assertEquals("1", anna.get("user_type"));
        assertEquals(free.get("id"), anna.get("user_subscr_plan_id"));
        // Only the date part is checked, because end_date also carries a time: 30 days from
        // today's date.
        assertTrue(anna.get("end_date").startsWith(LocalDate.now().plusDays(30).toString()));
    }

    @Test
    public void paidPlanOfANewUserStaysInactiveUntilPaymenyPageIsPaid() {
        Map<String, String> anna = user("0", "", "");
        Subcription plans = start(Subcription.class, intent(Subcription.class, "flag", "1"));
        tapRow(plans, R.id.sub_recy, 0, R.id.add_offer);
        Intent pay = waitForStart(plans);
        assertEquals(PaymenyPage.class.getName(), pay.getComponent().getClassName());
        assertEquals("499", pay.getStringExtra("amount"));

        // Opening PaymenyPage without a payment result makes it finish without starting anything,
        // and user_type stays "0".
        PaymenyPage unpaid = start(PaymenyPage.class, pay);
        waitFor(unpaid::isFinishing);
        assertNull(shadowOf(unpaid).getNextStartedActivity());
        assertEquals("0", anna.get("user_type"));

        // A second page built from the same intent gets onPaymentSuccess called directly, which
        // must activate plan 1 and open SelectTemplate.
        PaymenyPage paid = start(PaymenyPage.class, pay);
        paid.onPaymentSuccess("pay_test");
        assertEquals(SelectTemplate.class.getName(), waitForStart(paid).getComponent().getClassName());
        assertEquals("1", anna.get("user_type"));
        assertEquals("1", anna.get("user_subscr_plan_id"));
    }

    @Test
    public void existingUserPaysAPlanWhollyFromTheWallet() {
        Map<String, String> anna = user("1", "1", "2099-01-01 00:00:00");
        Store.insert("wallet", "user_id", anna.get("id"), "wallet_amount", "1000", "status", "1");
        prefs().edit().putString("walletamount", "1000").commit();
        Subcription plans = start(Subcription.class, intent(Subcription.class, "flag", "0"));
        tapRow(plans, R.id.sub_recy, 1, R.id.add_offer);
        Intent next = waitForStart(plans);
        assertEquals(UserWallet.class.getName(), next.getComponent().getClassName());

        UserWallet wallet = start(UserWallet.class, next);
        click(wallet, R.id.walletpay);
        ((EditText) wallet.findViewById(R.id.paywalletamt)).setText("999");
        assertEquals("0", text(wallet, R.id.payment));
        click(wallet, R.id.paynow);
        confirm();
        assertEquals(DashBoard.class.getName(), waitForStart(wallet).getComponent().getClassName());
        assertEquals("2", anna.get("user_subscr_plan_id"));
        // The spend is recorded as a separate wallet row with status "2" that holds the amount
        // taken.
        assertEquals("999", Store.first("wallet", "user_id", anna.get("id"), "status", "2").get("wallet_amount"));
    }

    @Test
    public void walletAmountAboveTheBalanceIsRefusedAndTheRestIsPaidOnline() {
        Map<String, String> anna = user("1", "1", "2099-01-01 00:00:00");
        Store.insert("wallet", "user_id", anna.get("id"), "wallet_amount", "100", "status", "1");
        prefs().edit().putString("walletamount", "100").commit();
        UserWallet wallet = start(UserWallet.class, intent(UserWallet.class, "id", "1", "flag", "1", "Amount", "499"));
        click(wallet, R.id.walletpay);
        EditText fromWallet = wallet.findViewById(R.id.paywalletamt);
        // 200 exceeds the balance, so a dialog appears. Pressing its button shows a toast, clears
        // the field and restores the full 499.
        fromWallet.setText("200");
        AlertDialog refused = waitForDialog();
        assertEquals("Your Enter wallet balance is greater the Total amount", shadowOf(refused).getMessage().toString());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Sorry You Do Not Have Enough wallet balance.", waitForToast());
        assertEquals("", fromWallet.getText().toString());
        assertEquals("499", text(wallet, R.id.payment));

        // 100 from the wallet leaves 499 - 100 = 399, which goes to LicensePayment as "cartprice".
        fromWallet.setText("100");
        click(wallet, R.id.paynow);
        confirm();
        Intent online = waitForStart(wallet);
        assertEquals(LicensePayment.class.getName(), online.getComponent().getClassName());
        assertEquals("399", online.getStringExtra("cartprice"));
        LicensePayment payment = start(LicensePayment.class, online);
        payment.onPaymentSuccess("pay_test");
        assertEquals(DashBoard.class.getName(), waitForStart(payment).getComponent().getClassName());
        assertEquals("100", Store.first("wallet", "user_id", anna.get("id"), "status", "2").get("wallet_amount"));
        // The new period is added to the existing end date, 2099-01-01, which gives 2100-01-01; it
        // is not counted from today.
        assertEquals("2100-01-01 00:00:00", anna.get("end_date"));
    }

    @Test
    public void chosenTemplateIsStoredAndTheNextLoginOpensDashBoard() {
        Map<String, String> anna = user("1", "1", "2099-01-01 00:00:00");
        SelectTemplate select = start(SelectTemplate.class);
        click(select, R.id.selcte_temp_one);
        assertEquals(DashBoard.class.getName(), waitForStart(select).getComponent().getClassName());
        assertEquals("1", prefs().getString("template", ""));
        assertEquals("1", anna.get("template_id"));
        assertEquals("60DFEF", Store.first("color_codes", "user_id", anna.get("id")).get("color_code"));

        Login login = start(Login.class);
        RegistrationTest.fill(login, R.id.username, "anna", R.id.password, "secret12");
        click(login, R.id.login);
        assertEquals(DashBoard.class.getName(), waitForStart(login).getComponent().getClassName());
    }

    @Test
    public void myPlanShowsTheRunningPlanAndRenewsAsThePlanListDoes() {
        Map<String, String> anna = user("1", "2", "2099-01-01 00:00:00");
        prefs().edit().putString("sub_plan", "2").commit();
        Myleadlist mine = start(Myleadlist.class);
        tapRow(mine, R.id.myplan_list, 0, R.id.renewbtn);
        RecyclerView rows = mine.findViewById(R.id.myplan_list);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Business", ((TextView) row.findViewById(R.id.test_name)).getText().toString());
        assertEquals("Start Date :2024-01-01 00:00:00", ((TextView) row.findViewById(R.id.start)).getText().toString());
        assertEquals("End Date :2099-01-01 00:00:00", ((TextView) row.findViewById(R.id.end)).getText().toString());
        // The renew tap happened inside tapRow; the row's texts are read first, and only then is
        // the started intent taken.
        Intent renew = shadowOf(mine).getNextStartedActivity();
        assertEquals(UserWallet.class.getName(), renew.getComponent().getClassName());
        assertEquals("799", renew.getStringExtra("Amount"));
        assertEquals("2", renew.getStringExtra("id"));

        Map<String, String> free = freePlan();
        // The shared user map and the "sub_plan" preference are both switched to the free plan, so
        // the screen and the server agree.
        anna.put("user_subscr_plan_id", free.get("id"));
        prefs().edit().putString("sub_plan", free.get("id")).commit();
        mine = start(Myleadlist.class);
        tapRow(mine, R.id.myplan_list, 0, R.id.renewbtn);
        Intent plans = shadowOf(mine).getNextStartedActivity();
        assertEquals(Subcription.class.getName(), plans.getComponent().getClassName());
        Subcription list = start(Subcription.class, plans);
        tapRow(list, R.id.sub_recy, 2, R.id.add_offer);
        assertEquals(DashBoard.class.getName(), waitForStart(list).getComponent().getClassName());
        // The 30 free days are added to the existing end: 2099-01-01 plus 30 days is 2099-01-31.
        assertEquals("2099-01-31 00:00:00", anna.get("end_date"));
    }

    @Test
    public void planListSurvivesAFailingServer() {
        user("0", "", "");
        serverDown(true);
        start(Subcription.class, intent(Subcription.class, "flag", "1"));
        assertEquals("NO Plan", waitForToast());
    }

    @Test
    public void subscriptionEndOpensThePlanList() {
        SubcriptionEnd end = start(SubcriptionEnd.class, intent(SubcriptionEnd.class, "flag", "0"));
        click(end, R.id.gotosub);
        Intent next = shadowOf(end).getNextStartedActivity();
        assertEquals(Subcription.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("flag"));
        assertTrue(end.isFinishing());
    }
}
