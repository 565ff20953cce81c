/*
 * Exercises the catalogue screens: products sorted under categories, sub-categories and child
 * categories. Rows are seeded with builders tied to the signed-in uid. Screens are walked by
 * starting each activity from the intent the previous one recorded: tile lays out a grid so a
 * holder exists to click, open clicks it and returns the started intent, and next checks the
 * target class and starts it. pick selects a spinner entry by its text and confirm accepts the
 * confirmation dialog. The tests cover browsing, adding, renaming and deleting at each level, the
 * product cycle, a failing server and refused empty input.
 */
package com.meltaren.Digicards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.meltaren.Digicards.Activity.Activity.ADD_Products;
import com.meltaren.Digicards.Activity.Activity.Add_Catogery;
import com.meltaren.Digicards.Activity.Activity.Add_SubCatogery;
import com.meltaren.Digicards.Activity.Activity.Add_childCatogery;
import com.meltaren.Digicards.Activity.Activity.ChildCatogeryList;
import com.meltaren.Digicards.Activity.Activity.EditProductDesc;
import com.meltaren.Digicards.Activity.Activity.Product;
import com.meltaren.Digicards.Activity.Activity.ProductDesc;
import com.meltaren.Digicards.Activity.Activity.ProductList;
import com.meltaren.Digicards.Activity.Activity.SubCatogeryList;
import java.time.Duration;
import java.util.Map;
import net.dankito.richtexteditor.android.RichTextEditor;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.Store;

/** The catalogue: browsing, managing the three category levels, adding, editing and deleting products. */
public class CatalogueTest extends AppTest {
    /**
     * Id of the user signed in before each test; every builder writes it as user_id.
     */
    private String uid;

    @Before
    public void signIn() {
        // Runs before each test, so every test starts with a subscribed individual account.
        Map<String, String> user = Store.insert("users", "user_name", "anna", "email_id", "anna@mail.test",
                "user_type", "1", "template_id", "1", "end_date", "2099-01-01 00:00:00", "corporate_user", "1");
        session(user);
        uid = user.get("id");
    }

    private Map<String, String> category(String name) {
        return Store.insert("categories", "user_id", uid, "category_name", name, "category_image", "");
    }

    private Map<String, String> sub(Map<String, String> cat, String name) {
        // Links the sub-category to its parent through the parent's id.
        return Store.insert("sub_categories", "user_id", uid, "category_id", cat.get("id"),
                "sub_category_name", name, "sub_category_image", "");
    }

    private Map<String, String> child(Map<String, String> sub, String name) {
        // Copies category_id from the sub-category row, so the three levels agree without the
        // caller passing the top id.
        return Store.insert("child_categories", "user_id", uid, "category_id", sub.get("category_id"),
                "sub_category_id", sub.get("id"), "child_category_name", name, "child_category_image", "");
    }

    private Map<String, String> product(String cat, String sub, String child, String name) {
        // The levels are passed as id strings, and "" leaves a level out: Tote below has a
        // category only. Every product gets the description "<b>Light</b>" and brand "Fast".
        return Store.insert("products", "user_id", uid, "category_id", cat, "sub_category_id", sub,
                "child_category_id", child, "product_name", name, "product_description", "<b>Light</b>",
                "brand", "Fast", "image_name1", "", "image_name2", "", "image_name3", "");
    }

    /** Waits for the grid to fill, lays it out and returns the tile at the position. */
    private static View tile(Activity activity, int gridId, int position) {
        RecyclerView grid = activity.findViewById(gridId);
        // Waits until the adapter holds more items than position, so the requested position
        // exists.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > position);
        // Measures and lays out the grid at 1080x4000 exactly. Without a layout pass,
        // findViewHolderForAdapterPosition returns null. Only positions that fit within that
        // height get a holder.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent open(Activity activity, int gridId, int position) {
        tile(activity, gridId, position).performClick();
        return waitForStart(activity);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the spinner's list and picks the entry by name, as a user would. */
    private static void pick(Activity activity, int spinnerId, String name) {
        Spinner spinner = activity.findViewById(spinnerId);
        // The wait needs the name at index 1 or later, because position must be greater than 0. A
        // name sitting at index 0 would never be picked.
        waitFor(() -> spinner.getAdapter() != null && position(spinner, name) > 0);
        spinner.setSelection(position(spinner, name));
        // Idles the main looper for 100 ms so that work posted after the selection runs before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static int position(Spinner spinner, String name) {
        // Compares each adapter item with equals, so items that are not Strings never match; the
        // method returns -1 when the name is absent.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (name.equals(spinner.getAdapter().getItem(i))) return i;
        }
        return -1;
    }

    /** Clicks the button, then "Yes" in the dialog that asks to confirm. */
    private static void confirm(Activity activity, int buttonId) {
        // Clears earlier dialogs so that the Yes button pressed belongs to the dialog opened by
        // this click.
        ShadowAlertDialog.reset();
        click(activity, buttonId);
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = waitForStart(from);
        // The target class is checked before the intent is used to start that activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    @Test
    public void browseFromCategoriesDownToProductDetail() {
        Map<String, String> shoes = category("Shoes");
        Map<String, String> bags = category("Bags");
        // A category owned by another user ("999") must not appear in the list.
        Store.insert("categories", "user_id", "999", "category_name", "Not mine", "category_image", "");
        Map<String, String> sport = sub(shoes, "Sport");
        Map<String, String> running = child(sport, "Running");
        product(shoes.get("id"), sport.get("id"), running.get("id"), "Racer");
        product(bags.get("id"), "", "", "Tote");

        Product product = start(Product.class);
        tile(product, R.id.catogeryrecy, 0);
        // Two tiles are expected, Shoes and Bags; the other user's category is left out.
        assertEquals(2, ((RecyclerView) product.findViewById(R.id.catogeryrecy)).getAdapter().getItemCount());
        // Each level is opened from the first tile of the previous one: Shoes, Sport, Running and
        // then Racer.
        SubCatogeryList subs = start(SubCatogeryList.class, open(product, R.id.catogeryrecy, 0));
        assertEquals("Shoes", text(subs, R.id.title));
        ChildCatogeryList children = start(ChildCatogeryList.class, open(subs, R.id.subcatogeryrecy, 0));
        ProductList list = start(ProductList.class, open(children, R.id.childcatogeryrecy, 0));
        assertEquals("Running", text(list, R.id.title));
        ProductDesc desc = start(ProductDesc.class, open(list, R.id.prodcutlist, 0));
        waitFor(() -> text(desc, R.id.pro_name).equals("Racer"));
        assertEquals("Fast", text(desc, R.id.pro_brand));
        // The description is shown rendered, so "<b>Light</b>" reads as "Light".
        assertEquals("Light", text(desc, R.id.pro_desc));

        // A category without sub-categories opens its products straight away.
        Intent straight = open(product, R.id.catogeryrecy, 1);
        assertEquals(ProductList.class.getName(), straight.getComponent().getClassName());
        ProductList bagList = start(ProductList.class, straight);
        // Tote has empty sub and child ids and is listed directly under Bags.
        assertEquals("Tote", ((TextView) tile(bagList, R.id.prodcutlist, 0).findViewById(R.id.catname)).getText().toString());
        assertEquals(1, ((RecyclerView) bagList.findViewById(R.id.prodcutlist)).getAdapter().getItemCount());
        // Back returns to the category list below instead of piling a second one on it.
        click(bagList, R.id.back);
        Intent back = shadowOf(bagList).getNextStartedActivity();
        assertEquals(Product.class.getName(), back.getComponent().getClassName());
        // Masks the flags to check that FLAG_ACTIVITY_CLEAR_TOP is set.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aFailingServerOpensNoLevel() {
        Map<String, String> sport = sub(category("Shoes"), "Sport");
        child(sport, "Running");
        Product product = start(Product.class);
        // The tiles are laid out while the server still answers, so there are views to click after
        // it goes down.
        View shoes = tile(product, R.id.catogeryrecy, 0);
        SubCatogeryList subs = start(SubCatogeryList.class, open(product, R.id.catogeryrecy, 0));
        View sportTile = tile(subs, R.id.subcatogeryrecy, 0);
        serverDown(true);
        shoes.performClick();
        waitForToast("Try Again");
        ShadowToast.reset();
        sportTile.performClick();
        waitForToast("Try Again");
        // Neither failed click started a screen.
        assertNull(shadowOf(product).getNextStartedActivity());
        assertNull(shadowOf(subs).getNextStartedActivity());
        // ChildCatogeryList is started directly with the extras it reads, because its parent can
        // no longer open it.
        start(ChildCatogeryList.class, new Intent().putExtra("cat_id", sport.get("category_id"))
                .putExtra("subcat_id", sport.get("id")).putExtra("title", "Sport"));
        waitForToast("No Child Catogery");
    }

    @Test
    public void addCategoriesAtEachLevel() {
        Product product = start(Product.class);
        click(product, R.id.manage_catogery);
        // Item 0 of the manage dialog leads to the category screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Add_Catogery add = next(product, Add_Catogery.class);
        waitFor(() -> ((Spinner) add.findViewById(R.id.cat_spin)).getAdapter() != null);
        click(add, R.id.cat_fab);
        click(add, R.id.Add_catogery);
        // An empty name is refused with a field error, and nothing reaches the categories table.
        assertEquals("Please Enter Catogery Name ", ((EditText) add.findViewById(R.id.catogery_name)).getError().toString());
        assertTrue(Store.rows("categories").isEmpty());
        type(add, R.id.catogery_name, "Shoes");
        click(add, R.id.Add_catogery);
        // The new name appears in the spinner, and picking it makes it the selection that
        // selected_catogery passes on.
        pick(add, R.id.cat_spin, "Shoes");
        String shoes = Store.first("categories", "user_id", uid, "category_name", "Shoes").get("id");
        click(add, R.id.selected_catogery);

        Add_SubCatogery sub = next(add, Add_SubCatogery.class);
        click(sub, R.id.sub_actfab);
        type(sub, R.id.sub_catogerynmae, "Sport");
        click(sub, R.id.Add_Subcatoger);
        pick(sub, R.id.subcat_spin, "Sport");
        // The new sub-category is stored under the picked category's id.
        Map<String, String> sport = Store.first("sub_categories", "category_id", shoes, "sub_category_name", "Sport");
        assertNotNull(sport);
        click(sub, R.id.selected_subcatogery);

        Add_childCatogery child = next(sub, Add_childCatogery.class);
        click(child, R.id.add_chilefab);
        type(child, R.id.child_name, "Running");
        click(child, R.id.Add_child);
        pick(child, R.id.child_spin, "Running");
        assertNotNull(Store.first("child_categories", "user_id", uid, "category_id", shoes,
                "sub_category_id", sport.get("id"), "child_category_name", "Running"));
    }

    @Test
    public void renameAndDeleteAtEachLevel() {
        Map<String, String> shoes = category("Shoes");
        Map<String, String> sport = sub(shoes, "Sport");
        Map<String, String> running = child(sport, "Running");
        product(shoes.get("id"), "", "", "Tote");

        // The "Update" flag makes the screen rename the picked entry instead of adding one.
        Add_Catogery cat = start(Add_Catogery.class, new Intent().putExtra("flag", "Update"));
        pick(cat, R.id.cat_spin, "Shoes");
        assertEquals("Shoes", text(cat, R.id.catogery_name));
        type(cat, R.id.catogery_name, "Footwear");
        click(cat, R.id.Add_catogery);
        pick(cat, R.id.cat_spin, "Footwear");
        // The map returned by insert is the same row Store updates, so the rename is visible
        // through shoes.
        assertEquals("Footwear", shoes.get("category_name"));

        // One intent is reused for the lower levels and extended with each parent id as the walk
        // goes down.
        Intent level = new Intent().putExtra("flag", "Update").putExtra("Catogery_id", shoes.get("id"));
        Add_SubCatogery sub = start(Add_SubCatogery.class, level);
        pick(sub, R.id.subcat_spin, "Sport");
        type(sub, R.id.sub_catogerynmae, "Trail");
        click(sub, R.id.Add_Subcatoger);
        pick(sub, R.id.subcat_spin, "Trail");
        assertEquals("Trail", sport.get("sub_category_name"));

        level.putExtra("SubCatogery_id", sport.get("id"));
        Add_childCatogery child = start(Add_childCatogery.class, level);
        pick(child, R.id.child_spin, "Running");
        type(child, R.id.child_name, "Sprint");
        click(child, R.id.Add_child);
        pick(child, R.id.child_spin, "Sprint");
        assertEquals("Sprint", running.get("child_category_name"));

        // Switching the same intent to "Delete" turns the three screens into delete screens.
        level.putExtra("flag", "Delete");
        child = start(Add_childCatogery.class, level);
        pick(child, R.id.child_spin, "Sprint");
        // The name is typed again before the delete is confirmed.
        click(child, R.id.add_chilefab);
        type(child, R.id.child_name, "Sprint");
        confirm(child, R.id.Add_child);
        waitFor(() -> Store.rows("child_categories").isEmpty());

        sub = start(Add_SubCatogery.class, level);
        pick(sub, R.id.subcat_spin, "Trail");
        click(sub, R.id.sub_actfab);
        type(sub, R.id.sub_catogerynmae, "Trail");
        confirm(sub, R.id.Add_Subcatoger);
        waitFor(() -> Store.rows("sub_categories").isEmpty());
        // Deleting the sub-category leaves Tote in place, since its sub_category_id is "".
        assertEquals(1, Store.rows("products").size());

        // Deleting a category takes what lies under it.
        sub(shoes, "Kids");
        cat = start(Add_Catogery.class, level);
        pick(cat, R.id.cat_spin, "Footwear");
        confirm(cat, R.id.Add_catogery);
        waitFor(() -> Store.rows("categories").isEmpty());
        // Deleting the category also removes its sub-categories and its products.
        assertTrue(Store.rows("sub_categories").isEmpty());
        assertTrue(Store.rows("products").isEmpty());
    }

    @Test
    public void addEditAndDeleteAProduct() {
        Map<String, String> shoes = category("Shoes");
        Map<String, String> sport = sub(shoes, "Sport");
        Map<String, String> running = child(sport, "Running");
        // Edit_flag "0" opens the form for a new product under all three levels.
        ADD_Products add = start(ADD_Products.class, new Intent().putExtra("cat_id", shoes.get("id"))
                .putExtra("subcat_id", sport.get("id")).putExtra("Childcat_id", running.get("id")).putExtra("Edit_flag", "0"));
        type(add, R.id.pro_name, "Racer");
        type(add, R.id.pro_brand, "Fast");
        ((RichTextEditor) add.findViewById(R.id.pro_desc)).setHtml("<p>Light</p>");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(add, R.id.select_img1);
        // Item 0 is the camera; here the capture intent is read with getNextStartedActivity and
        // answered directly.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(add).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // Saving starts ProductList.
        click(add, R.id.add_products);
        ProductList list = next(add, ProductList.class);
        Map<String, String> racer = Store.first("products", "user_id", uid, "product_name", "Racer");
        assertEquals("<p>Light</p>", racer.get("product_description"));
        String image = racer.get("image_name1");
        // The photo is stored under productsimg, and the product row names it in image_name1.
        assertNotNull(Store.file("productsimg", image));

        ProductDesc desc = start(ProductDesc.class, open(list, R.id.prodcutlist, 0));
        waitFor(() -> text(desc, R.id.pro_name).equals("Racer"));
        click(desc, R.id.edit_product);
        EditProductDesc edit = next(desc, EditProductDesc.class);
        assertEquals("Fast", text(edit, R.id.pro_brand));
        type(edit, R.id.pro_name, "Racer 2");
        type(edit, R.id.pro_brand, "Faster");
        ((RichTextEditor) edit.findViewById(R.id.pro_desc)).setHtml("<p>Lighter</p>");
        click(edit, R.id.edit_products);
        ProductDesc changed = next(edit, ProductDesc.class);
        waitFor(() -> text(changed, R.id.pro_name).equals("Racer 2"));
        assertEquals("Faster", text(changed, R.id.pro_brand));
        // The text is trimmed before comparing the rendered description.
        assertEquals("Lighter", text(changed, R.id.pro_desc).trim());
        // The edit keeps the product's own sub and child category and its image.
        assertEquals(sport.get("id"), racer.get("sub_category_id"));
        assertEquals(running.get("id"), racer.get("child_category_id"));
        assertEquals(image, racer.get("image_name1"));

        // Restarts the list with its original intent so that it reloads the edited rows.
        list = start(ProductList.class, list.getIntent());
        ShadowAlertDialog.reset();
        // The productid view inside a tile asks for confirmation before deleting that product.
        tile(list, R.id.prodcutlist, 0).findViewById(R.id.productid).performClick();
        waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> Store.rows("products").isEmpty());
    }

    @Test
    public void emptyPicksAndNamesAreRefusedAndUnknownProductShowsNoData() {
        String shoes = category("Shoes").get("id");
        Add_SubCatogery sub = start(Add_SubCatogery.class, new Intent().putExtra("flag", "Add").putExtra("Catogery_id", shoes));
        // A category with no sub-categories reports "No Data" when the Add screen loads.
        assertEquals("No Data", waitForToast());
        click(sub, R.id.selected_subcatogery);
        // With nothing picked, the button shows this toast (spelling as the app shows it) and
        // starts nothing.
        assertEquals("Please Selcet Sub Catogery", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sub).getNextStartedActivity());

        ADD_Products add = start(ADD_Products.class, new Intent().putExtra("cat_id", shoes));
        click(add, R.id.add_products);
        // A product without a name is refused and the form starts no screen.
        assertEquals("Please Enter Product Name ", ((EditText) add.findViewById(R.id.pro_name)).getError().toString());
        assertNull(shadowOf(add).getNextStartedActivity());
        assertTrue(Store.rows("products").isEmpty());

        ShadowToast.reset();
        // A product id with no row gives "No Data", and the edit button then opens nothing.
        ProductDesc desc = start(ProductDesc.class, new Intent().putExtra("productid", "42"));
        assertEquals("No Data", waitForToast());
        click(desc, R.id.edit_product);
        assertNull(shadowOf(desc).getNextStartedActivity());
    }
}
