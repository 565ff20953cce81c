/*
 * Drives the wallet screens against the in-memory Store. user() adds a user and makes it the
 * session, and entry() adds wallet rows. Each test then starts WalletAmount, ClaimComission or
 * ClaimList and reads their lists, fields and toasts. Status "1" rows show as credits and status
 * "2" rows as debits, and the balance is credits minus debits. The waitFor helpers bridge the
 * asynchronous loads before any assertion. The tests cover the claim screen's own limits, what the
 * server finally stores, and an empty wallet or failing server.
 */
package com.meltaren.Digicards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.meltaren.Digicards.Activity.Activity.ClaimComission;
import com.meltaren.Digicards.Activity.Activity.ClaimList;
import com.meltaren.Digicards.Activity.Activity.WalletAmount;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import stubserver.Store;

/** Wallet history with its balance, claiming an amount and the claim list. */
public class WalletTest extends AppTest {
    /**
     * Returns the stored row, whose generated "id" links the wallet rows made by entry().
     */
    private static Map<String, String> user(String name) {
        Map<String, String> user = Store.insert("users", "login_user_name", name, "password", "secret",
                "user_name", name, "corporate_user", "1", "user_type", "1", "template_id", "1");
        session(user);
        return user;
    }

    private static void entry(Map<String, String> user, String amount, String status, String txn) {
        // The day part is the count of wallet rows already stored, across all users, plus one, so
        // rows get rising dates in insertion order.
        Store.insert("wallet", "user_id", user.get("id"), "wallet_amount", amount, "status", status,
                "date", "2024-01-0" + (Store.rows("wallet").size() + 1), "txn_no", txn);
    }

    private static RecyclerView list(android.app.Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Waiting until every adapter item is attached as a child makes child index equal adapter
        // position, which text() relies on.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Opens the claim screen from the wallet's button, as the user does, once the history has loaded. */
    private static ClaimComission claimScreen() {
        WalletAmount wallet = start(WalletAmount.class);
        // A non-empty balance means the history has loaded, so the claim screen is opened from a
        // wallet that already knows its total.
        waitFor(() -> !((TextView) wallet.findViewById(R.id.amt)).getText().toString().isEmpty());
        click(wallet, R.id.fab);
        return start(ClaimComission.class, shadowOf(wallet).getNextStartedActivity());
    }

    @Test
    public void historyListsCreditsAndDebitsWithTheBalance() {
        // Bob's row must neither appear nor count: three rows remain, and the balance is 1000 +
        // 300 - 200 = 1100.
        entry(user("bob"), "700", "1", "Referral B");
        Map<String, String> anna = user("anna");
        entry(anna, "1000", "1", "Referral A");
        entry(anna, "300", "1", "Referral C");
        entry(anna, "200", "2", "Claim 9");

        WalletAmount wallet = start(WalletAmount.class);
        RecyclerView list = list(wallet, R.id.comissiolist);
        assertEquals(3, list.getChildCount());
        assertEquals("Referral A", text(list, 0, R.id.desc));
        assertEquals("1000", text(list, 0, R.id.cridet));
        // The unused column of a row shows "0.0", not "0".
        assertEquals("0.0", text(list, 0, R.id.debit));
        assertEquals("200", text(list, 2, R.id.debit));
        assertEquals("0.0", text(list, 2, R.id.cridet));
        assertEquals("1100", ((TextView) wallet.findViewById(R.id.amt)).getText().toString());
    }

    @Test
    public void validClaimIsRecordedDebitedAndListedAsOpen() {
        Map<String, String> anna = user("anna");
        entry(anna, "1100", "1", "Referral");
        ClaimComission claim = claimScreen();
        assertEquals("1100", ((TextView) claim.findViewById(R.id.total_amt)).getText().toString());

        EditText amount = claim.findViewById(R.id.amt_claim);
        // Typing alone raises the toast; no click is needed.
        amount.setText("400");
        assertEquals("You Are Not Able to Claim Amount.", ShadowToast.getTextOfLatestToast());
        // 1150 exceeds the 1100 total, so the field drops its last character, leaving "115".
        amount.setText("1150");
        assertEquals("115", amount.getText().toString());
        assertEquals("Sorry Advance Amount Can Not Be Greater Than Total Amount.", ShadowToast.getTextOfLatestToast());
        amount.setText("600");
        click(claim, R.id.claim_amt);
        Intent next = waitForStart(claim);
        assertEquals(WalletAmount.class.getName(), next.getComponent().getClassName());
        assertEquals("Amount Claim successfully.", ShadowToast.getTextOfLatestToast());

        WalletAmount wallet = start(WalletAmount.class, next);
        RecyclerView history = list(wallet, R.id.comissiolist);
        // The claim's debit follows the referral row, and the balance falls to 1100 - 600 = 500.
        assertEquals("600", text(history, 1, R.id.debit));
        assertEquals("500", ((TextView) wallet.findViewById(R.id.amt)).getText().toString());

        RecyclerView claims = list(start(ClaimList.class), R.id.claimlist);
        assertEquals(1, claims.getChildCount());
        assertEquals("Amount : 600", text(claims, 0, R.id.cliamamt));
        // The status text keeps its surrounding spaces.
        assertEquals(" Open ", text(claims, 0, R.id.status));
    }

    @Test
    public void serverRecordsNoClaimBelow500OrBeyondTheCurrentBalance() {
        Map<String, String> anna = user("anna");
        entry(anna, "1100", "1", "Referral");
        ClaimComission claim = claimScreen();
        EditText amount = claim.findViewById(R.id.amt_claim);
        // The button sends nothing empty or below 500.
        for (String below : new String[] {"", "400"}) {
            amount.setText(below);
            // setText("400") already raised the same toast, so clearing first proves the click
            // itself produced it.
            ShadowToast.reset();
            click(claim, R.id.claim_amt);
            assertEquals("You Are Not Able to Claim Amount.", ShadowToast.getTextOfLatestToast());
        }
        // The screen still shows the balance it was opened with: the second 600 is beyond what is left.
        amount.setText("600");
        click(claim, R.id.claim_amt);
        waitForStart(claim);
        amount.setText("600");
        click(claim, R.id.claim_amt);
        // The client still checks against 1100 and sends the second claim; the server refuses it,
        // the app toasts "No Data", and no screen is started.
        waitForToast("No Data");
        assertNull(shadowOf(claim).getNextStartedActivity());
        // Only the first claim and its single debit row were stored.
        assertEquals(1, Store.rows("claims").size());
        assertEquals("600", Store.rows("claims").get(0).get("claim_amt"));
        assertEquals(1, Store.find("wallet", "user_id", anna.get("id"), "status", "2").size());
    }

    @Test
    public void emptyWalletShowsZeroAndNoClaims() {
        user("anna");
        ClaimComission claim = claimScreen();
        // With no wallet rows the total reads "0", so any amount is over it: 500 is cut to "50".
        assertEquals("No Wallet Balance", ShadowToast.getTextOfLatestToast());
        assertEquals("0", ((TextView) claim.findViewById(R.id.total_amt)).getText().toString());
        EditText amount = claim.findViewById(R.id.amt_claim);
        amount.setText("500");
        assertEquals("50", amount.getText().toString());

        ClaimList list = start(ClaimList.class);
        waitForToast("No Data");
        // An empty claim list leaves the adapter unset rather than set with no items.
        assertTrue(((RecyclerView) list.findViewById(R.id.claimlist)).getAdapter() == null);
    }

    @Test
    public void screensSurviveAFailingServer() {
        user("anna");
        // With the server failing, each screen shows the same toasts as with no data and none of
        // them crashes.
        serverDown(true);
        WalletAmount wallet = start(WalletAmount.class);
        waitForToast("No Wallet Balance");
        click(wallet, R.id.fab);
        ClaimComission claim = start(ClaimComission.class, shadowOf(wallet).getNextStartedActivity());
        EditText amount = claim.findViewById(R.id.amt_claim);
        amount.setText("500");
        assertEquals("50", amount.getText().toString());

        start(ClaimList.class);
        waitForToast("No Data");
    }
}
