// Stand-in for the app's backend: the leads, remarks and notes.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Tables read and written here (all values Strings, every row has its "id"):
 * <ul>
 * <li>"leads": user_id, emp_id ("" for the user's own leads), the add_lead_info keys (leads_name,
 * leads_mobile, leads_email, segment, company_name, position, address1, address2, city, zip_code,
 * state, country_name, website, birthday, anniversary, product, remark), lead_status ("0" open,
 * "1" in progress, "2" on hold, "3" closed, "4" postponed) and added_on ("yyyy-MM-dd HH:mm:ss").
 * The row id is the lead_id.</li>
 * <li>"remarks": lead_id, remark, user_id, emp_id, added_on.</li>
 * <li>"notes": lead_id, inquiry_id (one of them ""), user_id, emp_id, note_title, note (HTML),
 * text_color, font_style, background, font_size, added_date.</li>
 * <li>read only: "inquiries" (InquiryApi's: user_id, emp_id) for the count. The product list
 * (get_product_list) is SectionApi's.</li>
 * </ul>
 * A caller is the user_id and/or emp_id it sends: a row is the caller's when every non-empty one of
 * the two is the row's (so a company owner reaches the leads of the company's employees, an employee
 * only its own).
 */
final class LeadApi {

    private static final String[] LEAD_KEYS = {"leads_name", "leads_mobile", "leads_email", "segment",
            "company_name", "position", "address1", "address2", "city", "zip_code", "state", "country_name",
            "website", "birthday", "anniversary", "product", "remark"};

    private LeadApi() {
    }

    static void register(StubServer server) {
        server.route("get_lead", LeadApi::getLeads);
        server.route("search_leads", LeadApi::searchLeads);
        server.route("add_lead_info", LeadApi::addLead);
        server.route("update_lead", LeadApi::updateLead);
        server.route("update_lead_status", LeadApi::updateStatus);
        server.route("delete_lead", LeadApi::deleteLead);
        server.route("get_remark", LeadApi::getRemarks);
        server.route("add_remark", LeadApi::addRemark);
        server.route("keepNote", LeadApi::addNote);
        server.route("getNote", LeadApi::getNotes);
        server.route("getProductInquiryCount", LeadApi::inquiryCount);
    }

    private static Object getLeads(StubServer.Request request) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> lead : callerRows("leads", request)) {
            list.add(lead(lead));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", list.isEmpty() ? 0 : 1);
        reply.put("lead_data", list);
        return reply;
    }

    /** The caller's leads whose name holds the key (any case). */
    private static Object searchLeads(StubServer.Request request) {
        String key = request.param("key").toLowerCase(Locale.ROOT);
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> lead : callerRows("leads", request)) {
            if (Store.value(lead, "leads_name").toLowerCase(Locale.ROOT).contains(key)) {
                Map<String, String> item = lead(lead);
                item.put("status", item.remove("lead_status"));
                list.add(item);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", list.isEmpty() ? "0" : "1");
        reply.put("searchdata", list);
        return reply;
    }

    /** A new open lead of a known user (and employee), with name, phone and e-mail. */
    private static Object addLead(StubServer.Request request) {
        String userId = request.param("user_id");
        String empId = request.param("emp_id");
        boolean known = !empId.isEmpty() ? Store.first("employees", "id", empId) != null
                : Store.first("users", "id", userId) != null;
        if (!known || request.param("leads_name").isEmpty() || request.param("leads_mobile").isEmpty()
                || request.param("leads_email").isEmpty()) {
            return status("0", "Lead not added");
        }
        Map<String, String> row = new LinkedHashMap<>();
        row.put("user_id", userId);
        row.put("emp_id", empId);
        for (String key : LEAD_KEYS) {
            row.put(key, request.param(key));
        }
        row.put("lead_status", "0");
        row.put("added_on", now());
        Store.insert("leads", row);
        return status("1", "Lead added");
    }

    private static Object updateLead(StubServer.Request request) {
        Map<String, String> lead = callerRow("leads", request.param("lead_id"), request);
        if (lead == null) {
            return status("0", "No lead");
        }
        for (String key : LEAD_KEYS) {
            lead.put(key, request.param(key));
        }
        return status("1", "Lead updated");
    }

    private static Object updateStatus(StubServer.Request request) {
        Map<String, String> lead = callerRow("leads", request.param("lead_id"), request);
        String status = request.param("status");
        if (lead == null || !status.matches("[0-4]")) {
            return status("0", "No lead");
        }
        lead.put("lead_status", status);
        return status("1", "Status updated");
    }

    /** Deletes the lead with its remarks and notes. */
    private static Object deleteLead(StubServer.Request request) {
        String leadId = request.param("lead_id");
        Map<String, String> lead = callerRow("leads", leadId, request);
        if (lead == null) {
            return status("0", "No lead");
        }
        Store.rows("leads").remove(lead);
        Store.rows("remarks").removeAll(Store.find("remarks", "lead_id", leadId));
        Store.rows("notes").removeAll(Store.find("notes", "lead_id", leadId));
        return status("1", "Lead deleted");
    }

    private static Object getRemarks(StubServer.Request request) {
        String leadId = request.param("lead_id");
        List<Map<String, String>> list = new ArrayList<>();
        if (callerRow("leads", leadId, request) != null) {
            for (Map<String, String> remark : Store.find("remarks", "lead_id", leadId)) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("lead_id", leadId);
                item.put("remark", Store.value(remark, "remark"));
                list.add(item);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", list.isEmpty() ? 0 : 1);
        reply.put("remarks", list);
        return reply;
    }

    private static Object addRemark(StubServer.Request request) {
        String leadId = request.param("lead_id");
        if (callerRow("leads", leadId, request) == null || request.param("remark").trim().isEmpty()) {
            return status("0", "Remark not added");
        }
        Store.insert("remarks", "lead_id", leadId, "remark", request.param("remark"), "user_id",
                request.param("user_id"), "emp_id", request.param("emp_id"), "added_on", now());
        return status("1", "Remark added");
    }

    /** A note of the caller on a lead or an inquiry. */
    private static Object addNote(StubServer.Request request) {
        if (request.param("note").isEmpty() || request.param("lead_id").isEmpty() && request.param("inquiry_id").isEmpty()
                || request.param("user_id").isEmpty() && request.param("emp_id").isEmpty()) {
            return status("0", "Note not added");
        }
        Map<String, String> row = new LinkedHashMap<>();
        for (String key : new String[] {"lead_id", "inquiry_id", "user_id", "emp_id", "note_title", "note",
                "text_color", "font_style", "background", "font_size"}) {
            row.put(key, request.param(key));
        }
        row.put("added_date", now());
        Store.insert("notes", row);
        return status("1", "Note added");
    }

    /** The caller's notes of the lead (lead_id given) or of the inquiry. */
    private static Object getNotes(StubServer.Request request) {
        String leadId = request.param("lead_id");
        String inquiryId = request.param("inquiry_id");
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> note : callerRows("notes", request)) {
            boolean match = !leadId.isEmpty() ? leadId.equals(note.get("lead_id"))
                    : !inquiryId.isEmpty() && inquiryId.equals(note.get("inquiry_id"));
            if (match) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("note_id", note.get("id"));
                for (String key : new String[] {"lead_id", "inquiry_id", "note_title", "note", "added_date"}) {
                    item.put(key, Store.value(note, key));
                }
                list.add(item);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", list.isEmpty() ? 0 : 1);
        reply.put("note_data", list);
        return reply;
    }

    /** The number of the caller's inquiries. */
    private static Object inquiryCount(StubServer.Request request) {
        Map<String, Object> reply = new LinkedHashMap<>();
        List<Map<String, String>> total = new ArrayList<>();
        String userId = request.param("user_id");
        String empId = request.param("emp_id");
        if (empId.isEmpty() && Store.first("users", "id", userId) == null
                || !empId.isEmpty() && Store.first("employees", "id", empId) == null) {
            reply.put("status", 0);
        } else {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("user_id", userId);
            item.put("total_inquiry", String.valueOf(callerRows("inquiries", request).size()));
            total.add(item);
            reply.put("status", 1);
        }
        reply.put("totalInquiry", total);
        return reply;
    }

    /** The rows of the table whose user_id and emp_id are the caller's (see the class comment). */
    private static List<Map<String, String>> callerRows(String table, StubServer.Request request) {
        String userId = request.param("user_id");
        String empId = request.param("emp_id");
        List<Map<String, String>> found = new ArrayList<>();
        if (userId.isEmpty() && empId.isEmpty()) {
            return found;
        }
        for (Map<String, String> row : Store.rows(table)) {
            if ((userId.isEmpty() || userId.equals(row.get("user_id")))
                    && (empId.isEmpty() || empId.equals(row.get("emp_id")))) {
                found.add(row);
            }
        }
        return found;
    }

    private static Map<String, String> callerRow(String table, String id, StubServer.Request request) {
        for (Map<String, String> row : callerRows(table, request)) {
            if (row.get("id").equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** The lead as the app's lead lists read it. */
    private static Map<String, String> lead(Map<String, String> row) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("lead_id", row.get("id"));
        item.put("user_id", Store.value(row, "user_id"));
        item.put("emp_id", Store.value(row, "emp_id"));
        for (String key : LEAD_KEYS) {
            item.put(key, Store.value(row, key));
        }
        item.put("lead_status", Store.value(row, "lead_status"));
        item.put("added_on", Store.value(row, "added_on"));
        return item;
    }

    private static Map<String, String> status(String status, String msg) {
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("msg", msg);
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
