// Stand-in for the app's backend: registration extras, password recovery, subscription plans, card template and my plan.
package stubserver;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables read and written here (all values Strings, every row has its "id"):
 * <ul>
 * <li>"users" (AccountApi's): a plan taken through change_user_type_flag sets user_type "1",
 * user_subscr_plan_id, start_date and end_date ("yyyy-MM-dd HH:mm:ss"); add_template_id sets
 * template_id; submit_forgot_password sets password.</li>
 * <li>"plans": package_name, package_validity (days), package_amount, renewal_amount, description.</li>
 * <li>"wallet": user_id, wallet_amount, status ("1" credit, "2" debit), date, txn_no. The part of a
 * plan paid from the wallet (change_user_type_flag's wallet_amount) is written as a debit.</li>
 * <li>"color_codes": user_id, template_id, color_code: the card colour add_template_id sets.</li>
 * <li>"password_otps": user_id, otp_code: the OTP sent for a password reset, until it is used.</li>
 * </ul>
 */
final class PlanApi {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();

    private PlanApi() {
    }

    static void register(StubServer server) {
        server.route("get_subscription_plan_list", PlanApi::planList);
        server.route("change_user_type_flag", PlanApi::activate);
        server.route("subscription_details", PlanApi::details);
        server.route("add_template_id", PlanApi::template);
        server.route("send_otp_forgot_password", PlanApi::sendOtp);
        server.route("submit_forgot_password", PlanApi::newPassword);
    }

    private static Object planList(StubServer.Request request) {
        List<Map<String, String>> list = new ArrayList<>();
        if (Store.first("users", "id", request.param("user_id")) != null) {
            for (Map<String, String> plan : Store.rows("plans")) {
                list.add(plan(plan));
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", list.isEmpty() ? 0 : 1);
        reply.put("subscription_list", list);
        return reply;
    }

    /**
     * Activates the plan for the user: a renewal of the running plan extends its end date, any
     * other plan runs from now. A wallet_amount sent is the part paid from the wallet; more than
     * the balance is refused, else it is debited.
     */
    private static Object activate(StubServer.Request request) {
        Map<String, String> user = Store.first("users", "id", request.param("user_id"));
        Map<String, String> plan = Store.first("plans", "id", request.param("user_subscr_plan_id"));
        Map<String, Object> reply = new LinkedHashMap<>();
        String wallet = request.param("wallet_amount");
        BigDecimal fromWallet;
        try {
            fromWallet = wallet.isEmpty() ? BigDecimal.ZERO : new BigDecimal(wallet);
        } catch (NumberFormatException e) {
            fromWallet = BigDecimal.ONE.negate();
        }
        if (user == null || plan == null) {
            reply.put("status", 0);
            reply.put("msg", "No such user or plan");
            return reply;
        }
        if (fromWallet.signum() < 0 || fromWallet.compareTo(balance(user.get("id"))) > 0) {
            reply.put("status", 0);
            reply.put("msg", "Not enough wallet balance");
            return reply;
        }
        LocalDateTime now = LocalDateTime.now().withNano(0);
        LocalDateTime end = date(Store.value(user, "end_date"));
        boolean renewal = end != null && end.isAfter(now) && !"0".equals(Store.value(user, "user_type"))
                && plan.get("id").equals(user.get("user_subscr_plan_id"));
        if (!renewal) {
            end = now;
            user.put("start_date", now.format(DATE));
        }
        user.put("end_date", end.plusDays(days(plan)).format(DATE));
        user.put("user_type", "1");
        user.put("user_subscr_plan_id", plan.get("id"));
        if (fromWallet.signum() > 0) {
            Store.insert("wallet", "user_id", user.get("id"), "wallet_amount", fromWallet.toPlainString(),
                    "status", "2", "date", now.format(DATE), "txn_no", "PLAN" + plan.get("id") + "-" + now.format(
                            DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        }
        reply.put("status", 1);
        reply.put("msg", "Plan activated successfully");
        return reply;
    }

    /** The user's running subscription, when it is the plan asked for. */
    private static Object details(StubServer.Request request) {
        Map<String, String> user = Store.first("users", "id", request.param("user_id"));
        String planId = request.param("user_subscr_plan_id");
        Map<String, String> plan = Store.first("plans", "id", planId);
        List<Map<String, String>> list = new ArrayList<>();
        if (user != null && plan != null && planId.equals(user.get("user_subscr_plan_id"))
                && !"0".equals(Store.value(user, "user_type"))) {
            Map<String, String> item = plan(plan);
            item.put("start_date", Store.value(user, "start_date"));
            item.put("end_date", Store.value(user, "end_date"));
            list.add(item);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", list.isEmpty() ? 0 : 1);
        reply.put("subscription_details", list);
        return reply;
    }

    /** Stores the card template and its colour for the user. */
    private static Object template(StubServer.Request request) {
        String userId = request.param("user_id");
        Map<String, String> user = Store.first("users", "id", userId);
        String templateId = request.param("template_id");
        Map<String, Object> reply = new LinkedHashMap<>();
        if (user == null || templateId.isEmpty()) {
            reply.put("status", "0");
            reply.put("msg", "No such user or template");
            return reply;
        }
        user.put("template_id", templateId);
        Map<String, String> colour = Store.first("color_codes", "user_id", userId);
        if (colour == null) {
            colour = Store.insert("color_codes", "user_id", userId);
        }
        colour.put("template_id", templateId);
        colour.put("color_code", request.param("color_code"));
        reply.put("status", "1");
        reply.put("msg", "Template saved");
        return reply;
    }

    /** Makes a new OTP for the user of the e-mail; the reply carries it, as the e-mail would. */
    private static Object sendOtp(StubServer.Request request) {
        String email = request.param("email_id").trim();
        Map<String, String> user = null;
        for (Map<String, String> row : Store.rows("users")) {
            if (user == null && !email.isEmpty() && email.equalsIgnoreCase(Store.value(row, "email_id"))) {
                user = row;
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        if (user == null) {
            reply.put("status", 0);
            reply.put("otp_code", 0);
            reply.put("user_id", "");
            reply.put("msg", "Email Id not registered");
            return reply;
        }
        int otp = 100000 + RANDOM.nextInt(900000);
        Store.rows("password_otps").removeAll(Store.find("password_otps", "user_id", user.get("id")));
        Store.insert("password_otps", "user_id", user.get("id"), "otp_code", String.valueOf(otp));
        reply.put("status", 1);
        reply.put("otp_code", otp);
        reply.put("user_id", user.get("id"));
        reply.put("msg", "OTP sent to your email");
        return reply;
    }

    /** Sets the new password of a user an OTP was sent to; the OTP is then used up. */
    private static Object newPassword(StubServer.Request request) {
        String userId = request.param("user_id");
        String password = request.param("password");
        Map<String, String> user = Store.first("users", "id", userId);
        List<Map<String, String>> otps = Store.find("password_otps", "user_id", userId);
        Map<String, Object> reply = new LinkedHashMap<>();
        if (user == null || otps.isEmpty() || password.isEmpty()) {
            reply.put("status", "0");
            reply.put("msg", "Password reset was not requested");
            return reply;
        }
        Store.rows("password_otps").removeAll(otps);
        user.put("password", password);
        reply.put("status", "1");
        reply.put("msg", "Password changed successfully");
        return reply;
    }

    private static Map<String, String> plan(Map<String, String> plan) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("subscr_plan_id", plan.get("id"));
        for (String key : new String[] {"package_name", "package_validity", "package_amount", "renewal_amount",
                "description"}) {
            item.put(key, Store.value(plan, key));
        }
        return item;
    }

    private static long days(Map<String, String> plan) {
        try {
            return Long.parseLong(Store.value(plan, "package_validity").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static LocalDateTime date(String value) {
        try {
            return LocalDateTime.parse(value, DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Credits ("1") less debits ("2") of the user's wallet rows, as getUsersWalletAmt counts them. */
    private static BigDecimal balance(String userId) {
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
        return total;
    }
}
