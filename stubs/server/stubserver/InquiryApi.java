// Stand-in for the app's backend: the inquiries and message templates.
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
 * <li>"inquiries": what visitors of a card send (outside the app; tests seed them): user_id (the
 * card owner's "users" id, also for an employee's card), emp_id (the "employees" id whose card was
 * asked, "" for the owner's own card), contact_user_name, contact_no, email_id, company_name,
 * comments, product_name, status ("0" open, "1" in progress, "2" on hold, "3" closed, "4"
 * postponed; set to "0" when not given), added_on ("yyyy-MM-dd HH:mm:ss", set to the first
 * reading's time when not given) and
 * optionally user_name. Replied as InquiryDetailsItem with inquiry_id = id and user_name = the
 * card holder's name (the employee's emp_name, else the user's user_name) unless the row names
 * one.</li>
 * <li>"templates": saved message templates (TemplatelistItem): user_id ("" for an employee's),
 * emp_id, subject, message, added_date; template_id = id.</li>
 * </ul>
 * An owner asks with user_id (and an empty emp_id), an employee with an empty user_id and emp_id.
 */
final class InquiryApi {

    private static final String[] INQUIRY_KEYS = {"contact_user_name", "contact_no", "email_id", "company_name",
            "comments", "product_name", "status", "added_on"};

    private InquiryApi() {
    }

    static void register(StubServer server) {
        server.route("getProductInquiry", InquiryApi::inquiryList);
        server.route("updateInquiryStatus", InquiryApi::updateStatus);
        server.route("templateList", InquiryApi::templateList);
        server.route("addTemplate", InquiryApi::addTemplate);
        server.route("edit_template", InquiryApi::editTemplate);
        server.route("deleteTemplate", InquiryApi::deleteTemplate);
    }

    /** The rows of the caller: by user_id when one is sent, else by emp_id. */
    private static List<Map<String, String>> mine(String table, StubServer.Request request) {
        String userId = request.param("user_id");
        String empId = request.param("emp_id");
        if (!userId.isEmpty()) {
            return Store.find(table, "user_id", userId);
        }
        return empId.isEmpty() ? new ArrayList<>() : Store.find(table, "emp_id", empId);
    }

    private static Object inquiryList(StubServer.Request request) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> row : mine("inquiries", request)) {
            row.putIfAbsent("status", "0");
            row.putIfAbsent("added_on", now());
            Map<String, String> item = new LinkedHashMap<>();
            item.put("inquiry_id", row.get("id"));
            for (String key : INQUIRY_KEYS) {
                item.put(key, Store.value(row, key));
            }
            item.put("user_name", holder(row));
            list.add(item);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", list.isEmpty() ? 0 : 1);
        reply.put("msg", list.isEmpty() ? "No Inquiry" : "Inquiry list");
        reply.put("inquiry_details", list);
        return reply;
    }

    /** The name of the card the inquiry was sent to. */
    private static String holder(Map<String, String> row) {
        if (!Store.value(row, "user_name").isEmpty()) {
            return row.get("user_name");
        }
        Map<String, String> employee = Store.value(row, "emp_id").isEmpty() ? null
                : Store.first("employees", "id", row.get("emp_id"));
        return employee != null ? Store.value(employee, "emp_name")
                : Store.value(Store.first("users", "id", Store.value(row, "user_id")), "user_name");
    }

    private static Object updateStatus(StubServer.Request request) {
        String status = request.param("status");
        if (!status.matches("[0-4]")) {
            return reply("0", "Invalid status");
        }
        for (Map<String, String> row : mine("inquiries", request)) {
            if (row.get("id").equals(request.param("inquiry_id"))) {
                row.put("status", status);
                return reply("1", "Inquiry status has been updated successfully");
            }
        }
        return reply("0", "No such inquiry");
    }

    private static Object templateList(StubServer.Request request) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> row : mine("templates", request)) {
            list.add(template(row));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", list.isEmpty() ? "0" : "1");
        reply.put("msg", list.isEmpty() ? "No Template" : "Template list");
        reply.put("templatelist", list);
        return reply;
    }

    private static Map<String, String> template(Map<String, String> row) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("template_id", row.get("id"));
        item.put("subject", Store.value(row, "subject"));
        item.put("message", Store.value(row, "message"));
        item.put("added_date", Store.value(row, "added_date"));
        item.put("is_user", Store.value(row, "user_id").isEmpty() ? "0" : "1");
        return item;
    }

    private static Object addTemplate(StubServer.Request request) {
        String userId = request.param("user_id");
        String empId = request.param("emp_id");
        String subject = request.param("subject").trim();
        String message = request.param("message").trim();
        if (userId.isEmpty() && empId.isEmpty()) {
            return reply("0", "No user");
        }
        if (subject.isEmpty() || message.isEmpty()) {
            return reply("0", "Please enter the subject and the message");
        }
        Store.insert("templates", "user_id", userId, "emp_id", userId.isEmpty() ? empId : "",
                "subject", subject, "message", message, "added_date", now());
        return reply("1", "Template has been added successfully");
    }

    private static Object editTemplate(StubServer.Request request) {
        String subject = request.param("subject").trim();
        String message = request.param("message").trim();
        for (Map<String, String> row : mine("templates", request)) {
            if (row.get("id").equals(request.param("template_id"))) {
                if (subject.isEmpty() || message.isEmpty()) {
                    return reply("0", "Please enter the subject and the message");
                }
                row.put("subject", subject);
                row.put("message", message);
                return reply("1", "Template has been updated successfully");
            }
        }
        return reply("0", "No such template");
    }

    private static Object deleteTemplate(StubServer.Request request) {
        Map<String, String> row = Store.first("templates", "id", request.param("template_id"));
        if (row == null) {
            return reply("0", "No such template");
        }
        Store.rows("templates").remove(row);
        return reply("1", "Template has been deleted successfully");
    }

    private static Map<String, Object> reply(String status, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("msg", msg);
        return reply;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
