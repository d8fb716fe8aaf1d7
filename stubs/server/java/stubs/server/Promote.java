package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Req;

/**
 * Part of the stub server ({@link StubServer}): promoting an ad. The paid options offered for
 * an ad are the catalogue's groups priced for the ad's category (motors cost twice as much), each
 * option available unless it is already active on the ad; the category's fees; promo codes checked
 * against a cart of options and fees, or a transaction's checkout
 * ({@code v1/vouchers/validate/{code}}); and the purchase of options for one's own ad, which
 * activates them only once the payment nonce is settled for the amount due. The payment provider
 * is not rebuilt: it settles no nonce unless {@link #settle} was called for it (a test's own
 * call), so every other purchase is declined.
 */
public final class Promote {

    /** One option of the catalogue: its group, name, label, base price (cents) and days active. */
    private record Option(String group, String name, String label, int price, int days) {
    }

    /** A group of the catalogue: type, name, label, the groups it excludes and its score. */
    private record Group(String type, String name, String label, Set<String> excludes, int score) {
    }

    private static final List<Group> GROUPS = List.of(
        new Group("GALLERY", "gallery", "Photo gallery", Set.of(), 3),
        new Group("BOUNCE", "bounce", "Back to the top", Set.of("top"), 4),
        new Group("PREMIUM", "top", "Top of the list", Set.of("bounce"), 5),
        new Group("URGENT", "urgent", "Urgent", Set.of(), 1));

    private static final List<Option> OPTIONS = List.of(
        new Option("gallery", "gallery_7", "7 days", 199, 7),
        new Option("gallery", "gallery_15", "15 days", 349, 15),
        new Option("bounce", "bounce_1", "Once", 299, 1),
        new Option("bounce", "bounce_3", "Three times", 599, 3),
        new Option("top", "top_7", "7 days", 799, 7),
        new Option("top", "top_14", "14 days", 1299, 14),
        new Option("urgent", "urgent_7", "7 days", 199, 7));

    /** The motors categories, whose options and publication fee cost twice as much. */
    private static final Set<String> MOTORS = Set.of("2", "3");
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final StubServer server;
    private final Listings listings;
    /** Ad id to the options active on it and when each ends. */
    final Map<String, Map<String, Long>> promotions = new ConcurrentHashMap<>();
    /** Promo code to its discount, in percent. */
    private final Map<String, Integer> vouchers = new ConcurrentHashMap<>();
    /** Promo code to the users who have bought with it (one purchase a user). */
    private final Map<String, Set<String>> voucherUses = new ConcurrentHashMap<>();
    /** Payment nonce to the amount the payment provider settled for it. */
    private final Map<String, Integer> settled = new ConcurrentHashMap<>();
    /** The client tokens handed out, to their user. */
    private final Map<String, String> clientTokens = new ConcurrentHashMap<>();

    Promote(StubServer server, Listings listings) {
        this.server = server;
        this.listings = listings;
    }

    /** Publishes a promo code taking [percent] off the paid options, and off a checkout's shipping and fees. */
    public void addVoucher(String code, int percent) {
        vouchers.put(code, percent);
    }

    /** The payment provider settles [amount] cents for [nonce] (a test's own call: nothing else pays). */
    public void settle(String nonce, int amount) {
        settled.put(nonce, amount);
    }

    /** The amount the payment provider settled for [nonce], taken once (null: not paid). */
    Integer paid(String nonce) {
        return settled.remove(nonce);
    }

    /** The options active on the ad [adId] now. */
    public Set<String> activeOptions(String adId) {
        long now = System.currentTimeMillis();
        Map<String, Long> active = new ConcurrentHashMap<>(promotions.getOrDefault(adId, Map.of()));
        active.values().removeIf(end -> end <= now);
        return active.keySet();
    }

    void register() {
        server.sessionRoute("GET", "/v1/payments/paid_options", req -> {
            String category = req.query.get("category");
            if (category == null || category.isEmpty()) throw new Fail(400, "TALVITEC:category-missing", "no category");
            Listings.Ad ad = null;
            if (req.query.get("ad_id") != null) {
                ad = ownAd(req, req.query.get("ad_id"));
                if (!category.equals(ad.text("category"))) throw new Fail(400, "TALVITEC:category-mismatch", "not the ad's category");
            }
            Set<String> active = ad == null ? Set.of() : activeOptions(ad.adId);
            JsonArray groups = new JsonArray();
            int position = 0;
            for (Group group : GROUPS) {
                JsonObject json = new JsonObject();
                json.addProperty("type", group.type());
                json.addProperty("name", group.name());
                json.addProperty("label", group.label());
                json.addProperty("urn", "id:paid_option_group:" + group.name());
                json.addProperty("score", group.score());
                json.addProperty("position", position++);
                JsonArray excludes = new JsonArray();
                group.excludes().forEach(excludes::add);
                json.add("exclude_groups", excludes);
                JsonArray options = new JsonArray();
                for (Option option : OPTIONS) {
                    if (!option.group().equals(group.name())) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("name", option.name());
                    item.addProperty("urn", "id:paid_option:" + option.name());
                    item.addProperty("label", option.label());
                    item.addProperty("price", price(option.price(), category));
                    item.addProperty("gr_name", group.name());
                    item.addProperty("state", active.contains(option.name()) ? "purchased" : "available");
                    options.add(item);
                }
                json.add("paid_options", options);
                groups.add(json);
            }
            JsonObject answer = new JsonObject();
            answer.add("groups", groups);
            return answer;
        });
        server.route("GET", "/v1/payments/categories/([^/]+)/fees", req -> fees(req.group(1), req.query.get("entry_point")));
        server.route("GET", "/v1/payments/categories/([^/]+)/publication_fee", req -> {
            JsonArray fees = fees(req.group(1), "NEWAD");
            if (fees.isEmpty()) throw new Fail(404, "NOT_FOUND", "no publication fee in this category");
            return fees.get(0);
        });
        server.sessionRoute("GET", "/v1/payments/purchase_token", req -> {
            String token = server.newSecret();
            clientTokens.put(token, req.userId);
            JsonObject answer = new JsonObject();
            answer.addProperty("value", token);
            return answer;
        });
        server.sessionRoute("POST", "/v1/vouchers/validate/([^/]+)", req -> {
            JsonObject body = req.json();
            // a promote cart of one's own ads, or the checkout of a transaction on another's ad
            boolean checkout = "transactions".equals(StubServer.string(body, "type"));
            if (!checkout && !"talvitec".equals(StubServer.string(body, "type"))) {
                throw new Fail(400, "VOUCHER:not-applicable", "not for this checkout");
            }
            int percent = percent(req.group(1), req.userId);
            JsonArray items = new JsonArray();
            int amount = 0;
            int total = 0;
            for (JsonElement element : body.getAsJsonArray("items")) {
                JsonObject cart = element.getAsJsonObject();
                if (!checkout) {
                    ownAd(req, StubServer.string(cart, "ad_id"));
                } else if (listings.byUrn(String.valueOf(StubServer.string(cart, "ad_id"))) == null) {
                    throw new Fail(404, "VOUCHER:ad-not-found", "no such ad");
                }
                for (JsonElement productElement : cart.getAsJsonArray("products")) {
                    JsonObject product = productElement.getAsJsonObject();
                    String id = StubServer.string(product, "product_id");
                    int price = product.get("price").getAsInt();
                    int discounted = discounted(id) ? price - price * percent / 100 : price;
                    JsonObject item = new JsonObject();
                    item.addProperty("amount", discounted);
                    item.addProperty("product_id", id);
                    item.addProperty("subtotal_amount", price);
                    items.add(item);
                    amount += discounted;
                    total += price;
                }
            }
            // the cart's price before the promo code, and the total due with it
            JsonObject answer = new JsonObject();
            answer.addProperty("amount", total);
            answer.add("items", items);
            answer.addProperty("total_amount", amount);
            return answer;
        });
        server.sessionRoute("POST", "/v1/payments/purchase/([^/]+)", req -> {
            JsonObject body = req.json();
            String voucher = StubServer.string(body, "voucher");
            Integer percent = voucher == null ? Integer.valueOf(0) : vouchers.get(voucher);
            if (percent == null) throw new Fail(404, "VOUCHER:not-found", "no such promo code");
            int due = 0;
            List<Runnable> activations = new ArrayList<>();
            for (JsonElement element : body.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                Listings.Ad ad = ownAd(req, StubServer.string(item, "ad_id"));
                String category = ad.text("category");
                JsonArray fees = fees(category, req.group(1));
                for (JsonElement nameElement : item.getAsJsonArray("paid_options")) {
                    String name = nameElement.getAsString();
                    Option option = OPTIONS.stream().filter(o -> o.name().equals(name)).findFirst().orElse(null);
                    if (option != null) {
                        int price = price(option.price(), category);
                        due += price - price * percent / 100;
                        activations.add(() -> promotions.computeIfAbsent(ad.adId, key -> new ConcurrentHashMap<>())
                            .put(name, System.currentTimeMillis() + option.days() * DAY));
                        continue;
                    }
                    JsonElement fee = null;
                    for (JsonElement candidate : fees) {
                        if (name.equals(StubServer.string(candidate.getAsJsonObject(), "name"))) fee = candidate;
                    }
                    if (fee == null) throw new Fail(400, "PURCHASE:unknown-product", "no such option or fee: " + name);
                    due += fee.getAsJsonObject().get("price").getAsInt();
                }
            }
            if (body.get("amount") == null || body.get("amount").getAsInt() != due) {
                throw new Fail(400, "PURCHASE:amount-mismatch", "the amount due is " + due);
            }
            Integer paid = settled.remove(String.valueOf(StubServer.string(body, "nonce")));
            if (paid == null || paid < due) throw new Fail(402, "PURCHASE:braintree-payment-declined", "the payment was not settled");
            activations.forEach(Runnable::run);
            if (voucher != null) used(voucher, req.userId);
            JsonObject answer = new JsonObject();
            answer.addProperty("transaction_id", server.newId());
            return answer;
        });
    }

    /**
     * The percent [code] takes off for [userId]: refused if there is no such code or the user bought with it already.
     */
    int percent(String code, String userId) {
        Integer percent = vouchers.get(code);
        if (percent == null) throw new Fail(404, "VOUCHER:not-found", "no such promo code");
        if (voucherUses.getOrDefault(code, Set.of()).contains(userId)) {
            throw new Fail(400, "VOUCHER:already-used", "promo code already used");
        }
        return percent;
    }

    /** The user has bought with [code]. */
    void used(String code, String userId) {
        voucherUses.computeIfAbsent(code, key -> ConcurrentHashMap.newKeySet()).add(userId);
    }

    /** Whether a promo code takes its percent off the product: paid options, a checkout's shipping and fees (not the item). */
    static boolean discounted(String productId) {
        return productId.startsWith("paid-options-") || productId.startsWith("transactions-") && !productId.equals("transactions-ad");
    }

    private Listings.Ad ownAd(Req req, String id) {
        Listings.Ad ad = id == null ? null : listings.byUrn(id);
        if (ad == null || ad.deleted) throw new Fail(404, "TALVITEC:ad-not-found", "no such ad");
        if (!ad.userId.equals(req.userId)) throw new Fail(403, "AUTH:forbidden", "not your ad");
        return ad;
    }

    private static int price(int base, String category) {
        return MOTORS.contains(category) ? base * 2 : base;
    }

    /** The fees of a category for an entry point: a publication fee for new and edited motors ads. */
    private static JsonArray fees(String category, String entryPoint) {
        JsonArray fees = new JsonArray();
        if (MOTORS.contains(category) && ("NEWAD".equals(entryPoint) || "EDITAD".equals(entryPoint))) {
            JsonObject fee = new JsonObject();
            fee.addProperty("name", "publication_fee");
            fee.addProperty("price", 499);
            fee.addProperty("title", "Publication");
            fee.addProperty("label", "Publication of the ad");
            fee.addProperty("state", "available");
            fees.add(fee);
        }
        return fees;
    }
}
