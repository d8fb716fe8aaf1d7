package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import stubs.server.StubServer.Fail;

/**
 * Part of the stub server ({@link StubServer}): the payments side of the API gateway that a seller's payout
 * set-up reads and writes. A seller's payout account (the user data of the KYC form: address, private or company
 * info) is kept once saved; before, it is answered {@code PAYOUTS:not-found}. The transfer method chosen as the
 * account's selected one (by its payout provider token) is kept on the account and returned with it; disconnecting
 * that method clears it. The payout provider's token is issued to the session's user. No account is verified (it
 * can't receive payments and no verification is in progress) unless a test's own call {@link #verify} did; saving the
 * account again undoes that. A user's saved payment methods (payin) are none.
 * The banks a payout can go to, with their BIC codes, come from a small directory ({@link #BANKS}).
 */
public final class Payouts {

    private static final String USER = "/v1/p2p/payments/users/([^/]+)";
    /** The banks' directory: name and BIC/SWIFT code. */
    private static final String[][] BANKS = {
        {"Intesa Sanpaolo", "BCITITMMXXX"}, {"UniCredit", "UNCRITMMXXX"}, {"Banca Sella", "SELBIT2BXXX"},
        {"BNL", "BNLIITRRXXX"},
    };

    private final StubServer server;
    /** The payout accounts, by user id. */
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();

    Payouts(StubServer server) {
        this.server = server;
    }

    /**
     * The payout provider has verified the user's saved account, which can now receive payments (a test's own call: the
     * provider is not rebuilt, and nothing else verifies an account).
     */
    public void verify(String userId) {
        JsonObject account = account(userId);
        account.addProperty("can_receive_payments", true);
        account.addProperty("verification_in_progress", false);
    }

    void register() {
        server.userRoute("GET", USER, req -> account(req.userId).deepCopy());
        server.userRoute("PUT", USER, req -> {
            JsonObject account = req.json();
            JsonObject saved = accounts.get(req.userId);
            account.remove("selected_transfer_method");
            if (saved != null && saved.has("selected_transfer_method")) {
                account.add("selected_transfer_method", saved.get("selected_transfer_method"));
            }
            account.addProperty("can_receive_payments", false);
            account.addProperty("verification_in_progress", false);
            accounts.put(req.userId, account);
            return StubServer.status(204);
        });
        server.userRoute("PUT", USER + "/transfer-method", req -> {
            String token = StubServer.string(req.json(), "hyperwallet_token");
            if (token == null || token.isEmpty()) throw new Fail(400, "PAYOUTS:bad-request", "no transfer method");
            JsonObject method = new JsonObject();
            method.addProperty("hyperwallet_token", token);
            account(req.userId).add("selected_transfer_method", method);
            return StubServer.status(204);
        });
        server.userRoute("PUT", USER + "/transfer-method/disconnect", req -> {
            JsonObject account = account(req.userId);
            String token = StubServer.string(req.json(), "hyperwallet_token");
            JsonObject selected = account.getAsJsonObject("selected_transfer_method");
            if (selected != null && StubServer.string(selected, "hyperwallet_token").equals(token)) {
                account.remove("selected_transfer_method");
            }
            return StubServer.status(204);
        });
        server.sessionRoute("GET", "/v1/p2p/payments/hyperwallet/token", req -> {
            JsonObject token = new JsonObject();
            token.addProperty("value", "hw-" + req.userId + "-" + server.newId());
            return token;
        });
        server.sessionRoute("GET", "/v1/p2p/payments/banks", req -> {
            JsonArray banks = new JsonArray();
            for (String[] bank : BANKS) {
                JsonObject entry = new JsonObject();
                entry.addProperty("name", bank[0]);
                entry.addProperty("bic", bank[1]);
                banks.add(entry);
            }
            JsonObject answer = new JsonObject();
            answer.add("banks", banks);
            return answer;
        });
        server.sessionRoute("GET", "/v1/payments/methods", req -> {
            JsonObject methods = new JsonObject();
            methods.add("items", new JsonArray());
            return methods;
        });
    }

    private JsonObject account(String userId) {
        JsonObject account = accounts.get(userId);
        if (account == null) throw new Fail(404, "PAYOUTS:not-found", "no payout account");
        return account;
    }
}
