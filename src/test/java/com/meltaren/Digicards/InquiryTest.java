/*
 * Robolectric tests that drive the inquiry list screens and the message template screens against a
 * stub server whose rows are inserted and read through Store. Each test signs in an owner with
 * owner(), then seeds employees and inquiries on the server, or rows in the device's
 * InquiryLeadDBHelper store. It starts a screen, waits in loaded() for the screen's progress
 * dialog to close, and reads rows through list(), text() and view(). Assertions check both the UI
 * (rows, toasts, dialogs, started intents) and the Store maps, which show the server's updates.
 * The waits matter because the screens' calls go through OkHttp's dispatcher rather than finishing
 * before start() returns.
 */
package com.meltaren.Digicards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.meltaren.Digicards.Activity.Activity.AddTemplate;
import com.meltaren.Digicards.Activity.Activity.EditTemplate;
import com.meltaren.Digicards.Activity.Activity.Emp_wise_Inquiry;
import com.meltaren.Digicards.Activity.Activity.InquiryList;
import com.meltaren.Digicards.Activity.Activity.Template;
import com.meltaren.Digicards.Activity.BaseURL.ApiClient;
import com.meltaren.Digicards.Activity.model.OfflineInquiryLead;
import DB.InquiryLeadDBHelper;
import java.io.File;
import java.io.FileInputStream;
import java.util.Map;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.Store;

/** Inquiries (InquiryList, Emp_wise_Inquiry, InquiryBottomSheet) and messages (Template, AddTemplate, EditTemplate). */
public class InquiryTest extends AppTest {
    /** A company owner signed in. */
    private static String owner() {
        // role company_admin is the value the employee test later replaces with company_employee
        // to get the employee view; the id Store assigns becomes the user_id of every seeded row.
        Map<String, String> user = Store.insert("users", "login_user_name", "anna", "user_name", "Anna",
                "user_type", "1", "template_id", "1", "corporate_user", "2", "role", "company_admin");
        session(user);
        // The voice test shows that "1" makes each row's voice button VISIBLE and "0" makes it
        // GONE, in both list screens.
        prefs().edit().putString("emp_audio_flag", "1").commit();
        // Granted up front so Template can send through SmsManager, whose shadow the SMS tests
        // then read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        return user.get("id");
    }

    private static String employee(String userId, String name) {
        // Returns the generated id as a string, used as the emp_id of that employee's inquiries.
        return Store.insert("employees", "user_id", userId, "emp_name", name, "status", "1").get("id");
    }

    private static Map<String, String> inquiry(String userId, String empId, String name, String status, String day) {
        return Store.insert("inquiries", "user_id", userId, "emp_id", empId, "contact_user_name", name,
                "contact_no", "9876543210", "email_id", name.toLowerCase() + "@mail.example", "company_name", name + " Ltd",
                "comments", "Price of " + name, "product_name", "Card", "status", status, "added_on", day + " 10:00:00");
    }

    /** A row in the app's local inquiry store, as an earlier sign-in on the device leaves it. */
    private static void stored(String userId, String empId, String status, String day) {
        // Tests pass "12" as another user's id, so a row stored here must stay out of the
        // signed-in user's lists.
        new InquiryLeadDBHelper(RuntimeEnvironment.getApplication()).addlead(new OfflineInquiryLead(userId, empId,
                "sheela@mail.example", "99", "Call back", "9876543210", "Sheela Ltd", "Sheela", "Card", status, "Sheela", day + " 10:00:00"));
    }

    /** Waits until every call made to the current server address has been answered. */
    private static void answered() {
        // Reads the dispatcher of the OkHttpClient behind ApiClient's call factory, the client the
        // screens' requests go through.
        Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        // Both counts must be zero: a call still waiting in the queue would not show up in the
        // running count alone.
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
    }

    private static <T extends Activity> T loaded(T screen) {
        // Must be called straight after the screen starts, while the latest dialog is still its
        // loading dialog; once it closes the load has finished. Returning the screen lets calls
        // chain, as in loaded(start(...)).
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        return screen;
    }

    private static RecyclerView list(Activity screen, int id, int rows) {
        RecyclerView list = screen.findViewById(id);
        // Waits for this exact count, so a list still holding an earlier load's rows does not
        // pass.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // A fixed 1080 by 5000 measure and layout makes the RecyclerView bind view holders for
        // every row in these tests; without it findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    private static RecyclerView inquiries(Activity screen, int rows) {
        return list(screen, R.id.iquirylist, rows);
    }

    private static String text(RecyclerView list, int position, int id) {
        // Relies on list() having laid the row out; an unbound position gives a null holder here.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static View view(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Opens the filter sheet and taps one of its choices. */
    private static void filter(AppCompatActivity screen, int choice) {
        click(screen, R.id.option);
        // The sheet is found by its tag, "exampleBottomSheet".
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("exampleBottomSheet");
        sheet.getView().findViewById(choice).performClick();
        // Waiting for the tag to disappear makes sure the choice closed the sheet, so the next
        // filter() call opens a new one.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("exampleBottomSheet") == null);
    }

    private static void pickDate(int year, int month, int day) {
        // Expects the date picker to be the latest dialog, the one that filter() with date_inquiry
        // opens. The month is zero-based, so pickDate(2024, 2, 5) yields "2024-03-05".
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !picker.isShowing());
    }

    /** Picks a status in the row's spinner and says Yes. */
    private static String changeStatus(RecyclerView list, int position, int choice) {
        Spinner spinner = (Spinner) view(list, position, R.id.StatusEdit);
        // Calls the listener directly with the position. Choice 3 stores status "3", shown as "
        // Closed ", and choice 2 stores "2", shown as " On hold ".
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, choice, choice);
        // Clears earlier toasts so the toast returned is the one that follows the Yes button.
        ShadowToast.reset();
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return waitForToast();
    }

    private static Template openTemplate(Activity screen, RecyclerView list, int button) {
        // The row button starts Template; replaying that intent through start() gives the screen
        // the row's extras.
        view(list, 0, button).performClick();
        return start(Template.class, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void inquiryListShowsSeededInquiriesAndKeepsThemOffline() {
        String uid = owner();
        String emp = employee(uid, "Bob");
        // A leading 0 is added after insert to check that the number is shown as sent.
        inquiry(uid, "", "Ravi", "0", "2024-03-05").put("contact_no", "09876543210");
        inquiry(uid, emp, "Meena", "3", "2024-04-01");
        InquiryList screen = loaded(start(InquiryList.class));
        RecyclerView list = inquiries(screen, 2);
        assertTrue(text(list, 0, R.id.recycle_title).contains("Ravi"));
        assertTrue(text(list, 0, R.id.recycle_mobile).contains("09876543210"));
        // An inquiry with an empty emp_id is shown under the owner's own name.
        assertTrue(text(list, 0, R.id.emp_name).contains("Anna"));
        assertTrue(text(list, 1, R.id.emp_name).contains("Bob"));
        assertEquals(" Closed ", text(list, 1, R.id.status));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.excelbtn).getVisibility());

        // Added after the first load, so it is only on the server.
        inquiry(uid, "", "Late", "0", "2024-05-01");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the new screen treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Two rows, not three: the offline screen lists what the first load kept on the device,
        // without the later "Late" inquiry.
        RecyclerView cached = inquiries(start(InquiryList.class), 2);
        assertTrue(text(cached, 1, R.id.recycle_title).contains("Meena"));
    }

    @Test
    public void inquiryStatusChangeReachesTheServerAndTheList() {
        String uid = owner();
        Map<String, String> row = inquiry(uid, "", "Ravi", "0", "2024-03-05");
        InquiryList screen = loaded(start(InquiryList.class));
        // Choice 3 closes the inquiry; the toast text is matched exactly as the screen spells it.
        assertEquals("Sucessfully Updated", changeStatus(inquiries(screen, 1), 0, 3));
        assertEquals("3", row.get("status"));
        // The update triggers a reload with its own loading dialog, which must close before the
        // row shows the new status.
        loaded(screen);
        assertEquals(" Closed ", text(inquiries(screen, 1), 0, R.id.status));
    }

    @Test
    public void inquirySearchByName() {
        String uid = owner();
        inquiry(uid, "", "Ravi", "0", "2024-03-05");
        inquiry(uid, "", "Meena", "0", "2024-03-05");
        // A device row belonging to user 12 must not appear among this user's results.
        stored("12", "", "0", "2024-03-05");
        InquiryList screen = loaded(start(InquiryList.class));
        inquiries(screen, 2);
        click(screen, R.id.search);
        EditText search = screen.findViewById(R.id.search_text);
        assertEquals(View.VISIBLE, search.getVisibility());
        // "ee" matches Meena but not Ravi.
        search.setText("ee");
        assertTrue(text(inquiries(screen, 1), 0, R.id.recycle_title).contains("Meena"));
        search.setText("");
        // Clearing the search reloads the list with its loading dialog; two rows means the stored
        // row of user 12 is still left out.
        inquiries(loaded(screen), 2);
    }

    @Test
    public void clearedSearchOfAnOwnerWithAnEmployeeIdListsTheOwnersInquiries() {
        String uid = owner();
        String bob = employee(uid, "Bob");
        // The owner now also has an employee id stored, set to Bob's.
        prefs().edit().putString("emp_id", bob).commit();
        inquiry(uid, "", "Ravi", "0", "2024-03-05");
        inquiry(uid, bob, "Meena", "0", "2024-03-05");
        InquiryList screen = loaded(start(InquiryList.class));
        inquiries(screen, 2);
        click(screen, R.id.search);
        EditText search = screen.findViewById(R.id.search_text);
        search.setText("ee");
        inquiries(screen, 1);
        search.setText("");
        // The cleared search lists both inquiries, the owner's and Bob's, not only those with
        // Bob's emp_id.
        inquiries(loaded(screen), 2);
    }

    @Test
    public void screensSurviveAFailingServer() {
        String uid = owner();
        // Both device rows below carry emp_id "1", so the owner's list can only tell them apart by
        // user id.
        prefs().edit().putString("emp_id", "1").commit();
        stored(uid, "1", "0", "2024-03-05");
        stored("12", "1", "0", "2024-03-05");
        // With the server failing, the screens fall back to their toasts and to rows stored on the
        // device.
        serverDown(true);
        ShadowToast.reset();
        InquiryList screen = loaded(start(InquiryList.class));
        assertEquals("No new Inquiry", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.search);
        EditText search = screen.findViewById(R.id.search_text);
        search.setText("R");
        search.setText("");
        inquiries(loaded(screen), 1); // this user's rows for the stored employee id, not user 12's
        // The employee-wise screen reports a failed load with its own text.
        loaded(start(Emp_wise_Inquiry.class, new Intent().putExtra("emp_id", "1")));
        assertEquals("No Inquiry", ShadowToast.getTextOfLatestToast());
        start(AddTemplate.class);
        // Waiting until the failed calls are answered lets their callbacks run within this test,
        // so a crash in them fails it.
        answered();
        click(start(Template.class), R.id.selecttemp);
        answered();
    }

    @Test
    public void inquiryFilterByStatusAndByDate() {
        String uid = owner();
        inquiry(uid, "", "Ravi", "0", "2024-03-05");
        inquiry(uid, "", "Meena", "3", "2024-04-01");
        inquiry(uid, "", "Kiran", "3", "2024-03-05");
        // A closed row of user 12 on the device must not be counted by the status filter.
        stored("12", "", "3", "2024-03-05");
        InquiryList screen = loaded(start(InquiryList.class));
        inquiries(screen, 3);
        // Status "3" holds Meena and Kiran.
        filter(screen, R.id.close_inquiry);
        RecyclerView closed = inquiries(screen, 2);
        assertTrue(text(closed, 0, R.id.recycle_title).contains("Meena"));
        filter(screen, R.id.date_inquiry);
        // Month 2 is March, so the date filter keeps the two inquiries added on 2024-03-05, Ravi
        // and Kiran.
        pickDate(2024, 2, 5);
        assertEquals("2024-03-05", ((TextView) screen.findViewById(R.id.DateSelectEdit)).getText().toString());
        RecyclerView day = inquiries(screen, 2);
        assertTrue(text(day, 1, R.id.recycle_title).contains("Kiran"));
        // The all choice brings back every server row of this user.
        filter(screen, R.id.all_inquiry);
        inquiries(screen, 3);
    }

    @Test
    public void inquiryExportWritesTheSheetAndOffersToOpenIt() throws Exception {
        String uid = owner();
        inquiry(uid, "", "Ravi", "0", "2024-03-05");
        InquiryList screen = loaded(start(InquiryList.class));
        inquiries(screen, 1);
        click(screen, R.id.excel);
        assertEquals("Lead Download Successfully", waitForToast());
        // The export writes under the external storage directory at this nested path.
        File file = new File(Environment.getExternalStorageDirectory(), "sdcard/Digicard/Inquiry/inquiry.xls");
        // HSSFWorkbook reads the older binary .xls format the export writes.
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(file))) {
            HSSFSheet sheet = book.getSheetAt(0);
            // Row 0 holds padded headers; data starts at row 3, with name in column 0, company in
            // column 4 and comments in column 6, and no cell after that.
            assertEquals("  Comment  ", sheet.getRow(0).getCell(6).getStringCellValue());
            assertEquals("Ravi", sheet.getRow(3).getCell(0).getStringCellValue());
            assertEquals("Ravi Ltd", sheet.getRow(3).getCell(4).getStringCellValue());
            assertEquals("Price of Ravi", sheet.getRow(3).getCell(6).getStringCellValue());
            assertNull(sheet.getRow(3).getCell(7));
            assertTrue(sheet.getColumnWidth(6) > 0);
        }
        // The dialog's positive button opens the written file.
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent open = waitForStart(screen);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/vnd.ms-excel", open.getType());
        // The file is offered through the app's FileProvider authority, not as a plain file URI.
        assertEquals(FileProvider.getUriForFile(screen, "com.meltaren.Digicards.fileprovider", file), open.getData());
        // The read grant lets the receiving viewer open the content URI.
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void employeeWiseInquiriesListAndChangeStatus() {
        String uid = owner();
        String bob = employee(uid, "Bob");
        // The owner's own inquiry, with an empty emp_id, must stay out of Bob's list.
        inquiry(uid, "", "Own", "0", "2024-03-05");
        Map<String, String> row = inquiry(uid, bob, "Ravi", "0", "2024-03-05");
        Emp_wise_Inquiry screen = loaded(start(Emp_wise_Inquiry.class, new Intent().putExtra("emp_id", bob)));
        RecyclerView list = inquiries(screen, 1);
        assertTrue(text(list, 0, R.id.recycle_title).contains("Ravi"));
        assertTrue(text(list, 0, R.id.emp_name).contains("Bob"));
        // Choice 2 puts the inquiry on hold.
        assertEquals("Sucessfully Updated", changeStatus(list, 0, 2));
        assertEquals("2", row.get("status"));
        loaded(screen);
        assertEquals(" On hold ", text(inquiries(screen, 1), 0, R.id.status));
    }

    @Test
    public void employeeWiseFilterKeepsToTheEmployeeAndFiltersByDate() {
        String uid = owner();
        String bob = employee(uid, "Bob");
        String eve = employee(uid, "Eve");
        inquiry(uid, eve, "Other", "3", "2024-03-05");
        inquiry(uid, bob, "Ravi", "3", "2024-03-05");
        inquiry(uid, bob, "Meena", "0", "2024-04-01");
        // A device row of another user and employee must not show up in Bob's results.
        stored("12", "12", "3", "2024-04-01");
        // Eve's screen lists only her single inquiry.
        inquiries(loaded(start(Emp_wise_Inquiry.class, new Intent().putExtra("emp_id", eve))), 1);
        Emp_wise_Inquiry screen = loaded(start(Emp_wise_Inquiry.class, new Intent().putExtra("emp_id", bob)));
        inquiries(screen, 2);
        // Of Bob's inquiries only Ravi has status "3".
        filter(screen, R.id.close_inquiry);
        assertTrue(text(inquiries(screen, 1), 0, R.id.recycle_title).contains("Ravi"));
        filter(screen, R.id.date_inquiry);
        // Month 3 is April, leaving Meena, added on 2024-04-01.
        pickDate(2024, 3, 1);
        assertTrue(text(inquiries(screen, 1), 0, R.id.recycle_title).contains("Meena"));
    }

    @Test
    public void templatesAddTwoEditOneDeleteOne() {
        String uid = owner();
        AddTemplate screen = start(AddTemplate.class);
        // Opens the entry form; a save with only a title is refused.
        click(screen, R.id.addtemp);
        ((EditText) screen.findViewById(R.id.temp_title)).setText("Hello");
        click(screen, R.id.temp_save);
        assertEquals("Please Fill All the Inputs", waitForToast());
        String[][] templates = {{"Hello", "Thanks for your inquiry"}, {"Offer", "Ten percent off this week"}};
        for (String[] t : templates) {
            // The form is hidden after a successful save, so it is reopened for the next template.
            if (screen.findViewById(R.id.entertamp).getVisibility() == View.GONE) {
                click(screen, R.id.addtemp);
            }
            ((EditText) screen.findViewById(R.id.temp_title)).setText(t[0]);
            ((EditText) screen.findViewById(R.id.temp_msg)).setText(t[1]);
            ShadowToast.reset();
            click(screen, R.id.temp_save);
            // The success toast ends with a space and must match exactly.
            waitFor(() -> "Template Add Successfully ".equals(ShadowToast.getTextOfLatestToast()));
        }
        RecyclerView list = list(screen, R.id.tamp_list, 2);
        assertEquals("Offer", text(list, 1, R.id.temp_subject));
        assertEquals(2, Store.find("templates", "user_id", uid).size());

        view(list, 0, R.id.temp_edit).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        // The edit intent carries the server id of the template as edit_cat_id.
        assertEquals(Store.first("templates", "subject", "Hello").get("id"), edit.getStringExtra("edit_cat_id"));
        EditTemplate editor = start(EditTemplate.class, edit);
        assertEquals("Thanks for your inquiry", ((EditText) editor.findViewById(R.id.temp_msg)).getText().toString());
        ((EditText) editor.findViewById(R.id.temp_msg)).setText("Thank you, we will call you");
        click(editor, R.id.temp_save);
        // Saving the edit returns to AddTemplate.
        assertEquals(AddTemplate.class.getName(), waitForStart(editor).getComponent().getClassName());
        assertEquals("Thank you, we will call you", Store.first("templates", "subject", "Hello").get("message"));

        // Deletes the second row, Offer, after confirming.
        view(list, 1, R.id.temp_delete).performClick();
        ShadowToast.reset();
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Template has been deleted successfully", waitForToast());
        // The list reloads with only Hello left, and the server row for Offer is gone.
        assertEquals("Hello", text(list(screen, R.id.tamp_list, 1), 0, R.id.temp_subject));
        assertNull(Store.first("templates", "subject", "Offer"));
    }

    @Test
    public void composeWithSavedTemplatesAndSendBySms() {
        String uid = owner();
        // Templates seeded with an empty emp_id, at the owner's level.
        Store.insert("templates", "user_id", uid, "emp_id", "", "subject", "Hello", "message", "Thanks for asking");
        Store.insert("templates", "user_id", uid, "emp_id", "", "subject", "Offer", "message", "Ten percent off");
        inquiry(uid, "", "Ravi", "0", "2024-03-05");
        InquiryList inquiryList = loaded(start(InquiryList.class));
        Template screen = openTemplate(inquiryList, inquiries(inquiryList, 1), R.id.message);
        assertEquals("9876543210", ((TextView) screen.findViewById(R.id.mobile)).getText().toString());
        click(screen, R.id.selecttemp);
        // The template chooser is a dialog fragment tagged "multiSelectDialog", shown once the
        // templates arrive.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("multiSelectDialog") != null);
        androidx.appcompat.app.AlertDialog choose = (androidx.appcompat.app.AlertDialog) ((DialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("multiSelectDialog")).getDialog();
        // Position 1 selects Offer.
        choose.getListView().performItemClick(null, 1, 1);
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !choose.isShowing());
        EditText box = screen.findViewById(R.id.msgbox);
        // The chosen template's message goes into the box followed by " : " and two newlines.
        assertEquals("Ten percent off : \n\n", box.getText().toString());
        click(screen, R.id.send);
        assertEquals("Message Sent", waitForToast());
        // The SMS goes to the inquiry's number with the box's text.
        assertEquals("9876543210", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("Ten percent off : \n\n", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    }

    @Test
    public void sendByWhatsAppAndByEmail() {
        String uid = owner();
        inquiry(uid, "", "Ravi", "0", "2024-03-05");
        InquiryList inquiryList = loaded(start(InquiryList.class));
        RecyclerView list = inquiries(inquiryList, 1);
        Template whatsapp = openTemplate(inquiryList, list, R.id.whatsapp);
        ((EditText) whatsapp.findViewById(R.id.msgbox)).setText("Hi & welcome");
        click(whatsapp, R.id.send);
        Intent sent = shadowOf(whatsapp).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        // The number gets +91 in front and the text is URL-encoded, with a space as %20 and & as
        // %26.
        assertEquals("http://api.whatsapp.com/send?phone=+919876543210&text=Hi%20%26%20welcome", sent.getDataString());

        Template email = openTemplate(inquiryList, list, R.id.gmail_user);
        ((EditText) email.findViewById(R.id.msgbox)).setText("Our price list");
        click(email, R.id.send);
        // Email opens a chooser that wraps an ACTION_SEND intent addressed to the inquiry's email.
        Intent chooser = shadowOf(email).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals("ravi@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Our price list", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void templateOpenedWithoutFlagSendsBySms() {
        String uid = owner();
        String bob = employee(uid, "Bob");
        inquiry(uid, bob, "Ravi", "0", "2024-03-05");
        Emp_wise_Inquiry screen = loaded(start(Emp_wise_Inquiry.class, new Intent().putExtra("emp_id", bob)));
        // Opened from the employee-wise list, the message button also sends by SMS.
        Template template = openTemplate(screen, inquiries(screen, 1), R.id.message);
        ((EditText) template.findViewById(R.id.msgbox)).setText("Hello");
        click(template, R.id.send);
        assertEquals("Message Sent", waitForToast());
        assertEquals("9876543210", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());

        // Started with no extras; its back button starts Template without a recipient.
        EditTemplate editor = start(EditTemplate.class);
        click(editor, R.id.back);
        Template fromBack = start(Template.class, shadowOf(editor).getNextStartedActivity());
        ShadowToast.reset();
        click(fromBack, R.id.send);
        // Sending with no recipient still shows a toast.
        assertFalse(waitForToast().isEmpty());
    }

    @Test
    public void employeeSeesOnlyOwnInquiriesAndEmptyListsSaySo() {
        String uid = owner();
        ShadowToast.reset();
        // With no inquiries the owner's list reports it with a toast.
        loaded(start(InquiryList.class));
        assertEquals("No new Inquiry", ShadowToast.getTextOfLatestToast());
        String bob = employee(uid, "Bob");
        inquiry(uid, "", "Own", "0", "2024-03-05");
        inquiry(uid, bob, "Ravi", "0", "2024-03-05");
        // Switching the role to company_employee with Bob's id gives the employee view.
        prefs().edit().putString("role", "company_employee").putString("emp_id", bob).commit();
        InquiryList screen = loaded(start(InquiryList.class));
        RecyclerView list = inquiries(screen, 1);
        assertTrue(text(list, 0, R.id.recycle_title).contains("Ravi"));
        // In the employee view the row hides the employee name.
        assertEquals(View.GONE, view(list, 0, R.id.emp_name).getVisibility());
    }

    @Test
    public void voiceButtonFollowsTheAudioFlagInBothLists() {
        String uid = owner();
        String bob = employee(uid, "Bob");
        inquiry(uid, bob, "Ravi", "0", "2024-03-05");
        // An empty company name hides the company view for that row.
        inquiry(uid, bob, "Meena", "0", "2024-03-05").put("company_name", "");
        RecyclerView shown = inquiries(loaded(start(Emp_wise_Inquiry.class, new Intent().putExtra("emp_id", bob))), 2);
        assertEquals(View.VISIBLE, view(shown, 0, R.id.voice).getVisibility());
        RecyclerView.ViewHolder holder = shown.findViewHolderForAdapterPosition(1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.company).getVisibility());
        // Rebinding the same holder with row 0's data shows the company again, so binding sets the
        // visibility both ways rather than keeping a recycled GONE.
        shown.getAdapter().onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.company).getVisibility());

        // With the flag at "0" the voice button is hidden in both list screens.
        prefs().edit().putString("emp_audio_flag", "0").commit();
        RecyclerView hidden = inquiries(loaded(start(Emp_wise_Inquiry.class, new Intent().putExtra("emp_id", bob))), 2);
        assertEquals(View.GONE, view(hidden, 0, R.id.voice).getVisibility());
        RecyclerView all = inquiries(loaded(start(InquiryList.class)), 2);
        assertEquals(View.GONE, view(all, 0, R.id.voice).getVisibility());
    }
}
