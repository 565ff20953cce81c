// Stand-in for the app's backend: the card sections: education, experience, skills, testimonials, achievements, social links, gallery, videos, services.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every row has "user_id" and Store's "id"; replies send the id under the section's id key.
 * Tables and columns:
 * <ul>
 * <li>"education": edu_name, edu_duration, edu_description (id key edu_id).</li>
 * <li>"experience": experience_name, experience_duration, experience_desc (experience_id).</li>
 * <li>"skills": skill_name, skill_value (skill_id).</li>
 * <li>"testimonials": testimonial_name, tag_line, message, testimonial_image (testimonial_id; the
 * file under /uploads/testimonial_images/).</li>
 * <li>"achievements": achievement_name, achievement_desc, achievement_image (achievement_id;
 * /uploads/achievement_images/).</li>
 * <li>"social_names": the user's platforms: link_name, image_name (link_id;
 * /uploads/social_media_image/).</li>
 * <li>"social_links": link_name (the URL the user typed), social_media_link (the platform name),
 * link_id (the platform's id), user_social_media_image (the platform's image) (social_id).</li>
 * <li>"gallery_images": gallery_image_name, gallery_image (gallery_id; /uploads/gallery_images/).</li>
 * <li>"gallery_videos": video_name, video_link_name (video_id).</li>
 * <li>"services": product_id, product_name, product_image1, one row per product shown as a
 * service; the "products" row (the catalogue's) also gets product_flag "1" while it is one.</li>
 * </ul>
 */
final class SectionApi {

    private SectionApi() {
    }

    static void register(StubServer server) {
        crud(server, "education", "education", "edu_id", "education_data", null, null,
                "edu_name", "edu_duration", "edu_description");
        crud(server, "experience", "experience", "experience_id", "experience_data", null, null,
                "experience_name", "experience_duration", "experience_desc");
        crud(server, "skills", "skills", "skill_id", "skills_data", null, null, "skill_name", "skill_value");
        crud(server, "testimonial", "testimonials", "testimonial_id", "testimonial_data", "testimonial_images",
                "testimonial_image", "testimonial_name", "tag_line", "message");
        crud(server, "achievement", "achievements", "achievement_id", "achievement_data", "achievement_images",
                "achievement_image", "achievement_name", "achievement_desc");
        crud(server, "social_link", "social_links", "social_id", "social_link_data", null, null,
                "link_name", "social_media_link", "link_id", "user_social_media_image");
        StubServer.Handler addLink = add("social_links", null, null,
                "link_name", "social_media_link", "link_id", "user_social_media_image");
        server.route("add_social_link", request -> {
            // Replaces crud's add_social_link: the app sends the platform's id and image under
            // other names than the columns.
            request.params.put("link_id", request.param("social_media_id"));
            request.params.put("user_social_media_image", request.param("image_name"));
            return addLink.handle(request);
        });

        server.route("get_social_media_list", list("social_names", "link_id", "social_media_data"));
        server.route("add_social_media_name", add("social_names", "social_media_image", "image_name", "link_name"));
        server.route("update_social_media_name",
                update("social_names", "link_id", "social_media_image", "image_name", "link_name"));

        server.route("get_gallery", list("gallery_images", "gallery_id", "gallery_data"));
        server.route("add_gallery_photo", add("gallery_images", "gallery_images", "gallery_image", "gallery_image_name"));
        server.route("delete_gallery_photo", delete("gallery_images", "gallery_id"));

        server.route("get_gallery_video", list("gallery_videos", "video_id", "gallery_video_data"));
        server.route("add_gallery_video", add("gallery_videos", null, null, "video_name", "video_link_name"));
        server.route("update_gallery_video", update("gallery_videos", "video_id", null, null, "video_name", "video_link_name"));

        // Services lists the products through get_product_list (also named by the leads area).
        server.route("get_product_list", SectionApi::productList);
        server.route("add_service_product", SectionApi::addServices);
        server.route("remove_service_product", SectionApi::removeService);
    }

    /** get_, add_, update_ and delete_ + name, on one table. */
    private static void crud(StubServer server, String name, String table, String idKey, String listKey,
            String folder, String imageColumn, String... columns) {
        server.route("get_" + name, list(table, idKey, listKey));
        server.route("add_" + name, add(table, folder, imageColumn, columns));
        server.route("update_" + name, update(table, idKey, folder, imageColumn, columns));
        server.route("delete_" + name, delete(table, idKey));
    }

    private static StubServer.Handler list(String table, String idKey, String listKey) {
        return request -> {
            List<Map<String, String>> items = new ArrayList<>();
            for (Map<String, String> row : Store.find(table, "user_id", request.param("user_id"))) {
                Map<String, String> item = new LinkedHashMap<>(row);
                item.put(idKey, row.get("id"));
                items.add(item);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("status", items.isEmpty() ? 0 : 1);
            reply.put(listKey, items);
            return reply;
        };
    }

    private static StubServer.Handler add(String table, String folder, String imageColumn, String... columns) {
        return request -> {
            Map<String, String> row = Store.insert(table, "user_id", request.param("user_id"));
            for (String column : columns) {
                row.put(column, request.param(column));
            }
            if (imageColumn != null) {
                row.put(imageColumn, "");
                saveImage(request, row, folder, imageColumn);
            }
            return reply("1", "Data has been saved successfully");
        };
    }

    /** Changes the columns the request sends, and the image when one is uploaded. */
    private static StubServer.Handler update(String table, String idKey, String folder, String imageColumn,
            String... columns) {
        return request -> {
            Map<String, String> row = Store.first(table, "id", request.param(idKey), "user_id", request.param("user_id"));
            if (row == null) {
                return reply("0", "No such entry");
            }
            for (String column : columns) {
                if (request.params.containsKey(column)) {
                    row.put(column, request.param(column));
                }
            }
            if (imageColumn != null) {
                saveImage(request, row, folder, imageColumn);
            }
            return reply("1", "Data has been updated successfully");
        };
    }

    private static StubServer.Handler delete(String table, String idKey) {
        return request -> {
            Map<String, String> row = Store.first(table, "id", request.param(idKey), "user_id", request.param("user_id"));
            if (row == null) {
                return reply("0", "No such entry");
            }
            Store.rows(table).remove(row);
            return reply("1", "Data has been deleted successfully");
        };
    }

    /** Keeps the "image_name" file part under the folder, named after the row so names never clash. */
    private static void saveImage(StubServer.Request request, Map<String, String> row, String folder, String column) {
        StubServer.Upload upload = request.files.get("image_name");
        if (upload != null) {
            String name = row.get("id") + "_" + upload.fileName;
            Store.putFile(folder, name, upload.data);
            row.put(column, name);
        }
    }

    private static Object productList(StubServer.Request request) {
        List<Map<String, String>> items = new ArrayList<>();
        for (Map<String, String> product : Store.find("products", "user_id", request.param("user_id"))) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("product_id", product.get("id"));
            item.put("product_name", Store.value(product, "product_name"));
            item.put("product_flag", "1".equals(product.get("product_flag")) ? "1" : "0");
            items.add(item);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", items.isEmpty() ? 0 : 1);
        reply.put("product_list", items);
        return reply;
    }

    /** Marks the products named in product_id ("3, 7") as services. */
    private static Object addServices(StubServer.Request request) {
        String userId = request.param("user_id");
        int added = 0;
        for (String id : request.param("product_id").split(",")) {
            Map<String, String> product = Store.first("products", "id", id.trim(), "user_id", userId);
            if (product == null || "1".equals(product.get("product_flag"))) {
                continue;
            }
            product.put("product_flag", "1");
            Store.insert("services", "user_id", userId, "product_id", product.get("id"),
                    "product_name", Store.value(product, "product_name"),
                    "product_image1", Store.value(product, "image_name1"));
            added++;
        }
        return added == 0 ? reply("0", "No product added") : reply("1", "Product Added In Services Successfully");
    }

    private static Object removeService(StubServer.Request request) {
        String userId = request.param("user_id");
        String productId = request.param("product_id");
        Store.rows("services").removeAll(Store.find("services", "user_id", userId, "product_id", productId));
        Map<String, String> product = Store.first("products", "id", productId, "user_id", userId);
        if (product != null) {
            product.put("product_flag", "0");
        }
        return reply("1", "Product removed from services");
    }

    private static Map<String, Object> reply(String status, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("msg", msg);
        return reply;
    }
}
