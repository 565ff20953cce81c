/*
 * Tests the card-section screens under Robolectric: education, experience, skills, testimonials,
 * achievements, social names and links, gallery photos and videos, and services. A shared routine
 * drives any list screen and its form through two adds, an edit, a delete and a set of refused
 * submissions. After each step it compares the screen with the Store rows of the signed-in user.
 * Helpers wait for loading dialogs to close, answer confirmation dialogs, follow the next started
 * activity, and force list layout. Each test reads rows by the user id that the @Before method
 * stores.
 */
package com.meltaren.Digicards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.meltaren.Digicards.Activity.Activity.ADD_Experience;
import com.meltaren.Digicards.Activity.Activity.ADD_Skill;
import com.meltaren.Digicards.Activity.Activity.Achievement;
import com.meltaren.Digicards.Activity.Activity.Add_Achievement;
import com.meltaren.Digicards.Activity.Activity.Add_Social;
import com.meltaren.Digicards.Activity.Activity.Add_Testimonial;
import com.meltaren.Digicards.Activity.Activity.Add_Video;
import com.meltaren.Digicards.Activity.Activity.Education;
import com.meltaren.Digicards.Activity.Activity.Experience;
import com.meltaren.Digicards.Activity.Activity.ImageZooming;
import com.meltaren.Digicards.Activity.Activity.Intigration;
import com.meltaren.Digicards.Activity.Activity.Services;
import com.meltaren.Digicards.Activity.Activity.Skills;
import com.meltaren.Digicards.Activity.Activity.Social_link;
import com.meltaren.Digicards.Activity.Activity.Testimonial;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.Store;

/** The card sections: list screens, their add/edit forms, delete, and the stub server's tables. */
public class SectionsTest extends AppTest {
    private String userId;

    @Before
    public void signIn() {
        // Each test starts with a signed-in individual who already has a type and a template. The
        // row's id is kept so that rows() can filter every table by it.
        Map<String, String> user = Store.insert("users", "user_name", "anna", "user_type", "1",
                "template_id", "1", "corporate_user", "1", "role", "individual");
        session(user);
        userId = user.get("id");
    }

    /** Waits until no "Loading..." dialog shows. */
    private static void settle() {
        // Passes when the latest dialog is not a ProgressDialog, or is no longer showing. A screen
        // that never showed one passes at once.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void toast(String text) {
        // Polls until the most recent toast has exactly this text. An earlier toast with the same
        // text also passes.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Answers "Yes" in the confirmation dialog. */
    private static void yes() {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // ProgressDialog is a subclass of AlertDialog, so it is excluded explicitly. Otherwise
            // the loading dialog could be answered instead of the confirmation.
            return d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing();
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Pairs ids and texts by index. Fewer texts than ids throws; extra texts are ignored.
     */
    private static void fill(Activity a, int[] ids, String... texts) {
        for (int i = 0; i < ids.length; i++) {
            ((EditText) a.findViewById(ids[i])).setText(texts[i]);
        }
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next started intent and starts the target with that same intent, so extras
        // such as an edit id carry over. It then waits out the loading dialog.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T started = start(type, intent);
        settle();
        return started;
    }

    /** The list's row at the position, once the list shows count rows. */
    private static View row(Activity a, int listId, int count, int position) {
        RecyclerView list = a.findViewById(listId);
        // Waiting for the exact row count keeps the list from being read before a delete or reload
        // has taken effect.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // A fixed 1000x5000 layout makes the view holders exist, so
        // findViewHolderForAdapterPosition can return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<Map<String, String>> rows(String table) {
        // The tests index the result with get(0) and get(1), relying on rows coming back in
        // insertion order.
        return Store.find(table, "user_id", userId);
    }

    /**
     * One section through its list screen and form: adds two entries, edits the first (its first
     * field), deletes the second, then the form refuses each set of values with an empty required field.
     */
    private void section(Class<? extends Activity> list, Class<? extends Activity> form, String table, String column,
            int[] fields, int submit, int edit, String[] first, String[] second, String[]... refused) {
        // Each entry is added through a freshly started list screen, its add button, and the form.
        // Every save must return to the list screen.
        for (String[] values : new String[][] {first, second}) {
            Activity screen = start(list);
            settle();
            click(screen, R.id.fab);
            Activity f = next(screen, form);
            fill(f, fields, values);
            click(f, submit);
            assertEquals(list.getName(), waitForStart(f).getComponent().getClassName());
        }
        assertEquals(2, rows(table).size());
        // The column passed in must be the one that holds the form's first field, because it is
        // compared with the first value typed.
        assertEquals(second[0], rows(table).get(1).get(column));

        Activity screen = start(list);
        // The edit button on row 0 opens the same form with the entry's values already filled in.
        row(screen, R.id.categoryrecy, 2, 0).findViewById(edit).performClick();
        Activity f = next(screen, form);
        assertEquals(first[0], ((TextView) f.findViewById(fields[0])).getText().toString());
        ((EditText) f.findViewById(fields[0])).setText("Edited");
        click(f, submit);
        assertEquals(list.getName(), waitForStart(f).getComponent().getClassName());
        // The edit changes row 0 in place: the next check still finds exactly two rows.
        assertEquals("Edited", rows(table).get(0).get(column));

        screen = start(list);
        // Deleting row 1 asks for confirmation. The list must then shrink to one row, and the
        // edited entry is the one that remains.
        row(screen, R.id.categoryrecy, 2, 1).findViewById(R.id.delete).performClick();
        yes();
        View left = row(screen, R.id.categoryrecy, 1, 0);
        assertEquals(1, rows(table).size());
        assertEquals("Edited", rows(table).get(0).get(column));
        assertNotNull(left);

        click(screen, R.id.fab);
        f = next(screen, form);
        // Each refused set fills every field on the same form. The table must stay at one row and
        // no screen may be started.
        for (String[] values : refused) {
            fill(f, fields, values);
            click(f, submit);
            // settle() waits out any loading dialog the submit opened before the table is checked.
            settle();
            assertEquals(1, rows(table).size());
            assertNull(shadowOf(f).getNextStartedActivity());
        }
    }

    /**
     * Education and experience share the ADD_Experience form with name, duration and description
     * fields. The list screen decides which table the entry goes to.
     */
    private static final int[] EXPERIENCE_FORM = {R.id.Exp_name, R.id.exp_duration, R.id.exp_desc};

    @Test
    public void educationAndExperience() {
        // Education refuses an empty description and then an empty name. Experience refuses an
        // empty description and then an empty duration.
        section(Education.class, ADD_Experience.class, "education", "edu_name", EXPERIENCE_FORM, R.id.add_exp,
                R.id.ac_edit, new String[] {"BSc", "3 years", "Physics"}, new String[] {"MSc", "2 years", "Optics"},
                new String[] {"PhD", "4 years", ""}, new String[] {"", "4 years", "Physics"});
        section(Experience.class, ADD_Experience.class, "experience", "experience_name", EXPERIENCE_FORM, R.id.add_exp,
                R.id.ac_edit, new String[] {"Tester", "1 year", "Apps"}, new String[] {"Lead", "5 years", "Team"},
                new String[] {"Chief", "1 year", ""}, new String[] {"Chief", "", "Team"});
    }

    @Test
    public void skills() {
        // A skill needs both a name and a value, and an empty value is refused.
        section(Skills.class, ADD_Skill.class, "skills", "skill_name", new int[] {R.id.sk_name, R.id.sk_value},
                R.id.submit_skill, R.id.edit_skill, new String[] {"Java", "90"}, new String[] {"SQL", "70"},
                new String[] {"Go", ""});
    }

    @Test
    public void testimonials() {
        // A testimonial with an empty message is refused.
        section(Testimonial.class, Add_Testimonial.class, "testimonials", "testimonial_name",
                new int[] {R.id.testi_name, R.id.testi_tag, R.id.testi_message}, R.id.submit_testi, R.id.edit_testi,
                new String[] {"Bob", "CEO", "Great work"}, new String[] {"Eve", "CTO", "Fast"},
                new String[] {"Max", "CFO", ""});
    }

    @Test
    public void achievements() {
        // Achievements use ac_edit as their edit button, and an empty description is refused.
        section(Achievement.class, Add_Achievement.class, "achievements", "achievement_name",
                new int[] {R.id.ach_name, R.id.ach_desc}, R.id.submit_ach, R.id.ac_edit,
                new String[] {"Award", "Best shop"}, new String[] {"Prize", "Top seller"}, new String[] {"Medal", ""});
    }

    @Test
    public void socialPlatformNames() {
        // Each platform name is added with an image, picked as row 1 of the three-row image list
        // shown after viewpayment is clicked.
        for (String name : new String[] {"Facebook", "Instagram"}) {
            Social_link links = start(Social_link.class);
            settle();
            click(links, R.id.fab);
            Add_Social add = next(links, Add_Social.class);
            click(add, R.id.viewpayment);
            ((EditText) add.findViewById(R.id.another_remark)).setText(name);
            row(add, R.id.paymentimg, 3, 1).findViewById(R.id.medialay).performClick();
            click(add, R.id.add_remark);
            toast("Data has been saved successfully");
        }
        assertEquals(2, rows("social_names").size());
        // The uploaded image is kept as a file under social_media_image, named by the row's
        // image_name.
        assertNotNull(Store.file("social_media_image", rows("social_names").get(1).get("image_name")));

        Social_link links = start(Social_link.class);
        settle();
        click(links, R.id.update_names);
        Add_Social update = next(links, Add_Social.class);
        ((EditText) update.findViewById(R.id.paymentlinklist)).setText("Instagram");
        EditText name = update.findViewById(R.id.another_remark);
        assertEquals("Instagram", name.getText().toString());
        // An empty name is refused with a toast. "Insta" then replaces the second platform's
        // link_name.
        name.setText("");
        click(update, R.id.submit_upadate);
        assertEquals("Please Enter Url", ShadowToast.getTextOfLatestToast());
        name.setText("Insta");
        click(update, R.id.submit_upadate);
        toast("Data has been updated successfully");
        assertEquals("Insta", rows("social_names").get(1).get("link_name"));
    }

    @Test
    public void socialLinks() {
        // Two platform names with images are seeded, so each link can be tied to a platform by
        // name.
        Store.insert("social_names", "user_id", userId, "link_name", "Facebook", "image_name", "fb.png");
        Store.insert("social_names", "user_id", userId, "link_name", "Instagram", "image_name", "ig.png");
        String[][] links = {{"Facebook", "https://fb.test/anna"}, {"Instagram", "https://ig.test/anna"}};
        for (String[] link : links) {
            Social_link list = start(Social_link.class);
            settle();
            click(list, R.id.fab);
            Add_Social add = next(list, Add_Social.class);
            ((EditText) add.findViewById(R.id.paymentlink)).setText(link[0]);
            ((EditText) add.findViewById(R.id.url_name)).setText(link[1]);
            click(add, R.id.submit_skill);
            assertEquals(Social_link.class.getName(), waitForStart(add).getComponent().getClassName());
        }
        // The link row stores the URL in link_name and copies the chosen platform's image into
        // user_social_media_image.
        assertEquals("https://ig.test/anna", rows("social_links").get(1).get("link_name"));
        assertEquals("ig.png", rows("social_links").get(1).get("user_social_media_image"));

        Social_link list = start(Social_link.class);
        row(list, R.id.categoryrecy, 2, 0).findViewById(R.id.ac_edit).performClick();
        // The list screen finishes itself when edit is tapped. The form shows the current URL and
        // saves the change to row 0.
        assertTrue(list.isFinishing());
        Add_Social edit = next(list, Add_Social.class);
        assertEquals("https://fb.test/anna", ((EditText) edit.findViewById(R.id.update_url_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.update_url_name)).setText("https://fb.test/anna2");
        click(edit, R.id.updatepay);
        assertEquals(Social_link.class.getName(), waitForStart(edit).getComponent().getClassName());
        assertEquals("https://fb.test/anna2", rows("social_links").get(0).get("link_name"));

        list = start(Social_link.class);
        // Deleting row 1 after confirmation leaves one row on the screen and one in the table.
        row(list, R.id.categoryrecy, 2, 1).findViewById(R.id.delete).performClick();
        yes();
        row(list, R.id.categoryrecy, 1, 0);
        assertEquals(1, rows("social_links").size());

        click(list, R.id.fab);
        Add_Social add = next(list, Add_Social.class);
        ((EditText) add.findViewById(R.id.paymentlink)).setText("Facebook");
        // A platform with no URL gets a toast and no screen is started.
        click(add, R.id.submit_skill);
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    /** Picks a small image in the gallery picker the screen opened. */
    private static void pickImage(Activity a) {
        // Takes the ACTION_PICK request the screen started for a result.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Makes a 4x4 PNG in memory and registers it under a content URI. nanoTime makes the URI
        // unique for each call. The screen then gets RESULT_OK with that URI.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void galleryPhotosAddZoomDelete() {
        Intigration gallery = start(Intigration.class);
        // With no image name, the button flags the field and does not open the picker.
        click(gallery, R.id.add_photo);
        assertEquals("Please Enter Image Name ", ((EditText) gallery.findViewById(R.id.gallery_name)).getError().toString());
        assertNull(shadowOf(gallery).getNextStartedActivityForResult());
        for (String name : new String[] {"Shop", "Team"}) {
            ((EditText) gallery.findViewById(R.id.gallery_name)).setText(name);
            click(gallery, R.id.add_photo);
            pickImage(gallery);
            toast("Data has been saved successfully");
            settle();
        }
        View first = row(gallery, R.id.galleryrecy, 2, 0);
        assertEquals("Shop", ((TextView) first.findViewById(R.id.catname)).getText().toString());
        // The row stores the uploaded file's name, and the file must exist in the Store.
        String file = rows("gallery_images").get(0).get("gallery_image");
        assertNotNull(Store.file("gallery_images", file));

        // Tapping a photo opens ImageZooming with that stored file name as "imageurl".
        first.performClick();
        Intent zoom = shadowOf(gallery).getNextStartedActivity();
        assertEquals(file, zoom.getStringExtra("imageurl"));
        ImageView image = start(ImageZooming.class, zoom).findViewById(R.id.zoomimage);
        // The loop gives up after 10 seconds of wall time. If the image never loads, the assert
        // below fails instead of hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (image.getDrawable() == null && System.currentTimeMillis() < end) {
            // Picasso batches its results on a delayed message, so the clock has to move.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull("the image from the stub server", image.getDrawable());

        // Deleting the second photo, "Team", leaves only "Shop" in the table.
        row(gallery, R.id.galleryrecy, 2, 1).findViewById(R.id.deletimg).performClick();
        yes();
        toast("Image Delete Successfully");
        assertEquals(1, rows("gallery_images").size());
        assertEquals("Shop", rows("gallery_images").get(0).get("gallery_image_name"));
    }

    @Test
    public void videosAddEditPlay() {
        String[][] videos = {{"Tour", "https://video.test/tour"}, {"Demo", "https://video.test/demo"}};
        // Each video is added from a fresh gallery screen, and saving must return to it.
        for (String[] video : videos) {
            Intigration gallery = start(Intigration.class);
            click(gallery, R.id.add_video);
            Add_Video add = next(gallery, Add_Video.class);
            fill(add, new int[] {R.id.vo_name, R.id.vo_url}, video);
            click(add, R.id.submit_vo);
            assertEquals(Intigration.class.getName(), waitForStart(add).getComponent().getClassName());
        }
        Add_Video add = start(Add_Video.class);
        // A video with no name is flagged on the field and no screen is started.
        fill(add, new int[] {R.id.vo_name, R.id.vo_url}, "", "https://video.test/x");
        click(add, R.id.submit_vo);
        assertEquals("Please Enter Video Name ", ((EditText) add.findViewById(R.id.vo_name)).getError().toString());
        assertNull(shadowOf(add).getNextStartedActivity());

        Intigration gallery = start(Intigration.class);
        // Play starts an ACTION_VIEW intent for row 1's URL, so an external app handles playback.
        row(gallery, R.id.videorecy, 2, 1).findViewById(R.id.playvideo).performClick();
        Intent play = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://video.test/demo", play.getDataString());

        // Videos are edited in the ADD_Skill form. Renaming changes video_name and leaves the link
        // as it was.
        row(gallery, R.id.videorecy, 2, 0).findViewById(R.id.edit_skill).performClick();
        ADD_Skill edit = next(gallery, ADD_Skill.class);
        ((EditText) edit.findViewById(R.id.sk_name)).setText("Shop tour");
        click(edit, R.id.submit_skill);
        assertEquals(Intigration.class.getName(), waitForStart(edit).getComponent().getClassName());
        assertEquals("Shop tour", rows("gallery_videos").get(0).get("video_name"));
        assertEquals("https://video.test/tour", rows("gallery_videos").get(0).get("video_link_name"));

        row(gallery, R.id.videorecy, 2, 0).findViewById(R.id.edit_skill).performClick();
        edit = next(gallery, ADD_Skill.class);
        ((EditText) edit.findViewById(R.id.sk_name)).setText("");
        click(edit, R.id.submit_skill);
        // A refused edit gives nothing to wait for, so the test lets one second of real time pass
        // before checking that nothing started and the name is unchanged.
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertEquals("Shop tour", rows("gallery_videos").get(0).get("video_name"));
    }

    @Test
    public void servicesMarkProductsAndRemoveOne() {
        // Three products exist and none is yet in services.
        for (String name : new String[] {"Cake", "Bread", "Tea"}) {
            Store.insert("products", "user_id", userId, "product_name", name);
        }
        Services services = start(Services.class);
        settle();
        click(services, R.id.submit_service);
        assertEquals("Please Select At least one Product", ShadowToast.getTextOfLatestToast());
        // Rows 0 and 2 are ticked, so Cake and Tea become service rows, with Tea second.
        row(services, R.id.services_recy, 3, 0).findViewById(R.id.product_name).performClick();
        row(services, R.id.services_recy, 3, 2).findViewById(R.id.product_name).performClick();
        click(services, R.id.submit_service);
        toast("Product Added In Services Successfully");
        assertEquals(2, rows("services").size());
        assertEquals("Tea", rows("services").get(1).get("product_name"));

        services = start(Services.class);
        // On reopening, Cake shows as ticked. Unticking it asks for confirmation and removes only
        // Cake's service row.
        CompoundButton cake = row(services, R.id.services_recy, 3, 0).findViewById(R.id.product_name);
        assertTrue(cake.isChecked());
        cake.performClick();
        yes();
        toast("Product Remove From Services Product Successfully");
        assertEquals(1, rows("services").size());
        assertEquals("Tea", rows("services").get(0).get("product_name"));
    }

    @Test
    public void servicesRowsShowTheirOwnState() {
        // Products 0 to 5 have product_flag "1" and the test expects them ticked; products 6 to 11
        // have "0".
        for (int i = 0; i < 12; i++) {
            Store.insert("products", "user_id", userId, "product_name", "P" + i, "product_flag", i < 6 ? "1" : "0");
        }
        Services services = start(Services.class);
        settle();
        RecyclerView list = services.findViewById(R.id.services_recy);
        // A 150-pixel list lays out only a few rows and reuses their views while scrolling. Each
        // child's checkbox must therefore follow its own position, not the row the view last
        // showed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 150);
        list.scrollBy(0, 10_000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            boolean saved = list.getChildAdapterPosition(child) < 6;
            assertEquals(saved, ((CompoundButton) child.findViewById(R.id.product_name)).isChecked());
        }
        // Product 11 is ticked only on screen, not submitted.
        list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.product_name).performClick();

        list.scrollBy(0, -10_000);
        // Removing product 0 must not clear the on-screen tick of product 11. The check after the
        // removal confirms it is still shown.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_name).performClick();
        yes();
        toast("Product Remove From Services Product Successfully");
        settle();
        CompoundButton selected = row(services, R.id.services_recy, 12, 11).findViewById(R.id.product_name);
        assertTrue(selected.isChecked());
    }

    @Test
    public void homeClearsTheTask() {
        Activity[] screens = {start(Add_Video.class), start(Education.class), start(Experience.class),
                start(ADD_Skill.class, new Intent().putExtra("flag", "video")),
                start(Add_Social.class, new Intent().putExtra("flag", "add"))};
        settle();
        // Masks both flags so that other flags on the intent do not affect the comparison.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        for (Activity screen : screens) {
            // Every listed screen's home button must start its target in a new, cleared task.
            click(screen, R.id.home);
            assertEquals(flags, shadowOf(screen).getNextStartedActivity().getFlags() & flags);
        }
    }

    @Test
    public void screensSurviveAFailingServer() {
        // With the server failing, Services toasts "No Data ", the list and add screens must load
        // without crashing, and a skill submit shows "No Data" and starts nothing.
        serverDown(true);
        start(Services.class);
        toast("No Data ");
        for (Class<? extends Activity> screen : List.of(Education.class, Experience.class)) {
            start(screen);
            settle();
        }
        start(Add_Social.class, new Intent().putExtra("flag", "add"));
        settle();
        ADD_Skill form = start(ADD_Skill.class, new Intent().putExtra("flag", "skill").putExtra("id", ""));
        settle();
        fill(form, new int[] {R.id.sk_name, R.id.sk_value}, "Java", "90");
        click(form, R.id.submit_skill);
        settle();
        assertEquals("No Data", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
