/*
 * Drives the lead screens end to end under Robolectric: each test seeds Store rows and a session,
 * starts ShareCard or EditLead, waits for the server's reply to be drawn, then checks both the
 * rows on screen and the Store rows. The helpers build a signed-in company admin and a fully
 * filled lead, and wait until the list shows an exact row count. They turn taps on rows, dialogs
 * and the filter sheet into main-looper idles, so each effect is visible before the next
 * assertion. Right after a start that fetches from the server, use loaded rather than leads, since
 * only loaded waits for the reply.
 */
package com.meltaren.Digicards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.meltaren.Digicards.Activity.Activity.EditLead;
import com.meltaren.Digicards.Activity.Activity.KeepNote;
import com.meltaren.Digicards.Activity.Activity.ShareCard;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.Store;

/** Leads: add, list and cache, edit with remarks and status, delete, search, filter, export, employees. */
@Config(qualifiers = "h1600dp")
public class LeadTest extends AppTest {
    /**
     * Today's date in the yyyy-MM-dd form that lead rows and the date filter use; Locale.US keeps
     * the digits ASCII whatever the default locale is.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    /**
     * Inserts a company admin (user_type 1, template 1, corporate_user 2) and signs it in; the
     * returned row's id serves as user_id for the leads a test seeds.
     */
    static Map<String, String> user() {
        Map<String, String> user = Store.insert("users", "login_user_name", "anna", "password", "secret",
                "user_name", "Anna", "corporate_user", "2", "user_type", "1", "template_id", "1", "role", "company_admin");
        session(user);
        return user;
    }

    /**
     * Every field is filled so the list, edit and export screens have values; only owner, employee
     * id, name, email, status and day vary. The time is fixed at 10:00:00 so the date filter
     * matches on the day alone. The product value begins with a space and a newline, which the
     * edit test expects to come back unchanged.
     */
    static Map<String, String> lead(String userId, String empId, String name, String email, String status, String date) {
        return Store.insert("leads", "user_id", userId, "emp_id", empId, "leads_name", name, "leads_mobile", "9876543210",
                "leads_email", email, "segment", "Retail", "company_name", "Acme", "position", "Buyer", "address1", "12 Hill Rd",
                "address2", "", "city", "Pune", "zip_code", "411001", "state", "MH", "country_name", "India", "website", "acme.example",
                "birthday", "1990-05-01", "anniversary", "2015-02-14", "product", " \nCRM", "remark", "met at fair",
                "lead_status", status, "added_on", date + " 10:00:00");
    }

    /** The lead list once it shows the given number of rows. */
    static RecyclerView leads(ShareCard card, int count) {
        RecyclerView list = card.findViewById(R.id.show_leadlist);
        // All three counts are needed: the adapter count can be right before any row view exists,
        // and callers read getChildAt straight after.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getChildCount() == count);
        return list;
    }

    /** The lead list after the server's list has been stored and drawn. */
    static RecyclerView loaded(ShareCard card, int count) {
        // The excel button turns visible only once the reply is handled, so waiting for it first
        // keeps leads from passing on rows that were drawn before the reply.
        waitFor(() -> card.findViewById(R.id.excelbtn).getVisibility() == View.VISIBLE);
        return leads(card, count);
    }

    /**
     * Callers compare the result with the padded labels the rows show, such as a "  Name : "
     * prefix.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Picks the row by child index, not adapter position, then idles the main looper so the
     * click's handlers have run before the caller goes on.
     */
    static void clickRow(RecyclerView list, int row, int id) {
        list.getChildAt(row).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start a screen of the type (passing over any other start) and returns its intent. */
    static Intent started(Activity activity, Class<?> type) {
        // A one-element array lets the lambda record the match, since a captured local must be
        // effectively final.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll pops one started intent; intents for other screens are consumed and
            // dropped, so a later call cannot find them.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static void confirm() {
        // Idling after the press lets the button's callback and anything it posts run before the
        // caller asserts.
        waitForDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the filter sheet and taps one of its choices. */
    static void filter(ShareCard card, int choice) {
        click(card, R.id.option);
        // The sheet is looked up by the tag it is shown with; requireView throws if the sheet has
        // no view yet.
        DialogFragment sheet = (DialogFragment) card.getSupportFragmentManager().findFragmentByTag("exampleBottomSheet");
        sheet.requireView().findViewById(choice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void addLead(ShareCard card, String name, String phone, String email) {
        // There is no wait after the save, so callers wait for the toast themselves or check the
        // validation message.
        click(card, R.id.fab);
        type(card, R.id.rec_username, name);
        type(card, R.id.rec_phone, phone);
        type(card, R.id.rec_email, email);
        type(card, R.id.rec_company, "Acme");
        click(card, R.id.save_lead);
    }

    @Test
    public void addedLeadIsListedAndStillListedOfflineFromTheCache() {
        Map<String, String> anna = user();
        ShareCard card = start(ShareCard.class);
        addLead(card, "Ravi Kumar", "9876543210", "ravi@example.com");
        // The row is read back only after the success toast, and it must carry the session user's
        // id as owner.
        waitFor(() -> ShadowToast.showedToast("Sucessfully"));
        Map<String, String> saved = Store.first("leads", "leads_name", "Ravi Kumar");
        assertEquals(anna.get("id"), saved.get("user_id"));
        assertEquals("ravi@example.com", saved.get("leads_email"));

        // A fresh ShareCard fetches the list again, and the added lead appears with status OPEN.
        RecyclerView list = loaded(start(ShareCard.class), 1);
        assertEquals("  Name : Ravi Kumar", text(list.getChildAt(0), R.id.NameText));
        assertEquals("  OPEN ", text(list.getChildAt(0), R.id.leadstatus));

        // With Store emptied and no active network, this start can only show the lead kept on the
        // device from the earlier fetch. It uses leads, not loaded, because no reply arrives to
        // reveal the excel button.
        Store.reset();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        list = leads(start(ShareCard.class), 1);
        assertEquals("  Company : Acme", text(list.getChildAt(0), R.id.companyname));
    }

    @Test
    public void editKeepsStoredDatesAndProductAddsRemarksAndChangesStatus() {
        Map<String, String> anna = user();
        Map<String, String> lead = lead(anna.get("id"), "", "Ravi Kumar", "ravi@example.com", "0", TODAY);
        ShareCard card = start(ShareCard.class);
        clickRow(loaded(card, 1), 0, R.id.leadedit);
        // The captured intent is replayed later to start EditLead a second time with the same
        // extras.
        Intent editIntent = started(card, EditLead.class);
        EditLead edit = start(EditLead.class, editIntent);
        // No remarks exist yet, so the remark fetch ends in No Data; waiting for that toast
        // ensures the screen has loaded before typing.
        waitFor(() -> ShadowToast.showedToast("No Data"));

        click(edit, R.id.viewremark);
        type(edit, R.id.another_remark, "Wants a demo");
        click(edit, R.id.add_remark);
        RecyclerView remarks = edit.findViewById(R.id.remarkrecy);
        waitFor(() -> remarks.getChildCount() == 1);
        assertEquals("Wants a demo", text(remarks.getChildAt(0), R.id.remark));

        type(edit, R.id.rec_city, "Mumbai");
        // Opening the product picker and cancelling it must leave the stored product text as it
        // was.
        click(edit, R.id.productEdit);
        DialogFragment products = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("multiSelectDialog");
        ((androidx.appcompat.app.AlertDialog) products.requireDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        click(edit, R.id.edit);
        // Finishing means the update reply was handled. The seeded row map then holds the new
        // city, while birthday, anniversary and the product with its leading space and newline
        // keep their stored values.
        waitFor(edit::isFinishing);
        assertEquals("Mumbai", lead.get("city"));
        assertEquals("1990-05-01", lead.get("birthday"));
        assertEquals("2015-02-14", lead.get("anniversary"));
        assertEquals(" \nCRM", lead.get("product"));

        EditLead again = start(EditLead.class, editIntent);
        ((Spinner) again.findViewById(R.id.StatusEdit)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        waitFor(again::isFinishing);
        assertEquals("3", lead.get("lead_status"));
        assertEquals("  Closed ", text(loaded(start(ShareCard.class), 1).getChildAt(0), R.id.leadstatus));
    }

    @Test
    public void deletedLeadLeavesServerListAndCache() {
        Map<String, String> anna = user();
        lead(anna.get("id"), "", "Ravi Kumar", "ravi@example.com", "0", TODAY);
        lead(anna.get("id"), "", "Meena Shah", "meena@example.com", "0", TODAY);
        ShareCard card = start(ShareCard.class);
        // Deletes the row at child index 0 (the first lead) after confirming. One server row is
        // left, and the fresh list shows only the second lead, so the device copy dropped it too.
        clickRow(loaded(card, 2), 0, R.id.deeltelead);
        confirm();
        waitFor(() -> ShadowToast.showedToast("Lead data has been deleted successfully"));
        assertEquals(1, Store.rows("leads").size());

        RecyclerView list = loaded(start(ShareCard.class), 1);
        assertEquals("  Name : Meena Shah", text(list.getChildAt(0), R.id.NameText));
    }

    @Test
    public void searchFilterByStatusAndDateAndExportToSheet() throws Exception {
        Map<String, String> anna = user();
        // Leads of user 12, kept on this phone from an earlier sign-in, stay out of anna's (user 1) lists.
        for (int i = 0; i < 10; i++) Store.insert("users", "user_name", "other");
        Map<String, String> other = Store.insert("users", "user_name", "Raj", "user_type", "1", "corporate_user", "2");
        session(other);
        lead(other.get("id"), "", "Rahul Ray", "rahul@example.com", "3", "2020-01-15");
        // Loading the list as the other user leaves that user's lead on the device before the
        // session switches back.
        loaded(start(ShareCard.class), 1);
        session(anna);
        // A leading 0 makes the mobile 11 characters; search, the edit intent and the export must
        // all pass it through unchanged.
        lead(anna.get("id"), "", "Ravi Kumar", "ravi@example.com", "0", TODAY).put("leads_mobile", "09876543210");
        lead(anna.get("id"), "", "Meena Shah", "meena@example.com", "3", "2020-01-15");
        ShareCard card = start(ShareCard.class);
        loaded(card, 2);

        click(card, R.id.search);
        // "ra" appears in the first lead's name only as "Ra", so matching ignores case; the other
        // user's lead also matches but must not show, leaving one row.
        type(card, R.id.search_text, "ra");
        assertEquals("  Name : Ravi Kumar", text(leads(card, 1).getChildAt(0), R.id.NameText));
        clickRow(leads(card, 1), 0, R.id.leadedit);
        assertEquals("09876543210", started(card, EditLead.class).getStringExtra("lead_mobile"));
        // Clearing the query brings both of the signed-in user's rows back.
        type(card, R.id.search_text, "");
        leads(card, 2);

        // Only the lead seeded with status "3" is left under the Closed filter.
        filter(card, R.id.filter_closed);
        assertEquals("  Name : Meena Shah", text(leads(card, 1).getChildAt(0), R.id.NameText));
        filter(card, R.id.filter_all);
        leads(card, 2);
        filter(card, R.id.filter_date);
        ((DatePickerDialog) waitForDialog()).updateDate(2020, 0, 15);
        confirm();
        assertEquals("2020-01-15", text(card.getWindow().getDecorView(), R.id.DateSelectEdit));
        assertEquals("  Name : Meena Shah", text(leads(card, 1).getChildAt(0), R.id.NameText));

        // The export holds both of the user's leads even though the date filter shows one, so it
        // is built from the full list rather than from the visible rows.
        click(card, R.id.excel);
        assertEquals("Lead Download Successfully", ShadowToast.getTextOfLatestToast());
        File file = new File(Environment.getExternalStorageDirectory(), "Digicard/ShareLeads/lead.xls");
        try (FileInputStream in = new FileInputStream(file); HSSFWorkbook book = new HSSFWorkbook(in)) {
            HSSFSheet sheet = book.getSheet("Share Lead Sheet");
            // Row 0 holds the headers, with Products in column 10; the lead data begins at row 3.
            assertEquals("Products", sheet.getRow(0).getCell(10).getStringCellValue());
            // The address cell is address1, city, state, zip and country joined with no separator;
            // the empty address2 adds nothing.
            String[] ravi = {"Ravi Kumar", "09876543210", "ravi@example.com", "12 Hill RdPuneMH411001India", "Retail",
                    "Acme", "acme.example", "Buyer", "1990-05-01", "2015-02-14", " \nCRM"};
            for (int i = 0; i < ravi.length; i++) {
                assertEquals(ravi[i], sheet.getRow(3).getCell(i).getStringCellValue());
            }
            assertEquals("Meena Shah", sheet.getRow(4).getCell(0).getStringCellValue());
            // A positive width shows column 10 was sized rather than left at zero.
            assertTrue(sheet.getColumnWidth(10) > 0);
        }
        // Confirming offers to open the file; started intents before the ACTION_VIEW one are
        // skipped, and the file must be shared through the app's FileProvider authority.
        confirm();
        Intent open;
        do {
            open = shadowOf(card).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(open.getAction()));
        assertEquals(FileProvider.getUriForFile(card, "com.meltaren.Digicards.fileprovider", file), open.getData());
        // The download button takes the same path: a confirm, then a view intent for the same
        // file.
        click(card, R.id.download);
        confirm();
        do {
            open = shadowOf(card).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(open.getAction()));
        assertEquals(FileProvider.getUriForFile(card, "com.meltaren.Digicards.fileprovider", file), open.getData());
    }

    @Test
    public void leadScreensSurviveAFailingServer() {
        Map<String, String> anna = user();
        // With the server failing, each request made at start ends in a toast, as counted below;
        // the add then ends in Try again.
        serverDown(true);
        ShareCard card = start(ShareCard.class);
        // "Data not Found" from the empty store, then the lead list, count and product replies.
        waitFor(() -> ShadowToast.shownToastCount() == 4);
        addLead(card, "Ravi Kumar", "9876543210", "ravi@example.com");
        waitForToast("Try again");

        serverDown(false);
        lead(anna.get("id"), "", "Ravi Kumar", "ravi@example.com", "0", TODAY);
        ShareCard again = start(ShareCard.class);
        RecyclerView list = loaded(again, 1);
        // Both intents are captured while the server is up and replayed once it is down, so
        // EditLead and KeepNote start with valid extras but get failing replies.
        clickRow(list, 0, R.id.leadedit);
        Intent editIntent = started(again, EditLead.class);
        clickRow(list, 0, R.id.keepnote);
        Intent notesIntent = started(again, KeepNote.class);
        serverDown(true);
        EditLead edit = start(EditLead.class, editIntent);
        waitFor(() -> ShadowToast.showedToast("No Data") && ShadowToast.showedToast("Try Again"));
        click(edit, R.id.edit);
        waitForToast("Try again");
        // A failed update must leave EditLead open instead of finishing it.
        assertFalse(edit.isFinishing());
        start(KeepNote.class, notesIntent);
        // KeepNote's loading dialog must close even though its request fails.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void recycledLeadRowsShowTheirOwnNameAndCompany() {
        Map<String, String> anna = user();
        // Row 0 has an empty name and row 1 an empty company, so those views may be hidden. The
        // scroll below checks that recycled rows at positions 2 to 19 show both views again, each
        // with its own name.
        lead(anna.get("id"), "", "", "a@example.com", "0", TODAY);
        lead(anna.get("id"), "", "Solo", "s@example.com", "0", TODAY).put("company_name", "");
        for (int i = 2; i < 20; i++) {
            lead(anna.get("id"), "", "Lead " + i, "l@example.com", "0", TODAY);
        }
        ShareCard card = start(ShareCard.class);
        waitFor(() -> card.findViewById(R.id.excelbtn).getVisibility() == View.VISIBLE);
        RecyclerView list = card.findViewById(R.id.show_leadlist);
        waitFor(() -> list.getChildCount() > 2);
        assertEquals("  Name : Solo", text(list.getChildAt(1), R.id.NameText));
        // Scrolls 100 pixels at a time until the end. At each step, every attached row is checked
        // against its adapter position, so a holder still showing another lead's text or a hidden
        // view fails.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 100);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                int at = list.getChildAdapterPosition(row);
                if (at >= 2) {
                    assertEquals("  Name : Lead " + at, text(row, R.id.NameText));
                    assertEquals(View.VISIBLE, row.findViewById(R.id.NameText).getVisibility());
                    assertEquals(View.VISIBLE, row.findViewById(R.id.companyname).getVisibility());
                }
            }
        }
    }

    @Test
    public void employeeAddsListsFiltersAndCountsByEmployeeId() {
        Map<String, String> owner = user();
        // Both employees belong to the owner; the second, with audio flag 0, becomes the signed-in
        // employee through the role and emp_id preferences.
        Store.insert("employees", "user_id", owner.get("id"), "emp_name", "Sam", "emp_audio_flag", "1");
        Map<String, String> emp = Store.insert("employees", "user_id", owner.get("id"), "emp_name", "Tina", "emp_audio_flag", "0");
        prefs().edit().putString("role", "company_employee").putString("emp_id", emp.get("id")).commit();
        prefs().edit().putString("emp_audio_flag", "0").commit();
        // The owner's own lead has no emp_id. Two inquiries carry the employee's id and one has
        // none, so the count reads ( 2 ) only if counting goes by employee id.
        lead(owner.get("id"), "", "Owner Lead", "own@example.com", "0", TODAY);
        lead(owner.get("id"), emp.get("id"), "Old Lead", "old@example.com", "0", "2020-01-15");
        Store.insert("inquiries", "user_id", owner.get("id"), "emp_id", emp.get("id"), "contact_user_name", "A");
        Store.insert("inquiries", "user_id", owner.get("id"), "emp_id", emp.get("id"), "contact_user_name", "B");
        Store.insert("inquiries", "user_id", owner.get("id"), "emp_id", "", "contact_user_name", "C");

        ShareCard card = start(ShareCard.class);
        waitFor(() -> text(card.getWindow().getDecorView(), R.id.count).equals("( 2 )"));
        addLead(card, "Ravi Kumar", "9876543210", "ravi@example.com");
        waitFor(() -> ShadowToast.showedToast("Sucessfully"));
        Map<String, String> saved = Store.first("leads", "leads_name", "Ravi Kumar");
        // A lead added by an employee keeps the owner as user_id and records the employee in
        // emp_id.
        assertEquals(emp.get("id"), saved.get("emp_id"));
        assertEquals(owner.get("id"), saved.get("user_id"));

        ShareCard again = start(ShareCard.class);
        // Two rows, the employee's old lead and the new one; the owner's lead without emp_id is
        // left out, and the voice control stays hidden with audio flag 0.
        RecyclerView list = loaded(again, 2);
        assertEquals("  Name : Old Lead", text(list.getChildAt(0), R.id.NameText));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.voice).getVisibility());
        filter(again, R.id.filter_date);
        // The date picker is confirmed unchanged, so the filter uses today and leaves only the
        // lead just added.
        confirm();
        assertEquals(TODAY, text(again.getWindow().getDecorView(), R.id.DateSelectEdit));
        assertEquals("  Name : Ravi Kumar", text(leads(again, 1).getChildAt(0), R.id.NameText));
    }

    @Test
    public void leadFormAndRemarkRefuseMissingValuesAndLeadWithoutEmailIsListed() {
        Map<String, String> anna = user();
        ShareCard card = start(ShareCard.class);
        // Each refused save shows the message for its field, and a 5-digit phone fails the
        // 10-digit rule; none of the four attempts stores a lead.
        addLead(card, "", "9876543210", "ravi@example.com");
        assertTrue(ShadowToast.showedToast("Please Enter Name ."));
        addLead(card, "Ravi", "", "ravi@example.com");
        assertTrue(ShadowToast.showedToast("Please Enter Phone No ."));
        addLead(card, "Ravi", "98765", "ravi@example.com");
        assertTrue(ShadowToast.showedToast(" Number should be of 10 digits ."));
        addLead(card, "Ravi", "9876543210", "");
        assertTrue(ShadowToast.showedToast("Please Enter Email ID  ."));
        assertEquals(0, Store.rows("leads").size());

        lead(anna.get("id"), "", "No Mail", "", "0", TODAY);
        ShareCard again = start(ShareCard.class);
        RecyclerView list = loaded(again, 1);
        // A lead without an email is still listed, with its email view hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.leademail).getVisibility());
        clickRow(list, 0, R.id.leadedit);
        EditLead edit = start(EditLead.class, started(again, EditLead.class));
        click(edit, R.id.viewremark);
        // An empty remark is refused with a toast, and no remark row is stored.
        click(edit, R.id.add_remark);
        assertTrue(ShadowToast.showedToast("Please enter Remark"));
        assertEquals(0, Store.rows("remarks").size());
    }
}
