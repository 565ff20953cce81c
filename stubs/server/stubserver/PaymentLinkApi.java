// Stand-in for the app's backend: the payment links and payment names.
package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables read and written here (all values Strings, every row has its "id"):
 * <ul>
 * <li>"payment_names": a user's payment modes (PaymentMediaDataItem): user_id, link_id (= id),
 * link_name, paymentModeImage (file under /uploads/paymentModeImages/), status ("1"),
 * added_on.</li>
 * <li>"payment_links": a user's payment links (PaymentLinkDataItem): user_id, social_id (= id),
 * link_id (the "payment_names" row), social_media_link (that payment name), link_name (the link
 * or number the user typed), user_social_media_image (the payment name's image), qr_image (file
 * under /uploads/paymentModeImages/, "" when none) and color_code (RRGGBB without '#', the circle
 * colour the card draws when link_name is empty). The rows are the payment_link_data items as they
 * are.</li>
 * </ul>
 */
final class PaymentLinkApi {

    static final String FOLDER = "paymentModeImages";
    static final String COLOR = "0198dd";

    private PaymentLinkApi() {
    }

    static void register(StubServer server) {
        server.route("getPaymentList", PaymentLinkApi::nameList);
        server.route("addPaymentName", PaymentLinkApi::addName);
        server.route("updatePaymentName", PaymentLinkApi::updateName);
        server.route("getPaymentLink", PaymentLinkApi::linkList);
        server.route("addPaymentLink", PaymentLinkApi::addLink);
        server.route("updatePaymentLink", PaymentLinkApi::updateLink);
        server.route("deletePaymentLink", PaymentLinkApi::deleteLink);
    }

    private static Object nameList(StubServer.Request request) {
        List<Map<String, String>> names = Store.find("payment_names", "user_id", request.param("user_id"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", names.isEmpty() ? 0 : 1);
        reply.put("payment_media_data", new ArrayList<>(names));
        return reply;
    }

    /** A new payment name of the user, with its image (required). */
    private static Object addName(StubServer.Request request) {
        String userId = request.param("user_id");
        String name = request.param("link_name").trim();
        StubServer.Upload image = request.files.get("image_name");
        if (Store.first("users", "id", userId) == null) {
            return reply(0, "No user");
        }
        if (name.isEmpty() || image == null || image.data.length == 0) {
            return reply(0, "Please enter a payment name and attach its image");
        }
        if (Store.first("payment_names", "user_id", userId, "link_name", name) != null) {
            return reply(0, "Payment name already exists");
        }
        Map<String, String> row = Store.insert("payment_names", "user_id", userId, "link_name", name,
                "status", "1", "added_on", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        row.put("link_id", row.get("id"));
        row.put("paymentModeImage", save("mode", row, image));
        return reply(1, "Payment name has been added successfully");
    }

    /** Renames one of the user's payment names (and its links), with an optional new image. */
    private static Object updateName(StubServer.Request request) {
        String userId = request.param("user_id");
        String name = request.param("link_name").trim();
        Map<String, String> row = Store.first("payment_names", "user_id", userId, "link_id", request.param("link_id"));
        if (row == null) {
            return reply(0, "Please select a payment name");
        }
        if (name.isEmpty()) {
            return reply(0, "Please enter a payment name");
        }
        Map<String, String> same = Store.first("payment_names", "user_id", userId, "link_name", name);
        if (same != null && same != row) {
            return reply(0, "Payment name already exists");
        }
        row.put("link_name", name);
        StubServer.Upload image = request.files.get("image_name");
        if (image != null && image.data.length > 0) {
            row.put("paymentModeImage", save("mode", row, image));
        }
        for (Map<String, String> link : Store.find("payment_links", "user_id", userId, "link_id", row.get("link_id"))) {
            link.put("social_media_link", name);
            link.put("user_social_media_image", row.get("paymentModeImage"));
        }
        return reply(1, "Payment name has been updated successfully");
    }

    private static Object linkList(StubServer.Request request) {
        List<Map<String, String>> links = Store.find("payment_links", "user_id", request.param("user_id"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", links.isEmpty() ? 0 : 1);
        reply.put("payment_link_data", new ArrayList<>(links));
        return reply;
    }

    /** A new link under one of the user's payment names, with an optional QR image. */
    private static Object addLink(StubServer.Request request) {
        String userId = request.param("user_id");
        String link = request.param("link_name").trim();
        Map<String, String> name = Store.first("payment_names", "user_id", userId, "link_id", request.param("link_id"));
        if (name == null) {
            return reply(0, "Please select a payment name");
        }
        if (link.isEmpty()) {
            return reply(0, "Please enter the link");
        }
        Map<String, String> row = Store.insert("payment_links", "user_id", userId, "link_id", name.get("link_id"),
                "social_media_link", name.get("link_name"), "link_name", link,
                "user_social_media_image", name.get("paymentModeImage"), "qr_image", "", "color_code", COLOR);
        row.put("social_id", row.get("id"));
        StubServer.Upload qr = request.files.get("qr_image");
        if (qr != null && qr.data.length > 0) {
            row.put("qr_image", save("qr", row, qr));
        }
        return reply(1, "Payment link has been added successfully");
    }

    /** Changes one of the user's links: its text, payment name and, when one is sent, its QR image. */
    private static Object updateLink(StubServer.Request request) {
        String userId = request.param("user_id");
        String link = request.param("link_name").trim();
        Map<String, String> row = Store.first("payment_links", "user_id", userId, "social_id", request.param("social_id"));
        if (row == null) {
            return reply(0, "No such payment link");
        }
        if (link.isEmpty()) {
            return reply(0, "Please enter the link");
        }
        Map<String, String> name = Store.first("payment_names", "user_id", userId, "link_id", request.param("link_id"));
        row.put("link_name", link);
        row.put("social_media_link", request.param("social_media_link").trim());
        if (name != null) {
            row.put("link_id", name.get("link_id"));
            row.put("user_social_media_image", name.get("paymentModeImage"));
        }
        StubServer.Upload qr = request.files.get("qr_image");
        if (qr != null && qr.data.length > 0) {
            row.put("qr_image", save("qr", row, qr));
        }
        return reply(1, "Payment link has been updated successfully");
    }

    private static Object deleteLink(StubServer.Request request) {
        Map<String, String> row = Store.first("payment_links", "user_id", request.param("user_id"),
                "social_id", request.param("social_id"));
        if (row == null) {
            return reply(0, "No such payment link");
        }
        Store.rows("payment_links").remove(row);
        return reply(1, "Payment link has been deleted successfully");
    }

    /** Keeps the upload under a name of its own (kind, row id, sent name) and returns that name. */
    private static String save(String kind, Map<String, String> row, StubServer.Upload upload) {
        String file = kind + row.get("id") + "_" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "");
        Store.putFile(FOLDER, file, upload.data);
        return file;
    }

    private static Map<String, Object> reply(int status, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("msg", msg);
        return reply;
    }
}
