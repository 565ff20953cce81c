// Stand-in for the app's backend: the catalogue: categories, sub-categories, child categories and products.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables read and written here (all values Strings, every row has its "id", which replies give
 * as the model's id key):
 * <ul>
 * <li>"categories": user_id, category_name, category_image (a file in /uploads/category/).</li>
 * <li>"sub_categories": user_id, category_id, sub_category_name, sub_category_image (in
 * /uploads/subcategory/).</li>
 * <li>"child_categories": user_id, category_id, sub_category_id, child_category_name,
 * child_category_image (in /uploads/childcategory/).</li>
 * <li>"products": user_id, category_id, sub_category_id, child_category_id ("" where the product
 * sits higher up), product_name, product_description (HTML), brand, image_name1, image_name2,
 * image_name3 (files in /uploads/productsimg/).</li>
 * </ul>
 * Deleting a category level also deletes what lies under it.
 */
final class CatalogueApi {

    private static final String[] PRODUCT_KEYS = {"category_id", "sub_category_id", "child_category_id",
            "product_name", "product_description", "brand", "image_name1", "image_name2", "image_name3"};

    private CatalogueApi() {
    }

    static void register(StubServer server) {
        server.route("get_category", r -> list("category_data", Store.find("categories",
                "user_id", r.param("user_id")), "category_id", "category_name", "category_image"));
        server.route("add_category", r -> save(r, "categories", null, "category", "category"));
        server.route("update_category", r -> save(r, "categories", r.param("category_id"), "category", "category"));
        server.route("delete_category", r -> delete(r, "category_id", "categories"));

        server.route("get_sub_category", r -> list("subcategory_data", Store.find("sub_categories",
                "user_id", r.param("user_id"), "category_id", r.param("category_id")),
                "sub_category_id", "category_id", "sub_category_name", "sub_category_image"));
        server.route("add_sub_category", r -> save(r, "sub_categories", null, "sub_category", "subcategory",
                "category_id"));
        server.route("update_sub_category", r -> save(r, "sub_categories", r.param("sub_category_id"),
                "sub_category", "subcategory", "category_id"));
        server.route("delete_subcategory", r -> delete(r, "sub_category_id", "sub_categories"));

        server.route("get_child_category", r -> list("child_category_data", Store.find("child_categories",
                "user_id", r.param("user_id"), "category_id", r.param("category_id"),
                "sub_category_id", r.param("sub_category_id")), "child_category_id", "category_id",
                "sub_category_id", "user_id", "child_category_name", "child_category_image"));
        server.route("add_child_category", r -> save(r, "child_categories", null, "child_category",
                "childcategory", "category_id", "sub_category_id"));
        server.route("update_child_category", r -> save(r, "child_categories", r.param("child_category_id"),
                "child_category", "childcategory", "category_id", "sub_category_id"));
        server.route("delete_childcategory", r -> delete(r, "child_category_id", "child_categories"));

        server.route("get_product", r -> list("product_data", Store.find("products", "user_id", r.param("user_id"),
                "category_id", r.param("category_id"), "sub_category_id", r.param("sub_category_id"),
                "child_category_id", r.param("child_category_id")), productKeys("user_id")));
        server.route("get_product_image", CatalogueApi::productImages);
        server.route("add_product", r -> saveProduct(r, true));
        server.route("update_product", r -> saveProduct(r, false));
        server.route("delete_product", r -> delete(r, "product_id", "products"));
    }

    /** The rows as list items under the reply's list key; the first key is the row's id. */
    private static Object list(String listKey, List<Map<String, String>> rows, String... keys) {
        List<Map<String, String>> items = new ArrayList<>();
        for (Map<String, String> row : rows) {
            items.add(item(row, keys));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", items.isEmpty() ? 0 : 1);
        reply.put(listKey, items);
        return reply;
    }

    private static Map<String, String> item(Map<String, String> row, String... keys) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put(keys[0], row.get("id"));
        for (int i = 1; i < keys.length; i++) {
            item.put(keys[i], Store.value(row, keys[i]));
        }
        return item;
    }

    private static String[] productKeys(String... more) {
        List<String> keys = new ArrayList<>(List.of("product_id"));
        keys.addAll(List.of(PRODUCT_KEYS));
        keys.addAll(List.of(more));
        return keys.toArray(new String[0]);
    }

    /**
     * Adds (id null) or renames a category level row of the user: "&lt;level&gt;_name" is required,
     * the parent ids are taken as sent, an uploaded "image_name" becomes "&lt;level&gt;_image".
     */
    private static Object save(StubServer.Request r, String table, String id, String level, String folder,
            String... parents) {
        String userId = r.param("user_id");
        String name = r.param(level + "_name").trim();
        Map<String, String> row = id == null ? null : Store.first(table, "id", id, "user_id", userId);
        if (userId.isEmpty() || name.isEmpty() || id != null && row == null) {
            return message("0", name.isEmpty() ? "Please enter a name" : "Not found");
        }
        if (row == null) {
            row = Store.insert(table, "user_id", userId, level + "_image", "");
        }
        for (String parent : parents) {
            row.put(parent, r.param(parent));
        }
        row.put(level + "_name", name);
        String image = upload(r, "image_name", folder);
        if (image != null) {
            row.put(level + "_image", image);
        }
        return message("1", id == null ? "Catogery Added Successfully" : "Catogery Updated Successfully");
    }

    /**
     * Adds or updates a product: the category ids, name, description and brand as sent,
     * each uploaded image_name1..3 as the product's image of that slot. An update keeps the images
     * not sent again.
     */
    private static Object saveProduct(StubServer.Request r, boolean add) {
        String userId = r.param("user_id");
        String name = r.param("product_name").trim();
        Map<String, String> row = add ? null : Store.first("products", "id", r.param("product_id"), "user_id", userId);
        if (userId.isEmpty() || name.isEmpty() || !add && row == null) {
            return message("0", name.isEmpty() ? "Please enter the product name" : "Not found");
        }
        if (row == null) {
            row = Store.insert("products", "user_id", userId, "image_name1", "", "image_name2", "", "image_name3", "");
        }
        for (String key : new String[] {"category_id", "sub_category_id", "child_category_id", "product_description"}) {
            row.put(key, r.param(key));
        }
        row.put("product_name", name);
        row.put("brand", r.param("brand_name"));
        for (String slot : new String[] {"image_name1", "image_name2", "image_name3"}) {
            String image = upload(r, slot, "productsimg");
            if (image != null) {
                row.put(slot, image);
            }
        }
        return message("1", add ? "Product Added Successfully" : "Product Updated Successfully");
    }

    private static Object productImages(StubServer.Request r) {
        Map<String, String> row = Store.first("products", "id", r.param("product_id"));
        List<Map<String, String>> images = new ArrayList<>();
        if (row != null) {
            images.add(item(row, productKeys()));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", images.isEmpty() ? "0" : "1");
        reply.put("all_image", images);
        return reply;
    }

    /** Deletes the user's row named by the id parameter, with every row below it that names that id. */
    private static Object delete(StubServer.Request r, String idKey, String table) {
        Map<String, String> row = Store.first(table, "id", r.param(idKey), "user_id", r.param("user_id"));
        if (row == null) {
            return message("0", "Not found");
        }
        Store.rows(table).remove(row);
        for (String below : new String[] {"sub_categories", "child_categories", "products"}) {
            Store.rows(below).removeAll(Store.find(below, "user_id", row.get("user_id"), idKey, row.get("id")));
        }
        return message("1", "Deleted Successfully");
    }

    /** Keeps an uploaded file part under a fresh name in the folder and returns that name, or null. */
    private static String upload(StubServer.Request r, String part, String folder) {
        StubServer.Upload file = r.files.get(part);
        if (file == null || file.data.length == 0) {
            return null;
        }
        String name = System.nanoTime() + "_" + file.fileName;
        Store.putFile(folder, name, file.data);
        return name;
    }

    private static Map<String, String> message(String status, String msg) {
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("msg", msg);
        return reply;
    }
}
