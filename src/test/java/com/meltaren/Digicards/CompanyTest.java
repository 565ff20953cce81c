/*
 * Drives the company-admin screens against the stub store. Each test seeds a signed-in admin and
 * some licence rows through company and licence, starts an activity, then simulates typing and
 * clicks. It then checks both what the screen shows and what the store holds. The helpers share
 * the id field, so company must run before licence or any query by user_id. Purchases and renewals
 * are only expected to change stored licences after a test calls onPaymentSuccess directly on the
 * paying activity.
 */
package com.meltaren.Digicards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.meltaren.Digicards.Activity.Activity.Add_employee;
import com.meltaren.Digicards.Activity.Activity.DashBoard;
import com.meltaren.Digicards.Activity.Activity.EmployeeList;
import com.meltaren.Digicards.Activity.Activity.LicenceList;
import com.meltaren.Digicards.Activity.Activity.LicensePayment;
import com.meltaren.Digicards.Activity.Activity.New_Licence;
import com.meltaren.Digicards.Activity.Activity.Renew_Licence;
import java.time.LocalDate;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import stubserver.Store;

/** Company admin: employees on licences, buying licences, renewing licence groups. */
public class CompanyTest extends AppTest {
    /**
     * Expiry the app is expected to write for a licence bought or renewed from today, 365 days
     * ahead; tests also seed it as a date that has not yet passed.
     */
    private static final String NEXT_YEAR = LocalDate.now().plusDays(365).toString();
    /**
     * Id of the admin row inserted by company. The licence helper and every Store query by user_id
     * read it, so it only holds the current test's admin after company has run.
     */
    private String id;

    /** A signed-in company admin whose licences of slot "1" run out on the given day. */
    private Map<String, String> company(int licences, String expiry) {
        // corporate_user 2 with role company_admin makes this a company account. end_date is set
        // far ahead and later checked unchanged after a group renewal, which must renew licences
        // and not the plan.
        Map<String, String> user = Store.insert("users", "login_user_name", "acme", "password", "secret",
                "user_name", "Acme", "email_id", "acme@mail.test", "corporate_user", "2", "user_type", "1",
                "template_id", "1", "end_date", "2099-01-01 00:00:00", "user_subscr_plan_id", "2",
                "role", "company_admin", "company_uniqueid", "DC1");
        id = user.get("id");
        // Licences are stored before the session is set up, so the first screen load already sees
        // them. For example, company(2, NEXT_YEAR) yields two unassigned slot-1 licences, and a
        // count of 0 inserts none.
        for (int i = 0; i < licences; i++) {
            licence("1", expiry);
        }
        session(user);
        // Prices are kept as strings in preferences. The renew-all test expects cartprice 1000 for
        // a group of two licences, which is 2 x 500.
        prefs().edit().putString("company_uniqueid", "DC1").putString("cartprice", "500")
                .putString("singleprice", "400").commit();
        return user;
    }

    private Map<String, String> licence(String slot, String expiry) {
        // An empty emp_id marks a licence as given to nobody, and tests count free licences by
        // querying emp_id "". renewal_date starts empty so a renewal shows up as today's date.
        Map<String, String> row = Store.insert("licences", "user_id", id, "emp_id", "", "slot_id", slot,
                "buy_date", "2024-01-01", "expired_on", expiry, "renewal_date", "");
        // The unique id is built from the id the store generated, e.g. row id 5 gives LIC5, so it
        // can only be set after the insert.
        row.put("licence_uniqueid", "LIC" + row.get("id"));
        return row;
    }

    /** The row view at the position, after a layout pass. */
    private static View row(RecyclerView list, int position) {
        // Runs pending main-thread work first, so adapter updates posted by network callbacks are
        // applied before the rows are laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not lay out views on its own. Measuring and laying out at a fixed 1080
        // by 6000 size makes the layout manager bind rows, so findViewByPosition can return a view
        // instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Confirms the most recent alert dialog, then idles the main looper so whatever the positive
     * button starts has run. It fails with an exception if no dialog was ever shown.
     */
    private static void yes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills every field of the add-employee form and submits it. Callers decide what to wait for,
     * because the result is either a move to the dashboard or a dialog when no free licence is
     * left.
     */
    private static Add_employee addEmployee(EmployeeList list, String name) {
        click(list, R.id.add_emp);
        Add_employee form = start(Add_employee.class, shadowOf(list).getNextStartedActivity());
        type(form, R.id.emp_username, name);
        type(form, R.id.emp_name, name);
        type(form, R.id.emp_mobile, "9876543210");
        type(form, R.id.emp_email_id, name + "@acme.test");
        type(form, R.id.emp_password, "pw-" + name);
        type(form, R.id.emp_designamtion, "Sales");
        click(form, R.id.add_user);
        return form;
    }

    @Test
    public void employeesAreAddedEditedDeactivatedAndDeleted() {
        company(2, NEXT_YEAR);
        EmployeeList list = start(EmployeeList.class);
        // With no employees stored, the list reports an empty result by toast.
        assertEquals("No Employee Found", waitForToast());

        click(list, R.id.add_emp);
        Add_employee empty = start(Add_employee.class, shadowOf(list).getNextStartedActivity());
        // Submitting an empty form must put an error on the name field and start no other screen.
        click(empty, R.id.add_user);
        assertEquals("Please Enter Employee Name ", ((EditText) empty.findViewById(R.id.emp_name)).getError().toString());
        assertNull(shadowOf(empty).getNextStartedActivity());

        // Two employees use up both seeded licences, so afterwards no licence with an empty emp_id
        // remains.
        for (String name : new String[] {"ravi", "mina"}) {
            Add_employee form = addEmployee(list, name);
            assertEquals(DashBoard.class.getName(), waitForStart(form).getComponent().getClassName());
        }
        assertEquals(0, Store.find("licences", "user_id", id, "emp_id", "").size());

        // A third employee finds no free licence. Confirming the dialog leads to the purchase
        // screen, and the employee count stays at 2.
        Add_employee third = addEmployee(list, "omar");
        waitForDialog();
        yes();
        assertEquals(New_Licence.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, Store.find("employees", "user_id", id).size());

        // Restarting the list reloads the stored employees, with the first-added employee at
        // position 0.
        list = start(EmployeeList.class);
        RecyclerView employees = list.findViewById(R.id.emplist);
        waitFor(() -> employees.getAdapter().getItemCount() == 2);
        assertEquals("ravi", text(row(employees, 0), R.id.emp_name));
        row(employees, 0).findViewById(R.id.emp_edit).performClick();
        Add_employee edit = start(Add_employee.class, shadowOf(list).getNextStartedActivity());
        assertEquals("ravi@acme.test", ((EditText) edit.findViewById(R.id.emp_email_id)).getText().toString());
        type(edit, R.id.emp_name, "Ravi Kumar");
        click(edit, R.id.Edit_user);
        waitForStart(edit);
        // Editing only the name must keep the password that was given when the employee was added.
        Map<String, String> ravi = Store.first("employees", "email", "ravi@acme.test");
        assertEquals("Ravi Kumar", ravi.get("emp_name"));
        assertEquals("pw-ravi", ravi.get("password"));

        row(employees, 1).findViewById(R.id.emp_inquiry).performClick();
        Intent inquiries = shadowOf(list).getNextStartedActivity();
        assertEquals(Store.first("employees", "emp_name", "mina").get("id"), inquiries.getStringExtra("emp_id"));

        // The active toggle changes the button label to Activate and stores status 0 for that
        // employee.
        row(employees, 1).findViewById(R.id.emp_active).performClick();
        waitFor(() -> "Activate".equals(text(row(employees, 1), R.id.emp_active)));
        assertEquals("0", Store.first("employees", "emp_name", "mina").get("status"));

        // A confirmed delete removes the row and frees its licence, so one unassigned licence is
        // back.
        row(employees, 0).findViewById(R.id.emp_delete).performClick();
        yes();
        waitFor(() -> employees.getAdapter().getItemCount() == 1);
        assertNull(Store.first("employees", "id", ravi.get("id")));
        assertEquals(1, Store.find("licences", "user_id", id, "emp_id", "").size());
    }

    @Test
    public void boughtLicencesAreAddedOnlyWhenPaid() {
        // One seeded licence plus 3 bought should give 4 unassigned ones, with the new rows at
        // indexes 1 to 3 expiring on NEXT_YEAR.
        company(1, NEXT_YEAR);
        New_Licence buy = start(New_Licence.class);
        type(buy, R.id.no_of_licence, "3");
        // Pressing buy alone does not add licences; until payment succeeds the store still holds
        // only the seeded one.
        click(buy, R.id.buy_licence);
        waitForToast();
        assertEquals(1, Store.find("licences", "user_id", id).size());

        buy.onPaymentSuccess("pay_test");
        assertEquals(DashBoard.class.getName(), waitForStart(buy).getComponent().getClassName());
        assertEquals(4, Store.find("licences", "user_id", id, "emp_id", "").size());
        assertEquals(NEXT_YEAR, Store.find("licences", "user_id", id).get(3).get("expired_on"));
    }

    @Test
    public void selectedLicencesOfAGroupAreRenewedWhenPaid() {
        // Three licences that expired in 2020 form one slot-1 group, and all three count as
        // inactive.
        company(3, "2020-01-01");
        Renew_Licence groups = start(Renew_Licence.class);
        RecyclerView list = groups.findViewById(R.id.licencelist);
        waitFor(() -> list.getAdapter() != null);
        View group = row(list, 0);
        assertEquals("Total Licenses : 3", text(group, R.id.recycle_total));
        assertEquals("Inactive Licenses : 3", text(group, R.id.inactive));

        group.findViewById(R.id.more).performClick();
        LicenceList licences = start(LicenceList.class, shadowOf(groups).getNextStartedActivity());
        RecyclerView rows = licences.findViewById(R.id.licencelists);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Clicking the row at position 1 toggles it. The later checks expect the other two
        // licences renewed and this one left at 2020-01-01.
        row(rows, 1).performClick();
        click(licences, R.id.renewnow);
        yes();
        waitForToast();
        // Before payment no expiry has changed.
        assertEquals(3, Store.find("licences", "expired_on", "2020-01-01").size());

        licences.onPaymentSuccess("pay_test");
        assertEquals(Renew_Licence.class.getName(), waitForStart(licences).getComponent().getClassName());
        // Renewed licences are expected to get today's renewal_date and an expiry of NEXT_YEAR.
        // Here that is counted from today, while an unexpired licence in the renew-all test is
        // counted from its old expiry.
        assertEquals(2, Store.find("licences", "expired_on", NEXT_YEAR, "renewal_date", LocalDate.now().toString()).size());
        assertEquals("2020-01-01", Store.find("licences", "user_id", id).get(1).get("expired_on"));
    }

    @Test
    public void renewAllPaysThenRenewsThatGroupNotThePlan() {
        // An expiry 10 days ahead has not passed yet, so renewal is expected to extend from that
        // date.
        String expiry = LocalDate.now().plusDays(10).toString();
        Map<String, String> user = company(2, expiry);
        // A licence in slot 2 makes a second group, which must stay untouched when the slot-1
        // group is renewed.
        licence("2", expiry);
        Renew_Licence groups = start(Renew_Licence.class);
        RecyclerView list = groups.findViewById(R.id.licencelist);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        row(list, 1);
        row(list, 0).findViewById(R.id.renewlicence).performClick();
        yes();
        Intent pay = shadowOf(groups).getNextStartedActivity();
        // The group at position 0 holds the two slot-1 licences at 500 each, giving 1000.
        assertEquals("1000", pay.getStringExtra("cartprice"));

        // The payment screen is expected to be finishing after one idle pass, with no expiry
        // changed yet.
        LicensePayment payment = start(LicensePayment.class, pay);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, payment.isFinishing());
        assertEquals(expiry, Store.first("licences", "user_id", id).get("expired_on"));

        payment.onPaymentSuccess("pay_test");
        assertEquals(Renew_Licence.class.getName(), waitForStart(payment).getComponent().getClassName());
        // For example, a licence expiring today+10 should end up at today+375.
        String renewed = LocalDate.parse(expiry).plusDays(365).toString();
        assertEquals(2, Store.find("licences", "slot_id", "1", "expired_on", renewed).size());
        assertEquals(expiry, Store.first("licences", "slot_id", "2").get("expired_on"));
        // The user row's plan end date keeps its seeded value.
        assertEquals("2099-01-01 00:00:00", user.get("end_date"));
    }

    @Test
    public void buyingWithoutANumberAsksForIt() {
        // No licences are seeded. An empty count sets an error on the field, and a count of 0 is
        // refused without any toast.
        company(0, NEXT_YEAR);
        New_Licence buy = start(New_Licence.class);
        click(buy, R.id.buy_licence);
        assertEquals("Please Enter No. of Licence ", ((EditText) buy.findViewById(R.id.no_of_licence)).getError().toString());
        type(buy, R.id.no_of_licence, "0");
        click(buy, R.id.buy_licence);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(org.robolectric.shadows.ShadowToast.getLatestToast());
    }
}
