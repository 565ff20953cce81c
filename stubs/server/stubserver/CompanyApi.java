// Stand-in for the app's backend: company admin: employees and licences.
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables read and written here (all values Strings, every row has its "id"):
 * <ul>
 * <li>"employees": user_id (the company's "users" id), login_user_name, password, emp_name, email,
 * mobile_no, whatsapp_no, department, designation, skype_id, landline, extention,
 * company_uniqueid, emp_audio_flag, status ("1" active, "0" deactivated), device_id, share_msg,
 * profile_image (a file under /uploads/employee_profile/). The row's id is the emp_id.</li>
 * <li>"licences": user_id, emp_id ("" while free), slot_id (the group bought together),
 * licence_uniqueid, buy_date, expired_on, renewal_date ("yyyy-MM-dd", renewal_date "" until
 * renewed), licence_cost (what the group cost). Rows written elsewhere without these columns
 * count as slot "" and licence "LIC" + id.</li>
 * </ul>
 * A licence runs for {@link #VALIDITY_DAYS} days from its purchase; a renewal adds as many days
 * to its expiry, or to today when it has run out.
 */
final class CompanyApi {

    static final int VALIDITY_DAYS = 365;

    private static final String[] EMPLOYEE_FIELDS = {"login_user_name", "emp_name", "email", "mobile_no",
            "whatsapp_no", "department", "designation", "skype_id", "landline", "extention"};

    private CompanyApi() {
    }

    static void register(StubServer server) {
        server.route("get_employee", CompanyApi::employees);
        server.route("add_employee", CompanyApi::addEmployee);
        server.route("update_employee", CompanyApi::updateEmployee);
        server.route("empActiveDeactive", CompanyApi::activeDeactive);
        server.route("delete_employee", CompanyApi::deleteEmployee);
        server.route("getLicenceDetails", CompanyApi::licenceDetails);
        server.route("add_extra_licence", CompanyApi::addLicences);
        server.route("renewLicence", CompanyApi::renew);
    }

    /** The company's employees, or only the one named by emp_id when it is sent. */
    private static Object employees(StubServer.Request request) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> employee : Store.find("employees", "user_id", request.param("user_id"))) {
            if (!request.param("emp_id").isEmpty() && !request.param("emp_id").equals(employee.get("id"))) {
                continue;
            }
            Map<String, String> item = new LinkedHashMap<>();
            item.put("emp_id", employee.get("id"));
            item.put("user_id", Store.value(employee, "user_id"));
            for (String key : EMPLOYEE_FIELDS) {
                item.put(key, Store.value(employee, key));
            }
            item.put("user_name", Store.value(employee, "login_user_name"));
            item.put("password", Store.value(employee, "password"));
            item.put("profile_image", Store.value(employee, "profile_image"));
            item.put("status", Store.value(employee, "status"));
            list.add(item);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", list.isEmpty() ? 0 : 1);
        reply.put("emp_data", list);
        return reply;
    }

    /** Adds an employee on one of the company's free licences: status "2" when none is left. */
    private static Object addEmployee(StubServer.Request request) {
        String userId = request.param("user_id");
        String login = request.param("login_user_name");
        String email = request.param("email");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "0");
        if (Store.first("users", "id", userId) == null) {
            reply.put("msg", "No user");
            return reply;
        }
        if (!login.isEmpty() && (Store.first("users", "login_user_name", login) != null
                || Store.first("employees", "login_user_name", login) != null)) {
            reply.put("msg", "User Name Already Exists");
            return reply;
        }
        if (!email.isEmpty() && Store.first("employees", "email", email) != null) {
            reply.put("msg", "Email Id Already Exists");
            return reply;
        }
        Map<String, String> licence = Store.first("licences", "user_id", userId, "emp_id", "");
        if (licence == null) {
            reply.put("status", "2");
            reply.put("msg", "You don't have more Licenses to add Employee");
            return reply;
        }
        Map<String, String> employee = Store.insert("employees", "user_id", userId,
                "password", request.param("password"), "company_uniqueid", request.param("company_uniqueid"),
                "emp_audio_flag", request.param("emp_audio_flag"), "status", "1", "device_id", "",
                "share_msg", "", "profile_image", "");
        copyFields(request, employee);
        licence.put("emp_id", employee.get("id"));
        reply.put("status", "1");
        reply.put("msg", "Employee added successfully");
        return reply;
    }

    private static Object updateEmployee(StubServer.Request request) {
        Map<String, String> employee = Store.first("employees", "id", request.param("emp_id"),
                "user_id", request.param("user_id"));
        Map<String, Object> reply = new LinkedHashMap<>();
        if (employee == null) {
            reply.put("status", "0");
            reply.put("msg", "Employee not found");
            return reply;
        }
        copyFields(request, employee);
        employee.put("company_uniqueid", request.param("company_uniqueid"));
        if (!request.param("password").isEmpty()) {
            employee.put("password", request.param("password"));
        }
        reply.put("status", "1");
        reply.put("msg", "Employee updated successfully");
        return reply;
    }

    /** flag "0" deactivates the employee (who can then no longer sign in), "1" activates. */
    private static Object activeDeactive(StubServer.Request request) {
        Map<String, String> employee = Store.first("employees", "id", request.param("emp_id"),
                "user_id", request.param("user_id"));
        String flag = request.param("flag");
        Map<String, Object> reply = new LinkedHashMap<>();
        if (employee == null || !flag.equals("0") && !flag.equals("1")) {
            reply.put("status", "0");
            reply.put("msg", "Employee not found");
            return reply;
        }
        employee.put("status", flag);
        reply.put("status", "1");
        reply.put("msg", flag.equals("1") ? "Employee activated" : "Employee deactivated");
        return reply;
    }

    /** Removes the employee and frees the licence it held. */
    private static Object deleteEmployee(StubServer.Request request) {
        Map<String, String> employee = Store.first("employees", "id", request.param("emp_id"),
                "user_id", request.param("user_id"));
        Map<String, Object> reply = new LinkedHashMap<>();
        if (employee == null) {
            reply.put("status", "0");
            reply.put("msg", "Employee not found");
            return reply;
        }
        Store.rows("employees").remove(employee);
        for (Map<String, String> licence : Store.find("licences", "emp_id", employee.get("id"))) {
            licence.put("emp_id", "");
        }
        reply.put("status", "1");
        reply.put("msg", "Employee deleted successfully");
        return reply;
    }

    /** The company's licences grouped by slot, with counts and each licence's details. */
    private static Object licenceDetails(StubServer.Request request) {
        String today = LocalDate.now().toString();
        Map<String, List<Map<String, String>>> slots = new LinkedHashMap<>();
        for (Map<String, String> licence : Store.find("licences", "user_id", request.param("user_id"))) {
            slots.computeIfAbsent(Store.value(licence, "slot_id"), s -> new ArrayList<>()).add(licence);
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, String>>> slot : slots.entrySet()) {
            int used = 0;
            int active = 0;
            String expiry = "";
            String renewal = "";
            List<Map<String, String>> details = new ArrayList<>();
            for (Map<String, String> licence : slot.getValue()) {
                String empId = Store.value(licence, "emp_id");
                String expiredOn = Store.value(licence, "expired_on");
                used += empId.isEmpty() ? 0 : 1;
                active += expiredOn.isEmpty() || expiredOn.compareTo(today) >= 0 ? 1 : 0;
                expiry = expiry.isEmpty() || !expiredOn.isEmpty() && expiredOn.compareTo(expiry) < 0 ? expiredOn : expiry;
                renewal = Store.value(licence, "renewal_date").compareTo(renewal) > 0
                        ? Store.value(licence, "renewal_date") : renewal;
                Map<String, String> item = new LinkedHashMap<>();
                item.put("licence_uniqueid", uniqueId(licence));
                item.put("licence_flag", empId.isEmpty() ? "0" : "1");
                item.put("slot_id", slot.getKey());
                item.put("user_id", Store.value(licence, "user_id"));
                item.put("buy_date", Store.value(licence, "buy_date"));
                item.put("expired_on", expiredOn);
                item.put("renewal_date", Store.value(licence, "renewal_date"));
                item.put("emp_id", empId);
                item.put("emp_name", Store.value(Store.first("employees", "id", empId), "emp_name"));
                details.add(item);
            }
            int total = slot.getValue().size();
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("slot_id", slot.getKey());
            group.put("used_licence", String.valueOf(used));
            group.put("remaining", String.valueOf(total - used));
            group.put("total_licence", String.valueOf(total));
            group.put("buy_date", Store.value(slot.getValue().get(0), "buy_date"));
            group.put("expired_on", expiry);
            group.put("renewal_date", renewal);
            group.put("active", String.valueOf(active));
            group.put("inactive", String.valueOf(total - active));
            group.put("licence_details", details);
            groups.add(group);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", groups.isEmpty() ? "0" : "1");
        reply.put("msg", groups.isEmpty() ? "Licence Not Found" : "Licence details");
        reply.put("licence_group", groups);
        return reply;
    }

    /** Buys no_of_licence licences: one new slot of free licences running from today. */
    private static Object addLicences(StubServer.Request request) {
        String userId = request.param("user_id");
        int count;
        try {
            count = Integer.parseInt(request.param("no_of_licence").trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        if (Store.first("users", "id", userId) == null || count <= 0) {
            reply.put("status", 0);
            reply.put("msg", "No licence added");
            return reply;
        }
        int slot = 0;
        for (Map<String, String> licence : Store.rows("licences")) {
            try {
                slot = Math.max(slot, Integer.parseInt(Store.value(licence, "slot_id")));
            } catch (NumberFormatException e) {
                // a slot written elsewhere without a number
            }
        }
        LocalDate today = LocalDate.now();
        for (int i = 0; i < count; i++) {
            Map<String, String> licence = Store.insert("licences", "user_id", userId, "emp_id", "",
                    "slot_id", String.valueOf(slot + 1), "buy_date", today.toString(),
                    "expired_on", today.plusDays(VALIDITY_DAYS).toString(), "renewal_date", "",
                    "licence_cost", request.param("licence_cost"));
            licence.put("licence_uniqueid", "LIC" + licence.get("id"));
        }
        reply.put("status", 1);
        reply.put("msg", count + " licences added");
        return reply;
    }

    /** Renews the slot's licences named in licence_ids ("a, b"): their expiry moves a term on. */
    private static Object renew(StubServer.Request request) {
        List<String> ids = new ArrayList<>();
        for (String id : Arrays.asList(request.param("licence_ids").split(","))) {
            ids.add(id.trim());
        }
        LocalDate today = LocalDate.now();
        int renewed = 0;
        for (Map<String, String> licence : Store.find("licences", "user_id", request.param("user_id"))) {
            if (!Store.value(licence, "slot_id").equals(request.param("slot_id")) || !ids.contains(uniqueId(licence))) {
                continue;
            }
            String expiredOn = Store.value(licence, "expired_on");
            LocalDate from = expiredOn.isEmpty() || LocalDate.parse(expiredOn).isBefore(today)
                    ? today : LocalDate.parse(expiredOn);
            licence.put("expired_on", from.plusDays(VALIDITY_DAYS).toString());
            licence.put("renewal_date", today.toString());
            renewed++;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", renewed == 0 ? "0" : "1");
        reply.put("msg", renewed == 0 ? "Licence Not Found" : renewed + " licences renewed");
        return reply;
    }

    /** Copies the sent form fields (and the photo, when one is sent) into the employee row. */
    private static void copyFields(StubServer.Request request, Map<String, String> employee) {
        for (String key : EMPLOYEE_FIELDS) {
            employee.put(key, request.param(key));
        }
        StubServer.Upload image = request.files.get("image_name");
        if (image != null) {
            String name = "emp" + employee.get("id") + "_" + image.fileName;
            Store.putFile("employee_profile", name, image.data);
            employee.put("profile_image", name);
        }
    }

    private static String uniqueId(Map<String, String> licence) {
        String id = Store.value(licence, "licence_uniqueid");
        return id.isEmpty() ? "LIC" + licence.get("id") : id;
    }
}
