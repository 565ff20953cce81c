// Stand-in for the app's backend: the card (all its data and colour), company, contact details and profiles.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables written here (one row per user unless said otherwise):
 * <ul>
 * <li>"company": user_id, company_name, company_tag_line, about_company, youtube_link, map_link,
 * company_url. The logo is the "users" row's company_logo.</li>
 * <li>"contact": user_id, mobile_no, whatsapp_no, email_id, address, skype_id.</li>
 * <li>"about_me": user_id, about_me, social_link. add_about_me also sets the "users" row's
 * user_name and profession.</li>
 * <li>"color_codes": user_id, template_id, color_code (six hex digits, no '#'); one row per user
 * and template, the latest saved first in get_color_code.</li>
 * <li>"users".profile_image, "users".company_logo, "employees".profile_image: uploaded file
 * names, served under /uploads/profile_image/, /uploads/company_logo/, /uploads/employee_profile/.</li>
 * </ul>
 * get_users_all_data also reads what the other areas store, per user_id: education (edu_name,
 * edu_duration, edu_description), experience (experience_name, experience_duration,
 * experience_desc), skills (skill_name, skill_value), testimonials (testimonial_name, tag_line,
 * message, testimonial_image), social_links (social_media_link, link_name,
 * user_social_media_image, color_code), gallery_images (gallery_image, gallery_image_name),
 * products (product_id or id, product_name, image_name1 or product_image1, product_flag "1" for a
 * service), services (product_id), payment_links (the keys of PaymentLinkDataItem).
 * get_employee and update_employee, which EmployeeProfile also calls, are CompanyApi's.
 */
final class CardApi {

    /** The card colour of a user who never chose one: the app's primary colour. */
    private static final String DEFAULT_COLOR = "1565C0";

    private CardApi() {
    }

    static void register(StubServer server) {
        server.route("get_users_all_data", CardApi::allData);
        server.route("get_color_code", CardApi::colorCode);
        server.route("add_color_code", CardApi::addColorCode);
        server.route("get_company_data", CardApi::companyData);
        server.route("add_company", CardApi::addCompany);
        server.route("get_company_logo", CardApi::companyLogo);
        server.route("update_company_logo", CardApi::updateCompanyLogo);
        server.route("get_contact_details", CardApi::contactDetails);
        server.route("add_contact_details", CardApi::addContactDetails);
        server.route("get_about_me", CardApi::aboutMe);
        server.route("add_about_me", CardApi::addAboutMe);
        server.route("get_profile_photo", CardApi::profilePhoto);
        server.route("update_profile_photo", CardApi::updateProfilePhoto);
        server.route("get_employee_profile", CardApi::employeePhoto);
        server.route("update_employee_profile", CardApi::updateEmployeePhoto);
    }

    /** The whole card of a user, in the shape Viewcart reads (lists by fixed position). */
    private static Object allData(StubServer.Request request) {
        String userId = request.param("user_id");
        Map<String, String> user = Store.first("users", "id", userId);
        Map<String, Object> reply = new LinkedHashMap<>();
        List<Object> cards = new ArrayList<>();
        reply.put("status", user == null ? 0 : 1);
        reply.put("card_user_data", cards);
        if (user == null) {
            return reply;
        }
        String color = cardColor(userId, user).get("color_code");
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("user_id", userId);
        card.put("user_name", Store.value(user, "user_name"));
        card.put("profession", Store.value(user, "profession"));
        card.put("profile_image", Store.value(user, "profile_image"));
        card.put("company_logo", Store.value(user, "company_logo"));

        Map<String, String> contact = Store.first("contact", "user_id", userId);
        card.put("contact_info", list(pick(contact != null ? contact : user,
                "mobile_no", "whatsapp_no", "email_id", "address", "skype_id", "fb_messenger")));

        List<Object> profile = new ArrayList<>();
        profile.add(section("about_me_user_data", userId, "about_me", "about_me", "social_link"));
        profile.add(section("skills_user_data", userId, "skills", "skill_name", "skill_value"));
        profile.add(section("users_testimonial", userId, "testimonials",
                "testimonial_name", "tag_line", "message", "testimonial_image"));
        profile.add(section("users_experience", userId, "experience",
                "experience_name", "experience_duration", "experience_desc"));
        profile.add(section("users_education", userId, "education", "edu_name", "edu_duration", "edu_description"));
        card.put("profile_data", profile);

        Map<String, String> company = Store.first("company", "user_id", userId);
        List<Object> companyData = new ArrayList<>();
        if (company != null) {
            companyData.add(companyItem(company, user));
        }
        List<Object> usersCompany = new ArrayList<>();
        usersCompany.add(single("company_data", companyData));
        // An empty location or web address is left out (null), which hides its tile.
        usersCompany.add(single("location", orNull(Store.value(company, "map_link"))));
        usersCompany.add(single("company_url", orNull(Store.value(company, "company_url"))));
        card.put("users_company_data", usersCompany);

        List<Object> products = new ArrayList<>();
        List<Object> services = new ArrayList<>();
        for (Map<String, String> product : Store.find("products", "user_id", userId)) {
            String productId = idOf(product, "product_id");
            products.add(new LinkedHashMap<>(product));
            if ("1".equals(product.get("product_flag"))
                    || Store.first("services", "user_id", userId, "product_id", productId) != null) {
                Map<String, String> service = new LinkedHashMap<>();
                service.put("product_id", productId);
                service.put("product_name", Store.value(product, "product_name"));
                String image = Store.value(product, "image_name1");
                service.put("product_image1", image.isEmpty() ? Store.value(product, "product_image1") : image);
                services.add(service);
            }
        }
        card.put("users_product_data", products);
        card.put("our_services", services);

        List<Object> follow = new ArrayList<>();
        for (Map<String, String> link : Store.find("social_links", "user_id", userId)) {
            Map<String, String> item = pick(link, "social_media_link", "link_name", "user_social_media_image", "color_code");
            item.put("color_code", orElse(item.get("color_code"), color));
            follow.add(item);
        }
        card.put("follow_me", follow);

        List<Object> payments = new ArrayList<>();
        for (Map<String, String> link : Store.find("payment_links", "user_id", userId)) {
            Map<String, String> item = pick(link, "user_id", "link_id", "link_name", "social_media_link",
                    "user_social_media_image", "qr_image", "color_code");
            item.put("social_id", idOf(link, "social_id"));
            item.put("color_code", orElse(item.get("color_code"), color));
            payments.add(item);
        }
        card.put("payment_link_data", payments);

        List<Object> gallery = new ArrayList<>();
        for (Map<String, String> image : Store.find("gallery_images", "user_id", userId)) {
            Map<String, String> item = pick(image, "user_id", "gallery_image", "gallery_image_name");
            item.put("gallery_id", idOf(image, "gallery_id"));
            gallery.add(item);
        }
        card.put("gallery_img_data", gallery);
        cards.add(card);
        return reply;
    }

    private static Object colorCode(StubServer.Request request) {
        String userId = request.param("user_id");
        Map<String, String> user = Store.first("users", "id", userId);
        List<Object> codes = new ArrayList<>();
        List<Map<String, String>> rows = Store.find("color_codes", "user_id", userId);
        for (int i = rows.size() - 1; i >= 0; i--) {
            codes.add(pick(rows.get(i), "template_id", "color_code"));
        }
        if (codes.isEmpty() && user != null) {
            codes.add(cardColor(userId, user));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", codes.isEmpty() ? 0 : 1);
        reply.put("color_code_data", codes);
        return reply;
    }

    /** Keeps the colour of the user's template; the latest saved is the card's colour. */
    private static Object addColorCode(StubServer.Request request) {
        String userId = request.param("user_id");
        String code = request.param("color_code");
        if (Store.first("users", "id", userId) == null || !code.matches("[0-9A-Fa-f]{6}")) {
            return message("0", "Invalid colour");
        }
        Store.rows("color_codes").removeAll(Store.find("color_codes", "user_id", userId,
                "template_id", request.param("template_id")));
        Store.insert("color_codes", "user_id", userId, "template_id", request.param("template_id"), "color_code", code);
        return message("1", "Colour saved");
    }

    private static Object companyData(StubServer.Request request) {
        String userId = request.param("user_id");
        Map<String, String> company = Store.first("company", "user_id", userId);
        List<Object> data = new ArrayList<>();
        if (company != null) {
            data.add(companyItem(company, Store.first("users", "id", userId)));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", data.isEmpty() ? 0 : 1);
        reply.put("company_data", data);
        return reply;
    }

    private static Object addCompany(StubServer.Request request) {
        save("company", request, "company_name", "company_tag_line", "about_company",
                "youtube_link", "map_link", "company_url");
        return message("1", "Company data saved");
    }

    private static Object companyLogo(StubServer.Request request) {
        return image("company_logo", Store.value(Store.first("users", "id", request.param("user_id")), "company_logo"));
    }

    private static Object updateCompanyLogo(StubServer.Request request) {
        return upload(request, Store.first("users", "id", request.param("user_id")), "company_logo", "company_logo");
    }

    private static Object contactDetails(StubServer.Request request) {
        Map<String, String> contact = Store.first("contact", "user_id", request.param("user_id"));
        List<Object> data = new ArrayList<>();
        if (contact != null) {
            Map<String, String> item = new LinkedHashMap<>(contact);
            item.put("contact_id", contact.get("id"));
            data.add(item);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", data.isEmpty() ? 0 : 1);
        reply.put("contact_data", data);
        return reply;
    }

    private static Object addContactDetails(StubServer.Request request) {
        save("contact", request, "mobile_no", "whatsapp_no", "email_id", "address", "skype_id");
        return message("1", "Contact details saved");
    }

    /** The user's own row with the about text, in UserDataItem's keys. */
    private static Object aboutMe(StubServer.Request request) {
        String userId = request.param("user_id");
        Map<String, String> user = Store.first("users", "id", userId);
        List<Object> data = new ArrayList<>();
        if (user != null) {
            Map<String, String> item = new LinkedHashMap<>(user);
            item.put("user_id", userId);
            Map<String, String> about = Store.first("about_me", "user_id", userId);
            item.put("about_me", Store.value(about, "about_me"));
            item.put("social_link", Store.value(about, "social_link"));
            data.add(item);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", data.isEmpty() ? 0 : 1);
        reply.put("user_data", data);
        return reply;
    }

    private static Object addAboutMe(StubServer.Request request) {
        Map<String, String> user = Store.first("users", "id", request.param("user_id"));
        if (user == null) {
            return message("0", "No user");
        }
        for (String key : new String[] {"user_name", "profession"}) {
            if (request.params.containsKey(key)) {
                user.put(key, request.param(key));
            }
        }
        save("about_me", request, "about_me", "social_link");
        return message("1", "About me saved");
    }

    private static Object profilePhoto(StubServer.Request request) {
        return image("profile_image", Store.value(Store.first("users", "id", request.param("user_id")), "profile_image"));
    }

    private static Object updateProfilePhoto(StubServer.Request request) {
        return upload(request, Store.first("users", "id", request.param("user_id")), "profile_image", "profile_image");
    }

    private static Object employeePhoto(StubServer.Request request) {
        String image = Store.value(Store.first("employees", "id", request.param("emp_id")), "profile_image");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", image.isEmpty() ? 0 : 1);
        reply.put("emp_profile_image", image);
        return reply;
    }

    private static Object updateEmployeePhoto(StubServer.Request request) {
        return upload(request, Store.first("employees", "id", request.param("emp_id")), "employee_profile", "profile_image");
    }

    /** Saves the "image_name" part under /uploads/folder/ and its name in the row's column. */
    private static Map<String, Object> upload(StubServer.Request request, Map<String, String> row, String folder, String column) {
        StubServer.Upload file = request.files.get("image_name");
        if (row == null) {
            return message("0", "No user");
        }
        if (file == null || file.data.length == 0) {
            return message("0", "Please select an image");
        }
        String name = folder + row.get("id") + "_" + file.fileName.replaceAll("[^A-Za-z0-9._-]", "");
        Store.putFile(folder, name, file.data);
        row.put(column, name);
        return message("1", "Image uploaded successfully");
    }

    private static Map<String, Object> image(String key, String name) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", name.isEmpty() ? 0 : 1);
        reply.put(key, name);
        return reply;
    }

    /** Writes the sent columns into the user's one row of the table, adding it the first time. */
    private static void save(String table, StubServer.Request request, String... columns) {
        String userId = request.param("user_id");
        Map<String, String> row = Store.first(table, "user_id", userId);
        if (row == null) {
            row = Store.insert(table, "user_id", userId);
        }
        for (String column : columns) {
            if (request.params.containsKey(column)) {
                row.put(column, request.param(column));
            }
        }
    }

    private static Map<String, String> companyItem(Map<String, String> company, Map<String, String> user) {
        Map<String, String> item = pick(company, "company_name", "company_tag_line", "about_company",
                "youtube_link", "map_link", "company_url");
        item.put("company_logo", Store.value(user, "company_logo"));
        return item;
    }

    /** The colour the user's card shows: the latest saved, else the one stored with the user. */
    private static Map<String, String> cardColor(String userId, Map<String, String> user) {
        List<Map<String, String>> rows = Store.find("color_codes", "user_id", userId);
        Map<String, String> latest = rows.isEmpty() ? null : rows.get(rows.size() - 1);
        Map<String, String> item = new LinkedHashMap<>();
        item.put("template_id", latest != null ? Store.value(latest, "template_id") : Store.value(user, "template_id"));
        String code = latest != null ? Store.value(latest, "color_code") : Store.value(user, "color_code");
        item.put("color_code", orElse(code, DEFAULT_COLOR));
        return item;
    }

    /** One entry of profile_data: the user's rows of the table under the given key. */
    private static Map<String, Object> section(String key, String userId, String table, String... columns) {
        List<Object> items = new ArrayList<>();
        for (Map<String, String> row : Store.find(table, "user_id", userId)) {
            items.add(pick(row, columns));
        }
        return single(key, items);
    }

    /** The row's values of the columns, "" for absent ones (the app reads them as non-null). */
    private static Map<String, String> pick(Map<String, String> row, String... columns) {
        Map<String, String> item = new LinkedHashMap<>();
        for (String column : columns) {
            item.put(column, Store.value(row, column));
        }
        return item;
    }

    private static String idOf(Map<String, String> row, String key) {
        String id = Store.value(row, key);
        return id.isEmpty() ? row.get("id") : id;
    }

    private static String orElse(String value, String other) {
        return value.isEmpty() ? other : value;
    }

    private static String orNull(String value) {
        return value.isEmpty() ? null : value;
    }

    private static Map<String, Object> single(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static List<Object> list(Object item) {
        List<Object> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    private static Map<String, Object> message(String status, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("msg", msg);
        return reply;
    }
}
