// Stand-in for the app's backend: the wallet: history, claims.
package stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables read and written here (all values Strings, every row has its "id"):
 * <ul>
 * <li>"wallet" (AccountApi's, whose getUsersWalletAmt sums it too): user_id, wallet_amount,
 * status ("1" credit, "2" debit), plus the wallet_report keys date, txn_no, txn_type, updated_on,
 * order_number, expiry_date, payment_id, remark, offer_code where known. No screen credits the
 * wallet (tests seed credits); a claim adds a debit row (txn_type "claim").</li>
 * <li>"claims": user_id, claim_amt, claim_date, claim_status ("0" open, "1" done).</li>
 * </ul>
 * Claims are whole amounts (the app parses them as int) from 500 up to the balance.
 */
final class WalletApi {

    private static final int MIN_CLAIM = 500;
    private static final String[] LOG_KEYS = {"date", "status", "updated_on", "order_number", "expiry_date",
            "payment_id", "remark", "offer_code", "user_id", "txn_type", "txn_no", "wallet_amount"};

    private WalletApi() {
    }

    static void register(StubServer server) {
        server.route("wallet_report", WalletApi::report);
        server.route("add_claim_amount", WalletApi::addClaim);
        server.route("claim_list", WalletApi::claimList);
    }

    /** The user's wallet entries in the order made, with credits, debits and the balance. */
    private static Object report(StubServer.Request request) {
        String userId = request.param("user_id");
        List<Map<String, String>> log = new ArrayList<>();
        BigDecimal credit = BigDecimal.ZERO;
        BigDecimal debit = BigDecimal.ZERO;
        for (Map<String, String> entry : Store.find("wallet", "user_id", userId)) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("id", entry.get("id"));
            for (String key : LOG_KEYS) {
                item.put(key, Store.value(entry, key));
            }
            log.add(item);
            if ("1".equals(entry.get("status"))) {
                credit = credit.add(amount(entry));
            } else if ("2".equals(entry.get("status"))) {
                debit = debit.add(amount(entry));
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", log.isEmpty() ? "0" : "1");
        reply.put("msg", log.isEmpty() ? "No Wallet Balance" : "Wallet report");
        reply.put("wallet_log", log);
        reply.put("totalCredit", plain(credit));
        reply.put("totalDebit", plain(debit));
        // The app reads the balance as an int: whole rupees, paise dropped.
        reply.put("totalBalance", credit.subtract(debit).intValue());
        return reply;
    }

    /** Records an open claim and debits it from the wallet, when it is 500 or more and within the balance. */
    private static Object addClaim(StubServer.Request request) {
        String userId = request.param("user_id");
        Map<String, Object> reply = new LinkedHashMap<>();
        int claim;
        try {
            claim = Integer.parseInt(request.param("claim_amount").trim());
        } catch (NumberFormatException e) {
            claim = -1;
        }
        String refusal = Store.first("users", "id", userId) == null ? "No user"
                : claim < MIN_CLAIM ? "You Are Not Able to Claim Amount."
                : balance(userId).compareTo(BigDecimal.valueOf(claim)) < 0
                ? "Sorry Advance Amount Can Not Be Greater Than Total Amount." : null;
        if (refusal != null) {
            reply.put("status", "0");
            reply.put("msg", refusal);
            return reply;
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, String> row = Store.insert("claims", "user_id", userId, "claim_amt", String.valueOf(claim),
                "claim_date", now, "claim_status", "0");
        Store.insert("wallet", "user_id", userId, "wallet_amount", String.valueOf(claim), "status", "2",
                "date", now, "updated_on", now, "txn_type", "claim", "txn_no", "Claim " + row.get("id"));
        reply.put("status", "1");
        reply.put("msg", "Amount Claim successfully.");
        reply.put("claim_id", row.get("id"));
        return reply;
    }

    private static Object claimList(StubServer.Request request) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> row : Store.find("claims", "user_id", request.param("user_id"))) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("claim_id", row.get("id"));
            for (String key : new String[] {"user_id", "claim_amt", "claim_date", "claim_status"}) {
                item.put(key, Store.value(row, key));
            }
            list.add(item);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", list.isEmpty() ? 0 : 1);
        reply.put("claim_list", list);
        return reply;
    }

    /** Credits less debits of the user's wallet rows. */
    private static BigDecimal balance(String userId) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, String> entry : Store.find("wallet", "user_id", userId)) {
            if ("1".equals(entry.get("status"))) {
                total = total.add(amount(entry));
            } else if ("2".equals(entry.get("status"))) {
                total = total.subtract(amount(entry));
            }
        }
        return total;
    }

    private static BigDecimal amount(Map<String, String> entry) {
        String amount = Store.value(entry, "wallet_amount");
        return amount.isEmpty() ? BigDecimal.ZERO : new BigDecimal(amount);
    }

    private static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }
}
