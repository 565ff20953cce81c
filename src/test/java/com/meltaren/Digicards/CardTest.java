/*
 * Drives the card screen and the profile and company screens under Robolectric. Each test seeds
 * rows through Store, signs a user in with signIn and starts an activity. It then waits until the
 * views or the Store rows reach the expected state. The static helpers read views by id (text,
 * error, shown, background) or fill them (type), and takePhoto walks a photo chooser's camera item
 * through to the result callback. Preferences such as role and logintype are written before a
 * screen is started, because the screen started next is the one that reflects them.
 */
package com.meltaren.Digicards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import com.meltaren.Digicards.Activity.Activity.AboutCompany;
import com.meltaren.Digicards.Activity.Activity.AboutUS;
import com.meltaren.Digicards.Activity.Activity.Achievement;
import com.meltaren.Digicards.Activity.Activity.Company;
import com.meltaren.Digicards.Activity.Activity.CompanyLogo;
import com.meltaren.Digicards.Activity.Activity.CompanySetting;
import com.meltaren.Digicards.Activity.Activity.Contact_Details;
import com.meltaren.Digicards.Activity.Activity.DashBoard;
import com.meltaren.Digicards.Activity.Activity.EditorPage;
import com.meltaren.Digicards.Activity.Activity.EmployeeProfile;
import com.meltaren.Digicards.Activity.Activity.MY_Profile;
import com.meltaren.Digicards.Activity.Activity.Viewcart;
import java.util.Map;
import net.dankito.richtexteditor.android.RichTextEditor;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.Store;

/** The card (Viewcart) and the profile screens: company, contact details, own and employee profile. */
public class CardTest extends AppTest {

    /** A subscribed user: "1" individual, "2" company admin; signed in. */
    private static Map<String, String> signIn(String corporate) {
        // Builds a subscribed account whose end_date lies far ahead. The role follows the
        // argument: "2" gives company_admin and anything else gives individual. The returned row
        // carries the "id" that the tests reuse as user_id in later rows.
        Map<String, String> user = Store.insert("users", "login_user_name", "anna", "password", "secret",
                "user_name", "Anna", "email_id", "anna@card.test", "mobile_no", "9876500000",
                "corporate_user", corporate, "role", corporate.equals("2") ? "company_admin" : "individual",
                "user_type", "1", "template_id", "1", "end_date", "2099-01-01 00:00:00");
        // Runs before any screen is started, since every test calls signIn (or sets up
        // preferences) first and only then calls start.
        session(user);
        return user;
    }

    /**
     * Also works for EditText, because EditText extends TextView, so both labels and input fields
     * are read the same way.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Returns null rather than an empty string when no error is set, so a test can assertNull a
     * field that passed validation.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Returns the raw visibility constant, so the tests compare it with View.VISIBLE or View.GONE.
     */
    private static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Casts the background to ColorDrawable, so a view with any other background kind throws
     * ClassCastException. The colour comes back as ARGB: a saved code of 3366CC reads as
     * 0xFF3366CC.
     */
    private static int background(Activity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    /** Taps the photo view, takes "Take Photo" and answers the camera with a small picture. */
    private static void takePhoto(Activity activity, int id) {
        // The permission is granted before the click, so it is already held when the chooser's
        // camera item is picked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(activity, id);
        // The last chooser shown: a late reply of an earlier screen may show a ProgressDialog after it.
        androidx.appcompat.app.AlertDialog chooser = null;
        // Keeps the last androidx AlertDialog among all dialogs shown. If none is found, chooser
        // stays null and the item click below throws NullPointerException.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof androidx.appcompat.app.AlertDialog) chooser = (androidx.appcompat.app.AlertDialog) dialog;
        }
        // Position 0 is the "Take Photo" item of the chooser.
        chooser.getListView().performItemClick(null, 0, 0);
        // The capture request is read from the for-result queue because its intent is needed to
        // address the reply below.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity(); // the same camera intent, kept apart from the screens started later
        // Answers RESULT_OK with a 4x4 ARGB_8888 bitmap under the "data" extra, which is where a
        // camera capture returns its thumbnail.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void cardShowsWhatWasSavedAndIsRecoloured() {
        // The individual account ("1") gets the full set of card data seeded below: contact, two
        // education rows, one skill, two social links, two products and a colour code.
        String id = signIn("1").get("id");
        Store.insert("contact", "user_id", id, "mobile_no", "111", "email_id", "sales@card.test",
                "whatsapp_no", "222", "address", "", "skype_id", "anna.s");
        Store.insert("education", "user_id", id, "edu_name", "BSc", "edu_duration", "3", "edu_description", "");
        Store.insert("education", "user_id", id, "edu_name", "MSc", "edu_duration", "2", "edu_description", "");
        Store.insert("skills", "user_id", id, "skill_name", "Java", "skill_value", "80");
        Store.insert("social_links", "user_id", id, "social_media_link", "Facebook", "link_name", "fb.com/anna");
        Store.insert("social_links", "user_id", id, "social_media_link", "Twitter", "link_name", "x.com/anna");
        Store.insert("products", "user_id", id, "product_name", "Tea", "product_flag", "1", "image_name1", "tea.jpg");
        // Cup has product_flag "0", unlike Tea, and the services list is expected to hold only one
        // of the two products.
        Store.insert("products", "user_id", id, "product_name", "Cup", "product_flag", "0");
        Store.insert("color_codes", "user_id", id, "template_id", "1", "color_code", "3366CC");

        Viewcart card = start(Viewcart.class);
        RecyclerView follow = card.findViewById(R.id.profilelayout);
        RecyclerView services = card.findViewById(R.id.serviceProduct);
        // Waits for two things: the services adapter to be set and the background to reach the
        // saved colour. For example, code 3366CC with full alpha gives 0xFF3366CC.
        waitFor(() -> services.getAdapter() != null && background(card, R.id.backlayout) == 0xFF3366CC);
        // The two social_links rows give two rows in the follow list.
        assertEquals(2, follow.getAdapter().getItemCount());
        assertEquals(1, services.getAdapter().getItemCount());
        // The email and phone are those of the contact row, not the account's own email_id and
        // mobile_no.
        assertEquals("sales@card.test", text(card, R.id.email_me));
        assertEquals("111", text(card, R.id.call_me));
        // Each of these sections has seeded data; lay_skype_id shows because skype_id is "anna.s".
        for (int shownId : new int[] {R.id.lay_education, R.id.lay_skill, R.id.lay_product, R.id.follwolayout, R.id.lay_skype_id}) {
            assertEquals(View.VISIBLE, shown(card, shownId));
        }
        // No rows exist for experience, testimonials, company, gallery or web. The address is
        // seeded as "", so the address and location sections are hidden as well.
        for (int hidden : new int[] {R.id.lay_exp, R.id.lay_testimonial, R.id.lay_company, R.id.lay_gallery,
                R.id.lay_address, R.id.lay_location, R.id.lay_web}) {
            assertEquals(View.GONE, shown(card, hidden));
        }

        click(card, R.id.colorpicker);
        // Accepts the colour picker with its positive button. The wait below needs the stored code
        // to differ from 3366CC while exactly one row remains, so the pick replaces the user's
        // colour row instead of adding a second one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> Store.find("color_codes", "user_id", id).size() == 1
                && !"3366CC".equals(Store.first("color_codes", "user_id", id).get("color_code")));
        // Turns the stored hex code into opaque ARGB: it parses the code in base 16 and ORs in
        // 0xFF000000, so "3366CC" would give 0xFF3366CC.
        int chosen = 0xFF000000 | Integer.parseInt(Store.first("color_codes", "user_id", id).get("color_code"), 16);
        waitFor(() -> background(card, R.id.backlayout) == chosen);
    }

    @Test
    public void companyDetailsLoadSaveAndLogo() {
        // With an individual account the Company screen edits the same company row that is seeded
        // here.
        String id = signIn("1").get("id");
        Store.insert("company", "user_id", id, "company_name", "Tea House", "company_tag_line", "Fresh",
                "about_company", "<b>Since 1990</b>", "youtube_link", "", "map_link", "", "company_url", "");
        Company company = start(Company.class);
        waitFor(() -> text(company, R.id.comp_name).equals("Tea House"));
        // The about text is loaded into the rich text editor as the stored HTML, tags included.
        assertEquals("<b>Since 1990</b>", ((RichTextEditor) company.findViewById(R.id.comp_about)).getHtml());
        type(company, R.id.comp_url, "teahouse.test");
        click(company, R.id.comp_submit);
        // Waits on the Store row, because the save is confirmed only by company_url changing.
        waitFor(() -> "teahouse.test".equals(Store.first("company", "user_id", id).get("company_url")));

        click(company, R.id.company_profile);
        // Robolectric records the started intent but does not launch the activity, so the test
        // checks its target and then starts CompanyLogo itself.
        assertEquals(CompanyLogo.class.getName(), waitForStart(company).getComponent().getClassName());
        CompanyLogo logo = start(CompanyLogo.class);
        // The users row has no company_logo yet, which is why this toast is expected.
        waitForToast("No Company Logo");
        takePhoto(logo, R.id.change_logo);
        waitForToast("Image uploaded successfully");
        // After the upload, the users row names the file, and Store.file finds its bytes under
        // company_logo.
        String name = Store.first("users", "id", id).get("company_logo");
        assertNotNull(Store.file("company_logo", name));
    }

    @Test
    public void companySettingOfACompanyAccount() {
        // A company_admin account is signed in here; CompanySetting is the company screen used for
        // that role in this test.
        String id = signIn("2").get("id");
        Store.insert("company", "user_id", id, "company_name", "Tea Ltd", "company_tag_line", "Fresh",
                "about_company", "<p>About</p>", "youtube_link", "yt", "map_link", "map", "company_url", "tea.test");
        CompanySetting setting = start(CompanySetting.class);
        // Waits on the URL field as the sign that the seeded row has been loaded.
        waitFor(() -> text(setting, R.id.comp_url).equals("tea.test"));
        type(setting, R.id.comp_name, "Tea Group");
        click(setting, R.id.comp_submit);
        waitForToast("Company data has been saved successfully");
        Map<String, String> row = Store.first("company", "user_id", id);
        assertEquals("Tea Group", row.get("company_name"));
        // about_company is not edited on this screen, yet it survives the save unchanged.
        assertEquals("<p>About</p>", row.get("about_company"));

        click(setting, R.id.about_company);
        // getNextStartedActivity takes intents in the order they were started, so each click is
        // checked right after it.
        assertEquals(AboutCompany.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(setting, R.id.comp_achievement);
        assertEquals(Achievement.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(setting, R.id.company_profile);
        assertEquals(CompanyLogo.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void companyAboutTextIsEditedAndSaved() {
        String id = signIn("2").get("id");
        Store.insert("company", "user_id", id, "company_name", "Tea Ltd", "company_tag_line", "Fresh",
                "about_company", "<b>Old</b>", "youtube_link", "", "map_link", "", "company_url", "");
        AboutCompany about = start(AboutCompany.class);
        // The about text is shown rendered: "<b>Old</b>" appears as "Old".
        waitFor(() -> text(about, R.id.about_text).equals("Old"));
        click(about, R.id.edit_about);
        Intent edit = waitForStart(about);
        // The editor is handed the raw HTML, tags included, under the "about" extra.
        assertEquals("<b>Old</b>", edit.getStringExtra("about"));

        // The editor is started with the very intent AboutCompany started, so it receives the same
        // extras.
        EditorPage editor = start(EditorPage.class, edit);
        ((RichTextEditor) editor.findViewById(R.id.editor)).setHtml("<i>New</i>");
        click(editor, R.id.comp_submit);
        Intent back = waitForStart(editor);
        // The editor sends the user back to AboutCompany with flag "1" after saving.
        assertEquals("1", back.getStringExtra("flag"));
        AboutCompany saved = start(AboutCompany.class, back);
        waitFor(() -> text(saved, R.id.about_text).equals("New"));
        // Only about_company changes; company_name keeps its seeded value.
        assertEquals("<i>New</i>", Store.first("company", "user_id", id).get("about_company"));
        assertEquals("Tea Ltd", Store.first("company", "user_id", id).get("company_name"));
    }

    @Test
    public void contactDetailsLoadSaveAndAreReadOnlyForAnEmployee() {
        String id = signIn("2").get("id");
        // whatsapp_no is seeded empty so the save below can be seen filling it.
        Store.insert("contact", "user_id", id, "mobile_no", "111", "whatsapp_no", "", "address", "Main St", "skype_id", "");
        Contact_Details contact = start(Contact_Details.class);
        waitFor(() -> text(contact, R.id.con_phone).equals("111"));
        assertEquals("Main St", text(contact, R.id.con_address));
        type(contact, R.id.con_whats, "333");
        click(contact, R.id.con_submit);
        waitFor(() -> "333".equals(Store.first("contact", "user_id", id).get("whatsapp_no")));
        // The seeded contact row had no email_id, so after the save it holds the account's email.
        assertEquals("anna@card.test", Store.first("contact", "user_id", id).get("email_id"));

        // The role is switched to company_employee in preferences before the next start, and that
        // screen shows the same data read-only.
        prefs().edit().putString("role", "company_employee").commit();
        Contact_Details readOnly = start(Contact_Details.class);
        waitFor(() -> text(readOnly, R.id.con_phone).equals("111"));
        // In read-only mode the phone field is disabled and the submit button is gone.
        assertFalse(readOnly.findViewById(R.id.con_phone).isEnabled());
        assertEquals(View.GONE, shown(readOnly, R.id.con_submit));
    }

    @Test
    public void ownProfileLoadSaveAndPhoto() {
        String id = signIn("1").get("id");
        // Writes profession straight into the Store row map that Store.first returns, before the
        // screen loads it.
        Store.first("users", "id", id).put("profession", "Baker");
        Store.insert("about_me", "user_id", id, "about_me", "I bake.", "social_link", "");
        AboutUS profile = start(AboutUS.class);
        waitFor(() -> text(profile, R.id.about_me).equals("I bake."));
        assertEquals("Anna", text(profile, R.id.about_name));
        assertEquals("Baker", text(profile, R.id.about_profession));
        type(profile, R.id.about_profession, "Chef");
        type(profile, R.id.about_me, "I cook.");
        click(profile, R.id.about_submit);
        // The save is checked in three places: the users row, the about_me row and the profession
        // kept in preferences.
        waitForToast("About User data has been saved successfully");
        assertEquals("Chef", Store.first("users", "id", id).get("profession"));
        assertEquals("I cook.", Store.first("about_me", "user_id", id).get("about_me"));
        assertEquals("Chef", prefs().getString("profession", ""));

        takePhoto(profile, R.id.profilePic);
        waitForToast("Image uploaded successfully");
        assertNotNull(Store.file("profile_image", Store.first("users", "id", id).get("profile_image")));
    }

    @Test
    public void employeeProfileLoadEditAndPhoto() {
        String id = signIn("2").get("id");
        // The employee row is tied to the admin through user_id and carries company_uniqueid "DC"
        // followed by the admin's id.
        String empId = Store.insert("employees", "user_id", id, "emp_name", "Ben", "email", "ben@card.test",
                "mobile_no", "555", "designation", "Clerk", "login_user_name", "ben", "password", "pw", "status", "1",
                "company_uniqueid", "DC" + id).get("id");
        // These preferences make the session an employee one and tell EmployeeProfile which
        // employee row to load.
        prefs().edit().putString("role", "company_employee").putString("emp_id", empId)
                .putString("company_uniqueid", "DC" + id).commit();
        EmployeeProfile profile = start(EmployeeProfile.class);
        waitFor(() -> text(profile, R.id.emp_name).equals("Ben"));
        assertEquals("Clerk", text(profile, R.id.emp_designamtion));

        takePhoto(profile, R.id.emp_profilePic);
        waitForToast("Image uploaded successfully");
        // An employee photo is stored under employee_profile and named in the employee row, not in
        // the users row.
        assertNotNull(Store.file("employee_profile", Store.first("employees", "id", empId).get("profile_image")));

        type(profile, R.id.emp_designamtion, "Manager");
        // Edit_user saves the form and starts DashBoard.
        click(profile, R.id.Edit_user);
        assertEquals(DashBoard.class.getName(), waitForStart(profile).getComponent().getClassName());
        assertEquals("Manager", Store.first("employees", "id", empId).get("designation"));
        // The edit keeps company_uniqueid as it was.
        assertEquals("DC" + id, Store.first("employees", "id", empId).get("company_uniqueid"));
    }

    @Test
    public void screensSurviveAFailingServer() {
        String id = signIn("2").get("id");
        // EmployeeProfile needs an emp_id in preferences, so a minimal employee row is inserted
        // even though the server will fail.
        prefs().edit().putString("emp_id", Store.insert("employees", "user_id", id, "emp_name", "Ben").get("id")).commit();
        serverDown(true);
        start(Company.class);
        // With the server down, Company shows two separate toasts, one for the data and one for
        // the picture. The trailing space is part of the expected text.
        waitFor(() -> ShadowToast.showedToast("No Company data ") && ShadowToast.showedToast("No Profile Image"));
        // The toast record is cleared so the next check sees only the toasts of EmployeeProfile.
        ShadowToast.reset();
        start(EmployeeProfile.class);
        waitFor(() -> ShadowToast.showedToast("No Data") && ShadowToast.showedToast("No Profile Image"));
        start(Viewcart.class);
        waitForToast("Try Again");
    }

    /** A card row rebound from an item with an image to one without shows no image (as when recycled). */
    @Test
    public void reboundCardRowsDropTheEarlierImage() {
        String id = signIn("1").get("id");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes a real 4x4 PNG, so the stored image files decode for the rows that name them.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Store.putFile("social_media_image", "fb.png", png.toByteArray());
        Store.putFile("paymentModeImages", "upi.png", png.toByteArray());
        Store.insert("social_links", "user_id", id, "social_media_link", "Facebook", "link_name", "fb", "user_social_media_image", "fb.png");
        // The second row of each list names no image ("") and serves as the rebind target.
        Store.insert("social_links", "user_id", id, "social_media_link", "Skype", "link_name", "sk", "user_social_media_image", "");
        Store.insert("payment_links", "user_id", id, "social_media_link", "UPI", "link_name", "anna@bank", "user_social_media_image", "upi.png");
        Store.insert("payment_links", "user_id", id, "social_media_link", "Cash", "link_name", "", "user_social_media_image", "");
        Viewcart card = start(Viewcart.class);
        // The payment list is waited for because the loop below reads both adapters.
        waitFor(() -> ((RecyclerView) card.findViewById(R.id.paymentlink)).getAdapter() != null);
        for (int list : new int[] {R.id.profilelayout, R.id.paymentlink}) {
            RecyclerView rows = card.findViewById(list);
            RecyclerView.Adapter adapter = rows.getAdapter();
            // Creates a holder straight from the adapter with view type 0, apart from the holders
            // the RecyclerView lays out itself.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, 0);
            ImageView circle = holder.itemView.findViewById(R.id.circle_image);
            // Binding row 0, which has an image, loads it asynchronously. The loop therefore idles
            // the main looper in 100 ms steps for up to 10 seconds until a drawable appears.
            adapter.bindViewHolder(holder, 0);
            long end = System.currentTimeMillis() + 10_000;
            while (circle.getDrawable() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertNotNull(circle.getDrawable());
            // Rebinding the same holder to row 1, which has no image, must clear the drawable at
            // once, because the assertion follows without idling.
            adapter.bindViewHolder(holder, 1);
            assertNull(circle.getDrawable());
        }
    }

    @Test
    public void emptyCardHidesEverySectionAndUsesTheAccountsDetails() {
        // No card rows are seeded at all.
        signIn("1");
        Viewcart card = start(Viewcart.class);
        waitFor(() -> ((RecyclerView) card.findViewById(R.id.serviceProduct)).getAdapter() != null
                && background(card, R.id.backlayout) == 0xFF1565C0);
        // Without a contact row, email and phone come from the account's email_id and mobile_no.
        assertEquals("anna@card.test", text(card, R.id.email_me));
        assertEquals("9876500000", text(card, R.id.call_me));
        for (int hidden : new int[] {R.id.lay_education, R.id.lay_skill, R.id.lay_exp, R.id.lay_testimonial,
                R.id.com_lay_testimonial, R.id.lay_product, R.id.lay_company, R.id.lay_gallery, R.id.follwolayout,
                R.id.servicelable}) {
            assertEquals(View.GONE, shown(card, hidden));
        }
    }

    @Test
    public void cardTilesOpenTheProfileOfTheLoginTypeAndRole() {
        // The individual account opens AboutUS from the email tile and Company from the company
        // tile.
        signIn("1");
        Viewcart card = start(Viewcart.class);
        click(card, R.id.lay_email_me);
        assertEquals(AboutUS.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        click(card, R.id.lay_company);
        assertEquals(Company.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());

        // logintype "2" together with company_admin sends the tiles to MY_Profile and
        // CompanySetting instead.
        prefs().edit().putString("logintype", "2").putString("role", "company_admin").commit();
        Viewcart admin = start(Viewcart.class);
        click(admin, R.id.lay_callme);
        assertEquals(MY_Profile.class.getName(), shadowOf(admin).getNextStartedActivity().getComponent().getClassName());
        click(admin, R.id.lay_web);
        assertEquals(CompanySetting.class.getName(), shadowOf(admin).getNextStartedActivity().getComponent().getClassName());

        // Only the role changes here, so the employee's tile opens EmployeeProfile.
        prefs().edit().putString("role", "company_employee").commit();
        Viewcart employee = start(Viewcart.class);
        click(employee, R.id.lay_skype_id);
        assertEquals(EmployeeProfile.class.getName(), shadowOf(employee).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingRequiredFieldsAreRefused() {
        String id = signIn("2").get("id");
        Company company = start(Company.class);
        click(company, R.id.comp_submit);
        // Fields are checked one at a time, in order. The tag line error appears only after the
        // name is filled, and each message ends with a space.
        assertEquals("Please Enter Company Name ", error(company, R.id.comp_name));
        type(company, R.id.comp_name, "Tea");
        click(company, R.id.comp_submit);
        assertEquals("Please Enter Company Tag Line ", error(company, R.id.comp_tag));

        CompanySetting setting = start(CompanySetting.class);
        click(setting, R.id.comp_submit);
        assertEquals("Please Enter Company Name ", error(setting, R.id.comp_name));
        type(setting, R.id.comp_name, "Tea");
        click(setting, R.id.comp_submit);
        assertEquals("Please Enter Company Tag Line ", error(setting, R.id.comp_tag));

        Contact_Details contact = start(Contact_Details.class);
        click(contact, R.id.con_submit);
        assertEquals("Please Enter Phone no. ", error(contact, R.id.con_phone));
        type(contact, R.id.con_phone, "111");
        // The email is emptied explicitly before submitting so the email check is the one that
        // reports.
        type(contact, R.id.con_email, "");
        click(contact, R.id.con_submit);
        assertEquals("Please Enter Email Id ", error(contact, R.id.con_email));
        type(contact, R.id.con_email, "a@b.test");
        click(contact, R.id.con_submit);
        assertEquals("Please Enter Address. ", error(contact, R.id.con_address));
        // None of the refused submits created a company or contact row.
        assertNull(Store.first("company", "user_id", id));
        assertNull(Store.first("contact", "user_id", id));
    }

    @Test
    public void aPhotoNotPickedUploadsNothing() {
        String id = signIn("1").get("id");
        CompanyLogo logo = start(CompanyLogo.class);
        waitForToast("No Company Logo");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // This screen's chooser is opened from company_logo, and item 1 below is the gallery pick.
        click(logo, R.id.company_logo);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(logo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A cancelled pick with null data shows a toast and uploads nothing.
        shadowOf(logo).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertEquals("You haven't picked Image", ShadowToast.getTextOfLatestToast());
        // Store.value reads the column as "", so the logo name stays empty after the cancel.
        assertEquals("", Store.value(Store.first("users", "id", id), "company_logo"));
    }
}
