// Stand-in for the app's backend: the account endpoints (business types, sign-up, sign-in and
// the one-device check, the dashboard header, the view count and the wallet total).
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables read and written here (all values Strings, every row has its "id"):
 * <ul>
 * <li>"users": one row per sign-up, holding the signup parameters as sent (login_user_name,
 * user_name, email_id, password, mobile_no, corporate_user, org_name, sponser_id, device_id, ...)
 * plus user_type ("0" until a plan is taken), template_id, end_date ("yyyy-MM-dd HH:mm:ss"),
 * user_subscr_plan_id (id of a "plans" row), profession, role, company_uniqueid, and the optional
 * share_msg, profile_image, company_logo.</li>
 * <li>"employees": user_id (the company's "users" id), login_user_name, password, emp_name,
 * email, mobile_no, emp_audio_flag, status ("0" = deactivated), device_id, share_msg,
 * profile_image.</li>
 * <li>"licences": user_id, emp_id ("" while the licence is free).</li>
 * <li>"plans": package_name, package_validity, package_amount, renewal_amount, description.</li>
 * <li>"business_types": bussiness_name.</li>
 * <li>"wallet": user_id, wallet_amount, status ("1" credit, "2" debit).</li>
 * <li>"url_clicks": user_id, one row per view of the user's card.</li>
 * <li>"device_requests": a sign-in refused for another device, waiting for updateDeviceId.</li>
 * </ul>
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(StubServer server) {
        server.route("get_bussiness_list", AccountApi::businessList);
        server.route("signup", AccountApi::signup);
        server.route("validate_signin", AccountApi::signin);
        server.route("updateDeviceId", AccountApi::updateDeviceId);
        server.route("dashboard", AccountApi::dashboard);
        server.route("url_count", AccountApi::urlCount);
        server.route("getUsersWalletAmt", AccountApi::walletTotal);
    }

    private static Object businessList(StubServer.Request request) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> type : Store.rows("business_types")) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("bussiness_id", type.get("id"));
            item.put("bussiness_name", Store.value(type, "bussiness_name"));
            list.add(item);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", list.isEmpty() ? "0" : "1");
        reply.put("bussiness_data", list);
        return reply;
    }

    private static Object signup(StubServer.Request request) {
        String login = request.param("login_user_name");
        String email = request.param("email_id");
        Map<String, Object> reply = new LinkedHashMap<>();
        if (!login.isEmpty() && (Store.first("users", "login_user_name", login) != null
                || Store.first("employees", "login_user_name", login) != null)) {
            reply.put("status", "0");
            reply.put("msg", "User Name Already Exists");
            return reply;
        }
        if (!email.isEmpty() && account("users", "email_id", email) != null) {
            reply.put("status", "0");
            reply.put("msg", "Email Id Already Exists");
            return reply;
        }
        boolean company = "2".equals(request.param("corporate_user"));
        Map<String, String> user = Store.insert("users", request.params);
        user.put("user_type", "0");
        user.put("template_id", "");
        user.put("end_date", "");
        user.put("user_subscr_plan_id", "");
        user.put("profession", "");
        user.put("role", company ? "company_admin" : "individual");
        user.put("company_uniqueid", company ? "DC" + user.get("id") : "");
        reply.put("status", "1");
        reply.put("msg", "Registered successfully");
        reply.put("user_id", user.get("id"));
        for (String key : new String[] {"user_name", "email_id", "mobile_no", "org_name", "corporate_user",
                "nature_of_bussiness", "no_of_employee", "contact_person_name", "designation", "gst",
                "billing_address", "landline_no"}) {
            reply.put(key, Store.value(user, key));
        }
        return reply;
    }

    /**
     * Signs in a user or an employee by user name or e-mail and password. A device id other than
     * the stored one gives device_id_flag "0" and is kept for updateDeviceId.
     */
    private static Object signin(StubServer.Request request) {
        String login = request.param("login_user_name");
        String device = request.param("device_id");
        Map<String, String> user = account("users", "email_id", login);
        Map<String, String> employee = user == null ? account("employees", "email", login) : null;
        Map<String, String> owner = user != null ? user
                : employee == null ? null : Store.first("users", "id", employee.get("user_id"));
        Map<String, String> signedIn = user != null ? user : employee;
        Map<String, Object> reply = new LinkedHashMap<>();
        if (owner == null || !request.param("password").equals(signedIn.get("password"))
                || employee != null && "0".equals(employee.get("status"))) {
            reply.put("status", "0");
            reply.put("msg", "UserName And Password is Wrong");
            return reply;
        }
        String flag = deviceFlag(signedIn, device);
        if (flag.equals("0")) {
            Store.insert("device_requests", "user_id", owner.get("id"), "device_id", device,
                    "table", user != null ? "users" : "employees", "row_id", signedIn.get("id"));
        } else {
            signedIn.put("device_id", device);
        }
        reply.put("status", "1");
        reply.put("msg", "Login successfully");
        reply.put("user_id", owner.get("id"));
        reply.put("user_name", Store.value(signedIn, employee != null ? "emp_name" : "user_name"));
        reply.put("email_id", Store.value(signedIn, employee != null ? "email" : "email_id"));
        reply.put("mobile_no", Store.value(signedIn, "mobile_no"));
        reply.put("user_type", Store.value(owner, "user_type"));
        reply.put("end_date", Store.value(owner, "end_date"));
        reply.put("sponser_id", Store.value(owner, "sponser_id"));
        reply.put("template_id", Store.value(owner, "template_id"));
        reply.put("corporate_user", Store.value(owner, "corporate_user"));
        reply.put("company_uniqueid", Store.value(owner, "company_uniqueid"));
        reply.put("role", employee != null ? "company_employee" : Store.value(owner, "role"));
        reply.put("emp_id", employee != null ? employee.get("id") : "");
        reply.put("device_id_flag", flag);
        return reply;
    }

    /** Makes the sent device the account's device: the one whose sign-in was refused, else the user's. */
    private static Object updateDeviceId(StubServer.Request request) {
        String userId = request.param("user_id");
        String device = request.param("device_id");
        List<Map<String, String>> waiting = Store.find("device_requests", "user_id", userId, "device_id", device);
        Map<String, String> account;
        if (waiting.isEmpty()) {
            account = Store.first("users", "id", userId);
        } else {
            Map<String, String> last = waiting.get(waiting.size() - 1);
            account = Store.first(last.get("table"), "id", last.get("row_id"));
            Store.rows("device_requests").removeAll(waiting);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        if (account == null) {
            reply.put("status", "0");
            reply.put("msg", "No user");
        } else {
            account.put("device_id", device);
            reply.put("status", "1");
            reply.put("msg", "Device updated");
        }
        return reply;
    }

    /** The dashboard of an employee (emp_id given) or of a user; counts come from the stored rows. */
    private static Object dashboard(StubServer.Request request) {
        String empId = request.param("emp_id");
        Map<String, String> employee = empId.isEmpty() ? null : Store.first("employees", "id", empId);
        Map<String, String> owner = Store.first("users", "id",
                employee != null ? employee.get("user_id") : request.param("user_id"));
        Map<String, Object> reply = new LinkedHashMap<>();
        if (owner == null || !empId.isEmpty() && employee == null) {
            reply.put("status", 0);
            reply.put("dashboard_data", new ArrayList<>());
            return reply;
        }
        Map<String, String> account = employee != null ? employee : owner;
        String ownerId = owner.get("id");
        Map<String, String> plan = Store.first("plans", "id", Store.value(owner, "user_subscr_plan_id"));
        Map<String, String> item = new LinkedHashMap<>();
        item.put("user_id", ownerId);
        item.put("user_name", Store.value(account, employee != null ? "emp_name" : "user_name"));
        item.put("end_date", Store.value(owner, "end_date"));
        item.put("user_type", Store.value(owner, "user_type"));
        item.put("profession", Store.value(account, "profession"));
        item.put("template_id", Store.value(owner, "template_id"));
        item.put("user_subscr_plan_id", Store.value(owner, "user_subscr_plan_id"));
        item.put("profile_image", Store.value(account, "profile_image"));
        item.put("company_logo", Store.value(owner, "company_logo"));
        item.put("role", employee != null ? "company_employee" : Store.value(owner, "role"));
        item.put("total_licence", String.valueOf(Store.find("licences", "user_id", ownerId).size()));
        item.put("remaining_licence", String.valueOf(Store.find("licences", "user_id", ownerId, "emp_id", "").size()));
        item.put("card_price", plan == null ? "0" : Store.value(plan, "package_amount"));
        item.put("renew_price", plan == null ? "0" : Store.value(plan, "renewal_amount"));
        item.put("device_id_flag", deviceFlag(account, request.param("device_id")));
        // Voice notes are the owner's to allow: employees have them only when their row says "1".
        item.put("emp_audio_flag", employee == null || "1".equals(employee.get("emp_audio_flag")) ? "1" : "0");
        item.put("share_msg", Store.value(account, "share_msg"));
        List<Map<String, String>> data = new ArrayList<>();
        data.add(item);
        reply.put("status", 1);
        reply.put("dashboard_data", data);
        return reply;
    }

    private static Object urlCount(StubServer.Request request) {
        String userId = request.param("user_id");
        Map<String, Object> reply = new LinkedHashMap<>();
        if (Store.first("users", "id", userId) == null) {
            reply.put("status", 0);
            reply.put("url_click_count", "0");
        } else {
            reply.put("status", 1);
            reply.put("url_click_count", String.valueOf(Store.find("url_clicks", "user_id", userId).size()));
        }
        return reply;
    }

    /** Credits ("1") less debits ("2") of the user's wallet rows. */
    private static Object walletTotal(StubServer.Request request) {
        String userId = request.param("user_id");
        Map<String, Object> reply = new LinkedHashMap<>();
        if (Store.first("users", "id", userId) == null) {
            reply.put("status", "0");
            reply.put("msg", "No user");
            reply.put("totalAmount", "0");
            return reply;
        }
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, String> entry : Store.find("wallet", "user_id", userId)) {
            String amount = Store.value(entry, "wallet_amount");
            BigDecimal value = amount.isEmpty() ? BigDecimal.ZERO : new BigDecimal(amount);
            if ("1".equals(entry.get("status"))) {
                total = total.add(value);
            } else if ("2".equals(entry.get("status"))) {
                total = total.subtract(value);
            }
        }
        reply.put("status", "1");
        reply.put("msg", "Wallet amount");
        reply.put("totalAmount", total.signum() == 0 ? "0" : total.stripTrailingZeros().toPlainString());
        return reply;
    }

    /** "1" when no device is stored yet or the sent one is the stored one, else "0". */
    private static String deviceFlag(Map<String, String> account, String device) {
        String stored = Store.value(account, "device_id");
        return stored.isEmpty() || stored.equals(device) ? "1" : "0";
    }

    /** The row whose login_user_name is the name, or whose e-mail (any case) is; null for "". */
    private static Map<String, String> account(String table, String emailColumn, String name) {
        if (name.isEmpty()) {
            return null;
        }
        Map<String, String> row = Store.first(table, "login_user_name", name);
        if (row != null) {
            return row;
        }
        for (Map<String, String> candidate : Store.rows(table)) {
            if (name.equalsIgnoreCase(Store.value(candidate, emailColumn))) {
                return candidate;
            }
        }
        return null;
    }
}
