/*
 * Exercises the payment screens: Payment_link lists a user's payment links, App_Payment adds or
 * renames payment names and adds or edits links, and Viewcart shows the links on the card. Most
 * tests start Payment_link, press fab or editnames, and replay the started intent into
 * App_Payment, waiting each time for the screen's loading dialog to close. Outcomes are read from
 * toasts and from the payment_names and payment_links rows in Store, whose held maps are reread
 * after updates.
 */
package com.meltaren.Digicards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.meltaren.Digicards.Activity.Activity.App_Payment;
import com.meltaren.Digicards.Activity.Activity.Payment_link;
import com.meltaren.Digicards.Activity.Activity.Viewcart;
import com.reginald.editspinner.EditSpinner;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.Store;

/** Payment names and links: App_Payment, Payment_link with PaymentLinkAdapter, the links on the card. */
public class PaymentLinkTest extends AppTest {
    private static Map<String, String> user(String name, String role) {
        Map<String, String> user = Store.insert("users", "login_user_name", name, "user_name", name,
                "user_type", "1", "template_id", "1", "corporate_user", "1", "role", role);
        session(user);
        return user;
    }

    /**
     * Copies the row id into link_id, the key a payment link uses to point at its name.
     */
    private static Map<String, String> paymentName(String userId, String name) {
        Map<String, String> row = Store.insert("payment_names", "user_id", userId, "link_name", name,
                "paymentModeImage", "", "status", "1");
        row.put("link_id", row.get("id"));
        return row;
    }

    /** Payment_link's list once loaded with the given number of rows. */
    private static RecyclerView list(Payment_link screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.paymentrecy);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // The list is first measured and laid out at 1080x1920, because
        // findViewHolderForAdapterPosition returns holders only for rows that have been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the screen just started has its reply (its "Loading..." dialog closed). */
    private static <T extends Activity> T loaded(T screen) {
        // Relies on the latest dialog being the one the screen has just shown; waiting until it
        // closes means the reply was handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        return screen;
    }

    /** Opens App_Payment from Payment_link's button (fab or editnames), once both have loaded. */
    private static App_Payment openForm(int button) {
        // Payment_link must finish loading before the press, and App_Payment starts from the
        // intent that the press produced.
        Payment_link links = loaded(start(Payment_link.class));
        click(links, button);
        return loaded(start(App_Payment.class, waitForStart(links)));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String toastOnClick(Activity activity, int id) {
        // Toasts are cleared first so waitForToast returns this click's toast; then any loading
        // dialog the click opened is waited out.
        ShadowToast.reset();
        click(activity, id);
        String toast = waitForToast();
        loaded(activity);
        return toast;
    }

    /** Takes a photo in the Add Photo dialog of the given image view; the camera answers a bitmap. */
    private static void takePhoto(App_Payment form, int imageView) {
        // With CAMERA granted, the first Add Photo option goes straight to the capture intent,
        // which is answered with a 40x40 bitmap under the data extra.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(form, imageView);
        androidx.appcompat.app.AlertDialog options = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void addPaymentNameWithImageThenRenameIt() {
        String uid = user("anna", "individual").get("id");
        App_Payment form = openForm(R.id.fab);
        // viewpayment shows the new-name form; row 1 of the image grid picks the mode image that
        // add_remark saves with the name.
        click(form, R.id.viewpayment);
        type(form, R.id.another_remark, "UPI");
        row(form.findViewById(R.id.paymentimg), 1).performClick();
        assertEquals("Payment name has been added successfully", toastOnClick(form, R.id.add_remark));
        Map<String, String> name = Store.first("payment_names", "user_id", uid, "link_name", "UPI");
        assertNotNull(Store.file("paymentModeImages", name.get("paymentModeImage")));
        EditSpinner spinner = form.findViewById(R.id.paymentlink);
        // The add form's name spinner then holds the single new name.
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 1);

        form = openForm(R.id.editnames);
        ((EditSpinner) form.findViewById(R.id.paymentlinklist)).setText("UPI");
        assertEquals("UPI", ((EditText) form.findViewById(R.id.another_remark)).getText().toString());
        type(form, R.id.another_remark, "BHIM UPI");
        assertEquals("Payment name has been updated successfully", toastOnClick(form, R.id.submit_upadate));
        // The held row map shows that the rename landed on the same row.
        assertEquals("BHIM UPI", name.get("link_name"));
    }

    @Test
    public void addTwoLinksEditOneDeleteOne() {
        String uid = user("anna", "individual").get("id");
        paymentName(uid, "UPI");
        App_Payment form = openForm(R.id.fab);
        type(form, R.id.url_name, "anna@bank");
        // A link name with no payment name chosen is refused, and nothing is stored.
        assertEquals("Please Select Payment Url", toastOnClick(form, R.id.submit_skill));
        assertEquals(0, Store.rows("payment_links").size());

        ((EditSpinner) form.findViewById(R.id.paymentlink)).setText("UPI");
        // The photo attached to addqr is stored as the link's QR image, and the chosen name goes
        // into social_media_link.
        takePhoto(form, R.id.addqr);
        assertEquals("Payment link has been added successfully", toastOnClick(form, R.id.submit_skill));
        assertEquals(Payment_link.class.getName(), waitForStart(form).getComponent().getClassName());
        Map<String, String> first = Store.first("payment_links", "link_name", "anna@bank");
        assertEquals("UPI", first.get("social_media_link"));
        assertNotNull(Store.file("paymentModeImages", first.get("qr_image")));

        form = openForm(R.id.fab);
        ((EditSpinner) form.findViewById(R.id.paymentlink)).setText("UPI");
        type(form, R.id.url_name, "9876543210");
        assertEquals("Payment link has been added successfully", toastOnClick(form, R.id.submit_skill));
        // Without a photo, the second link's qr_image stays empty.
        assertEquals("", Store.first("payment_links", "link_name", "9876543210").get("qr_image"));

        Payment_link links = loaded(start(Payment_link.class));
        RecyclerView list = list(links, 2);
        assertEquals("anna@bank", ((TextView) row(list, 0).findViewById(R.id.ac_desc)).getText().toString());
        // The edit button opens App_Payment with the link's name in update_url_name.
        row(list, 0).findViewById(R.id.ac_edit).performClick();
        form = loaded(start(App_Payment.class, shadowOf(links).getNextStartedActivity()));
        assertEquals("anna@bank", ((EditText) form.findViewById(R.id.update_url_name)).getText().toString());
        type(form, R.id.update_url_name, "anna@newbank");
        assertEquals("Payment link has been updated successfully", toastOnClick(form, R.id.updatepay));
        assertEquals("anna@newbank", first.get("link_name"));

        links = loaded(start(Payment_link.class));
        list = list(links, 2);
        // Deleting row 1 after confirming drops that link from the list and from Store, and the
        // first link stays.
        row(list, 1).findViewById(R.id.delete).performClick();
        ShadowToast.reset();
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Payment details has been deleted successfully", waitForToast());
        list(links, 1);
        assertEquals(1, Store.rows("payment_links").size());
        assertNull(Store.first("payment_links", "link_name", "9876543210"));
    }

    /** Opens the card and waits for its lists; a list's rows show only while it and its parents do. */
    private static Viewcart card() {
        Viewcart card = start(Viewcart.class);
        waitFor(() -> ((RecyclerView) card.findViewById(R.id.paymentlink)).getAdapter() != null);
        return card;
    }

    @Test
    public void servicesAndPaymentLinksEachShowOnTheCardAndALinkOpensPaymentLink() {
        String uid = user("anna", "individual").get("id");
        // A product with product_flag 1 shows in the visible services list.
        Map<String, String> tea = Store.insert("products", "user_id", uid, "product_name", "Tea", "product_flag", "1");
        RecyclerView services = card().findViewById(R.id.serviceProduct);
        assertEquals(1, services.getAdapter().getItemCount());
        assertTrue(services.isShown());

        // The product is removed from the Store rows directly before the next card loads.
        Store.rows("products").remove(tea);
        String upi = paymentName(uid, "UPI").get("link_id");
        Store.insert("payment_links", "user_id", uid, "link_id", upi, "social_media_link", "UPI",
                "link_name", "9876543210", "user_social_media_image", "", "qr_image", "", "color_code", "0198dd");
        Viewcart card = card();
        RecyclerView paymentlink = card.findViewById(R.id.paymentlink);
        assertTrue(paymentlink.isShown());
        View link = row(paymentlink, 0);
        assertEquals("9876543210", ((TextView) link.findViewById(R.id.data_name)).getText().toString());
        assertEquals("UPI", ((TextView) link.findViewById(R.id.data_link)).getText().toString());

        // Tapping a link row opens Payment_link with flag Social, which then lists the one link.
        link.findViewById(R.id.lay_card).performClick();
        Intent open = shadowOf(card).getNextStartedActivity();
        assertEquals("Social", open.getStringExtra("flag"));
        list(loaded(start(Payment_link.class, open)), 1);
    }

    @Test
    public void renameReachesTheLinksAndNeedsAPickedUniqueName() {
        String uid = user("anna", "individual").get("id");
        paymentName(uid, "UPI");
        Map<String, String> paytm = paymentName(uid, "Paytm");
        Map<String, String> link = Store.insert("payment_links", "user_id", uid, "link_id", paytm.get("link_id"),
                "social_media_link", "Paytm", "link_name", "9876543210");
        App_Payment form = openForm(R.id.editnames);
        type(form, R.id.another_remark, "Wallet");
        // A rename with no name picked is refused.
        assertEquals("Please select a payment name", toastOnClick(form, R.id.submit_upadate));

        ((EditSpinner) form.findViewById(R.id.paymentlinklist)).setText("Paytm");
        type(form, R.id.another_remark, "UPI");
        // A new name equal to another existing name is refused.
        assertEquals("Payment name already exists", toastOnClick(form, R.id.submit_upadate));
        type(form, R.id.another_remark, "Paytm Wallet");
        assertEquals("Payment name has been updated successfully", toastOnClick(form, R.id.submit_upadate));
        // The rename reaches the link whose link_id points at that name.
        assertEquals("Paytm Wallet", link.get("social_media_link"));
    }

    @Test
    public void formsRefuseMissingNameImageOrLink() {
        String uid = user("anna", "individual").get("id");
        paymentName(uid, "UPI");
        App_Payment form = openForm(R.id.fab);
        ((EditSpinner) form.findViewById(R.id.paymentlink)).setText("UPI");
        // A link with a chosen payment name but no link name is refused. Adding a name is then
        // refused first with the name empty and then with no image, so only the seeded name exists
        // and no link.
        assertEquals("Please Enter Name", toastOnClick(form, R.id.submit_skill));
        click(form, R.id.viewpayment);
        assertEquals("Please Enter Payment  link", toastOnClick(form, R.id.add_remark));
        type(form, R.id.another_remark, "Paytm");
        assertEquals("Please Attach Image ", toastOnClick(form, R.id.add_remark));
        assertEquals(1, Store.rows("payment_names").size());
        assertEquals(0, Store.rows("payment_links").size());
    }

    @Test
    public void paymentFormSurvivesAFailingServer() {
        user("anna", "individual");
        Payment_link links = loaded(start(Payment_link.class));
        click(links, R.id.fab);
        Intent form = waitForStart(links);
        // The form intent is taken while the server is up; App_Payment then starts against a
        // failing server and reports No Data.
        serverDown(true);
        ShadowToast.reset();
        start(App_Payment.class, form);
        waitForToast("No Data");
    }

    @Test
    public void employeesOnlyViewAndOtherUsersLinksStayApart() {
        Map<String, String> owner = user("anna", "company_admin");
        String upi = paymentName(owner.get("id"), "UPI").get("link_id");
        // social_id is set on each row after insert; the second row belongs to another user id and
        // must not be listed.
        Store.insert("payment_links", "user_id", owner.get("id"), "link_id", upi, "social_media_link", "UPI",
                "link_name", "anna@bank").put("social_id", "1");
        Store.insert("payment_links", "user_id", "99", "link_id", "7", "social_media_link", "Paytm",
                "link_name", "other").put("social_id", "2");
        // As company_employee, the owner's one link shows, but edit, delete, fab and editnames are
        // all hidden.
        prefs().edit().putString("role", "company_employee").commit();
        Payment_link links = loaded(start(Payment_link.class));
        View only = row(list(links, 1), 0);
        assertEquals(View.GONE, only.findViewById(R.id.ac_edit).getVisibility());
        assertEquals(View.GONE, only.findViewById(R.id.delete).getVisibility());
        assertEquals(View.GONE, links.findViewById(R.id.fab).getVisibility());
        assertEquals(View.GONE, links.findViewById(R.id.editnames).getVisibility());
    }
}
