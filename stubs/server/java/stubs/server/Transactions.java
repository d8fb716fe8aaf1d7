package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Req;

/**
 * Part of the stub server ({@link StubServer}): P2P transactions of the API gateway, a state
 * machine between the buyer who opens a transaction on an ad and the ad's owner:
 * CREATED -> PURCHASE_REQUESTED -> PURCHASE_ACCEPTED (or PURCHASE_REFUSED) -> PAYMENT_CONFIRMED
 * -> ITEM_SHIPPED -> CLOSED, with cancel, return and dispute branches. Each action is allowed to
 * one role from given states only; a purchase request (the buyer's, or the seller's offer) is
 * accepted or refused by the other party. A buyer opens the transaction on an ad (the item, of item type "ad"); its
 * type is the ad's shipping ("fullshipping", or "securepay" where the seller ships), as the flow URLs name it. Each
 * party's actions and steps come as flow URLs of the screens that run them. {@code v1/p2p/states} describes each
 * state, with the assistant shown to each side that has a step to take in it. The transaction
 * assistant ({@code v1/conversations}) answers a party about its transaction from the stored state: where it
 * stands and which actions the user's role may run next. The users' shipping addresses
 * ({@code v1/addresses/user/{userId}}) are kept per user, checked field by field when saved. The
 * shipping configuration of an ad being inserted ({@code v1/shipping/configuration}) offers, for its
 * category, the package sizes, the carriers that take each size and the cheapest rate of the suggested size;
 * the carriers' rates for an ad ({@code v1/shipping/rates}) are those of its package size (its own, else its
 * category's usual one), the lockers' as service point rates and the others' as home delivery; a transaction's
 * rates are its ad's. The pickup points ({@code v1/shipping/service_points}) are found near a place, nearest first.
 */
final class Transactions {

    private static final String INSTANCE = "/v1/p2p/transactions/([^/]+)/instances/([^/]+)";

    /** An action: who may run it, from which states, and the state it leads to. */
    private record Action(boolean seller, Set<String> from, String to) {
    }

    /** The states of a paid item: its courier and shipping label exist. */
    private static final Set<String> PAID =
        Set.of("PAYMENT_CONFIRMED", "ITEM_SHIPPED", "ITEM_DELIVERED", "CLOSED", "RETURN_REQUESTED", "RETURNED");

    private static final Map<String, Action> ACTIONS = Map.of(
        "request_purchase", new Action(false, Set.of("CREATED", "PURCHASE_REFUSED"), "PURCHASE_REQUESTED"),
        "seller_request_purchase", new Action(true, Set.of("CREATED", "PURCHASE_REFUSED"), "PURCHASE_REQUESTED"),
        "accept_purchase", new Action(true, Set.of("PURCHASE_REQUESTED"), "PURCHASE_ACCEPTED"),
        "refuse_purchase", new Action(true, Set.of("PURCHASE_REQUESTED"), "PURCHASE_REFUSED"),
        "cancel", new Action(false, Set.of("CREATED", "PURCHASE_REQUESTED", "PURCHASE_ACCEPTED"), "CANCELED"),
        "seller_cancel", new Action(true, Set.of("PURCHASE_ACCEPTED", "PAYMENT_CONFIRMED"), "CANCELED"),
        "confirm_shipment", new Action(true, Set.of("PAYMENT_CONFIRMED"), "ITEM_SHIPPED"),
        "close", new Action(false, Set.of("ITEM_SHIPPED", "ITEM_DELIVERED"), "CLOSED"),
        "confirm_return", new Action(true, Set.of("RETURN_REQUESTED"), "RETURNED"),
        "cancel_dispute", new Action(false, Set.of("RETURN_REQUESTED"), "ITEM_DELIVERED"));

    static final class Transaction {
        final String id;
        final String type;
        final String buyerId;
        final Listings.Ad ad;
        String state = "CREATED";
        /** Whether the pending purchase request is the seller's offer (then the buyer answers it). */
        boolean offeredBySeller;
        Integer price;
        Date updated = new Date();
        /** The seller's address the item ships from (its id), and whether the seller confirmed the item is available. */
        String origin;
        boolean available;
        /** The buyer's address the item ships to (its id), set on the payment page. */
        String destination;
        /** Where a full shipping goes, chosen on the payment page: the buyer's address or a pickup point (its id). */
        String destinationType = "user_address";
        String servicePoint;

        Transaction(String id, String type, String buyerId, Listings.Ad ad) {
            this.id = id;
            this.type = type;
            this.buyerId = buyerId;
            this.ad = ad;
            // the gateway's amounts are in cents; the ad's price is in euros
            this.price = ad.price() == null ? null : ad.price() * 100;
        }
    }

    private final StubServer server;
    private final Listings listings;
    private final Map<String, Transaction> transactions = new ConcurrentHashMap<>();
    /** The assistant's conversations, by transaction, type and user: the assistant's messages so far. */
    private final Map<String, JsonArray> conversations = new ConcurrentHashMap<>();

    Transactions(StubServer server, Listings listings) {
        this.server = server;
        this.listings = listings;
    }

    void register() {
        server.sessionRoute("POST", "/v1/p2p/transactions", req -> {
            JsonObject body = req.json();
            Listings.Ad ad = listings.byUrn(StubServer.string(body, "item_id"));
            if (ad == null || ad.deleted) throw new Fail(404, "NOT_FOUND", "no such ad");
            if (ad.userId.equals(req.userId)) throw new Fail(400, "TRANSACTION:own-item", "the seller can't buy");
            // the item bought is an ad; the transaction's type is the ad's shipping: the seller's own (secure pay) or full
            if (!"ad".equals(StubServer.string(body, "item_type"))) throw new Fail(400, "BAD_REQUEST:item_type", "not an ad");
            Transaction trx = transactions.values().stream()
                .filter(t -> t.ad == ad && t.buyerId.equals(req.userId) && !Set.of("CANCELED", "CLOSED").contains(t.state))
                .findFirst().orElse(null);
            if (trx == null) {
                trx = new Transaction(server.newId(), "1".equals(ad.features().get("item_shipping_type")) ? "securepay" : "fullshipping", req.userId, ad);
                transactions.put(trx.id, trx);
            }
            // a new transaction starts at the buyer's onboarding (the buy-now one from the ad's Buy), a running one at its detail
            JsonObject answer = new JsonObject();
            answer.addProperty("flow_url", !trx.state.equals("CREATED") ? flowUrl(trx, "show_detail")
                : flowUrl(trx, "onboarding_buyer_v2") + ("buy".equals(StubServer.string(body, "cta")) ? "&flow=buynow" : ""));
            return answer;
        });
        server.sessionRoute("GET", "/v1/p2p/transactions", req -> {
            boolean seller = "seller".equalsIgnoreCase(req.query.get("role"));
            JsonArray list = new JsonArray();
            transactions.values().stream()
                .filter(t -> (seller ? t.ad.userId : t.buyerId).equals(req.userId))
                .sorted((a, b) -> b.updated.compareTo(a.updated))
                .forEach(t -> list.add(json(t, req.userId)));
            JsonObject answer = new JsonObject();
            answer.add("transactions", list);
            return answer;
        });
        server.sessionRoute("GET", INSTANCE, req -> json(party(req), req.userId));
        server.route("GET", "/v1/p2p/states", req -> states());
        server.sessionRoute("GET", INSTANCE + "/prices", req -> prices(party(req).price, shipping(party(req))));
        server.sessionRoute("GET", INSTANCE + "/prices/preview", req -> {
            Transaction trx = party(req);
            String itemPrice = req.query.get("item_price");
            return prices(itemPrice == null ? trx.price : Integer.valueOf(itemPrice), shipping(trx));
        });
        // transactions.networking.PickupInfoNetworkModel: the courier of a paid item, and the tracking page once shipped.
        server.sessionRoute("GET", INSTANCE + "/pickup/info", req -> {
            Transaction trx = party(req);
            if (!PAID.contains(trx.state)) throw new Fail(404, "PICKUP:not-found", "not shipped");
            JsonObject answer = new JsonObject();
            answer.addProperty("courier_name", "Poste Italiane");
            answer.addProperty("tracking_link", server.baseUrl() + "tracking/" + trx.id);
            return answer;
        });
        // The shipping label (its HEAD: whether it is ready): the seller's, made once the item is paid.
        server.sessionRoute("HEAD", INSTANCE + "/shipping/label", req -> {
            Transaction trx = party(req);
            if (!trx.ad.userId.equals(req.userId)) throw new Fail(403, "AUTH:forbidden", "not the seller");
            if (!PAID.contains(trx.state)) throw new Fail(404, "LABEL:not-found", "not paid");
            return StubServer.status(200);
        });
        server.route("GET", "/tracking/([^/]+)", req -> {
            Transaction trx = transactions.get(req.group(1));
            if (trx == null) throw new Fail(404, "NOT_FOUND", "no such shipment");
            StubServer.Res res = new StubServer.Res(200, null);
            res.raw = ("<html><body><h1>" + trx.ad.text("title") + "</h1><p>" + label(trx.state) + "</p></body></html>")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8);
            res.headers.put("Content-Type", "text/html; charset=utf-8");
            return res;
        });
        // The seller ships from one of their own addresses (the item's origin), chosen before confirming availability.
        server.sessionRoute("PUT", INSTANCE + "/origin_address/([^/]+)", req -> {
            Transaction trx = party(req);
            if (!trx.ad.userId.equals(req.userId)) throw new Fail(403, "AUTH:forbidden", "not the seller");
            if (!addresses.getOrDefault(req.userId, Map.of()).containsKey(req.group(3))) throw new Fail(404, "ADDRESS:not-found", "no such address");
            trx.origin = req.group(3);
            return StubServer.status(200);
        });
        // The buyer has the item shipped to one of their own addresses, chosen on the payment page.
        server.sessionRoute("PUT", INSTANCE + "/destination_address/([^/]+)", req -> {
            Transaction trx = party(req);
            if (!trx.buyerId.equals(req.userId)) throw new Fail(403, "AUTH:forbidden", "not the buyer");
            if (!addresses.getOrDefault(req.userId, Map.of()).containsKey(req.group(3))) throw new Fail(404, "ADDRESS:not-found", "no such address");
            trx.destination = req.group(3);
            return StubServer.status(200);
        });
        // The buyer has a full shipping delivered home or to a pickup point, where its carriers offer one.
        server.sessionRoute("PUT", INSTANCE + "/destination_type", req -> {
            Transaction trx = buyersFullShipping(req);
            String type = StubServer.string(req.json(), "destination_type");
            if (!destinationTypes(trx.ad).contains(type)) throw new Fail(400, "BAD_REQUEST:destination_type", "not offered");
            trx.destinationType = type;
            return StubServer.status(200);
        });
        server.sessionRoute("PUT", INSTANCE + "/destination_service_point", req -> {
            Transaction trx = buyersFullShipping(req);
            String id = StubServer.string(req.json(), "service_point_id");
            if (java.util.Arrays.stream(SERVICE_POINTS).noneMatch(p -> p[0].equals(id))) throw new Fail(404, "NOT_FOUND", "no such service point");
            trx.servicePoint = id;
            return StubServer.status(200);
        });
        server.sessionRoute("POST", INSTANCE + "/actions/([a-z_]+)", req -> {
            Transaction trx = party(req);
            if (req.group(3).equals("confirm_availability")) return confirmAvailability(trx, req.userId);
            Action action = ACTIONS.get(req.group(3));
            if (action == null) throw new Fail(404, "NOT_FOUND", "no such action");
            if (bySeller(req.group(3), action, trx) != trx.ad.userId.equals(req.userId)) throw new Fail(403, "AUTH:forbidden", "not your role");
            if (req.group(3).endsWith("request_purchase")) {
                JsonElement price = req.json().get("item_price");
                if (price == null || price.getAsInt() <= 0) throw new Fail(400, "TRANSACTION:price-invalid", "no price");
                trx.price = price.getAsInt();
            }
            move(trx, action.from(), action.to());
            if (req.group(3).endsWith("request_purchase")) trx.offeredBySeller = action.seller();
            return StubServer.status(200);
        });
        server.sessionRoute("GET", "/v1/conversations", req -> {
            Transaction trx = assisted(req, req.query.get("transaction_id"), req.query.get("transaction_type"));
            JsonArray messages = conversations.computeIfAbsent(trx.id + "/" + trx.type + "/" + req.userId, key -> new JsonArray());
            synchronized (messages) {
                if (messages.isEmpty()) {
                    messages.add(assistantMessage(messages, "Ciao! Sono l'assistente della transazione per \"" + trx.ad.text("title")
                        + "\" (stato: " + label(trx.state) + "). Come posso aiutarti?", trx));
                }
                return conversation(messages);
            }
        });
        server.sessionRoute("POST", "/v1/conversations", req -> {
            JsonObject body = req.json();
            Transaction trx = assisted(req, StubServer.string(body, "transaction_id"), StubServer.string(body, "transaction_type"));
            JsonArray messages = conversations.get(trx.id + "/" + trx.type + "/" + req.userId);
            if (messages == null) throw new Fail(404, "NOT_FOUND", "no conversation started");
            String text = switch (String.valueOf(StubServer.string(body, "action_id"))) {
                case "state" -> "La transazione è nello stato \"" + label(trx.state) + "\" dal " + StubServer.date(trx.updated) + ".";
                case "next" -> {
                    List<String> next = steps(trx, req.userId).map(Transactions::label).toList();
                    yield next.isEmpty() ? "Per ora non devi fare nulla: tocca all'altra parte." : "Ora puoi: " + String.join(", ", next) + ".";
                }
                default -> throw new Fail(400, "BAD_REQUEST:invalid", "unknown action");
            };
            synchronized (messages) {
                JsonArray answer = new JsonArray();
                answer.add(assistantMessage(messages, text, trx));
                messages.addAll(answer);
                return conversation(answer);
            }
        });
        server.sessionRoute("POST", "/v1/p2p/transactions/([^/]+)/return", req -> {
            Transaction trx = transactions.get(req.group(1));
            if (trx == null || !trx.buyerId.equals(req.userId)) throw new Fail(404, "NOT_FOUND", "no such transaction");
            move(trx, Set.of("ITEM_SHIPPED", "ITEM_DELIVERED"), "RETURN_REQUESTED");
            return StubServer.status(200);
        });
        // The payment provider's client token for the buyer's checkout.
        server.sessionRoute("GET", "/v1/p2p/payments/purchase_token", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("value", server.newSecret());
            return answer;
        });
        server.sessionRoute("POST", "/v1/p2p/payments/purchase", req -> {
            JsonObject body = req.json();
            Transaction trx = transactions.get(StubServer.string(body, "purchase_id"));
            if (trx == null || !trx.buyerId.equals(req.userId)) throw new Fail(404, "NOT_FOUND", "no such transaction");
            String nonce = StubServer.string(body, "nonce");
            JsonElement amount = body.get("amount");
            // a promo code takes its percent off the shipping (payment.networking.VoucherItemNetworkModel)
            String voucher = body.get("voucher") instanceof JsonObject code ? StubServer.string(code, "code") : null;
            int shipping = shippingAmount(trx);
            int discount = voucher == null ? 0 : shipping * server.promote.percent(voucher, req.userId) / 100;
            if (nonce == null || nonce.isBlank() || amount == null || trx.price == null || amount.getAsInt() < trx.price + shipping - discount) {
                throw new Fail(402, "PAYMENT:refused", "payment refused");
            }
            // The payment provider must have settled the nonce for the amount (only a test's own call settles).
            Integer settled = server.promote.paid(nonce);
            if (settled == null || settled < amount.getAsInt()) throw new Fail(402, "PAYMENT:refused", "the payment was not settled");
            move(trx, Set.of("PURCHASE_ACCEPTED"), "PAYMENT_CONFIRMED");
            if (voucher != null) server.promote.used(voucher, req.userId);
            return StubServer.status(200);
        });
        addressRoutes();
        shippingRoutes();
    }

    /** The seller confirms an accepted or paid item is available to ship, from the origin address of a full shipping; once. */
    private static StubServer.Res confirmAvailability(Transaction trx, String userId) {
        if (!trx.ad.userId.equals(userId)) throw new Fail(403, "AUTH:forbidden", "not your role");
        synchronized (trx) {
            if (!Set.of("PURCHASE_ACCEPTED", "PAYMENT_CONFIRMED").contains(trx.state)) {
                throw new Fail(409, "TRANSACTION:invalid-state", "state is " + trx.state);
            }
            if (trx.type.equals("fullshipping") && trx.origin == null) throw new Fail(400, "TRANSACTION:no-origin-address", "no origin address");
            if (trx.available) throw new Fail(409, "TRANSACTIONS:duplicate-accept", "the availability is already confirmed");
            trx.available = true;
            trx.updated = new Date();
        }
        return StubServer.status(200);
    }

    /** transactions.networking.MMTStatesListNetworkModel: every state of the machine, with its labels. */
    private JsonObject states() {
        JsonArray list = new JsonArray();
        for (String state : List.of("CREATED", "PURCHASE_REQUESTED", "PURCHASE_ACCEPTED", "PURCHASE_REFUSED",
            "PAYMENT_CONFIRMED", "ITEM_SHIPPED", "ITEM_DELIVERED", "CLOSED", "CANCELED", "RETURN_REQUESTED", "RETURNED")) {
            JsonObject json = new JsonObject();
            json.addProperty("id", state);
            String label = state.charAt(0) + state.substring(1).toLowerCase().replace('_', ' ');
            json.addProperty("buyer_label", label);
            json.addProperty("seller_label", label);
            json.addProperty("buyer_help_url", server.baseUrl() + "help/buyer/" + state.toLowerCase());
            json.addProperty("seller_help_url", server.baseUrl() + "help/seller/" + state.toLowerCase());
            JsonArray options = new JsonArray();
            if (Set.of("CLOSED", "CANCELED", "RETURNED").contains(state)) options.add("is_final");
            if (state.equals("PURCHASE_ACCEPTED")) options.add("is_payment_phase");
            if (Set.of("PAYMENT_CONFIRMED", "ITEM_SHIPPED").contains(state)) options.add("is_shipment_phase");
            // the buyer's receipt shows once the purchase is paid
            if (Set.of("PAYMENT_CONFIRMED", "ITEM_SHIPPED", "ITEM_DELIVERED", "CLOSED").contains(state)) options.add("display_receipt");
            // the assistant helps the side that has a step to take in the state
            if (hasStep(state, false)) options.add("display_buyer_assistant");
            if (hasStep(state, true)) options.add("display_seller_assistant");
            json.add("options", options);
            json.addProperty("style", state.equals("CLOSED") ? "success"
                : Set.of("PURCHASE_REFUSED", "CANCELED", "RETURN_REQUESTED").contains(state) ? "warning" : "neutral");
            list.add(json);
        }
        JsonObject answer = new JsonObject();
        answer.add("states", list);
        return answer;
    }

    /**
     * payment.networking.PricesDataNetworkModel: the item at the given price and, for a shipped item, its shipping as
     * the one extra (no fees), so the total is the item and the shipping.
     */
    private static JsonObject prices(Integer itemPrice, JsonObject shipping) {
        if (itemPrice == null || itemPrice <= 0) throw new Fail(400, "TRANSACTION:price-invalid", "no price");
        JsonObject item = new JsonObject();
        item.addProperty("type", "ad");
        item.addProperty("label", "Oggetto");
        item.addProperty("amount", itemPrice);
        JsonArray extra = new JsonArray();
        if (shipping != null) extra.add(shipping);
        JsonObject json = new JsonObject();
        json.addProperty("total", itemPrice + (shipping == null ? 0 : shipping.get("amount").getAsInt()));
        json.add("item", item);
        json.add("extra", extra);
        return json;
    }

    /**
     * A transaction's shipping line, as the app's prices read it (null if the item is not shipped): a full shipping
     * ("full_shipping") at the cheapest carrier's home delivery rate for the ad's package size, a secure pay
     * ("light_shipping") at the shipping cost the seller set on the ad.
     */
    private static JsonObject shipping(Transaction trx) {
        int amount = 0;
        if (trx.type.equals("fullshipping")) {
            for (JsonElement rate : rates(trx.ad).getAsJsonArray("rates")) {
                JsonObject carrier = rate.getAsJsonObject();
                int total = carrier.get("total").getAsInt();
                if (carrier.get("destination_type").getAsString().equals(trx.destinationType) && (amount == 0 || total < amount)) amount = total;
            }
        } else {
            String cost = trx.ad.features().get("item_shipping_cost");
            amount = cost == null || !cost.matches("[0-9]+") ? 0 : Integer.parseInt(cost);
        }
        if (amount <= 0) return null;
        JsonObject shipping = new JsonObject();
        shipping.addProperty("type", trx.type.equals("fullshipping") ? "full_shipping" : "light_shipping");
        shipping.addProperty("label", "Spedizione");
        shipping.addProperty("amount", amount);
        return shipping;
    }

    private static int shippingAmount(Transaction trx) {
        JsonObject shipping = shipping(trx);
        return shipping == null ? 0 : shipping.get("amount").getAsInt();
    }

    /** Whether the user was buyer or seller of a closed transaction. */
    boolean closedFor(String userId) {
        return transactions.values().stream()
            .anyMatch(t -> t.state.equals("CLOSED") && (t.buyerId.equals(userId) || t.ad.userId.equals(userId)));
    }

    /** The transaction of the path, if the session's user is its buyer or seller. */
    private Transaction party(Req req) {
        Transaction trx = transactions.get(req.group(2));
        if (trx == null || !(trx.buyerId.equals(req.userId) || trx.ad.userId.equals(req.userId))) {
            throw new Fail(404, "NOT_FOUND", "no such transaction");
        }
        return trx;
    }

    /** The transaction the assistant is asked about, if the session's user is its buyer or seller and the type is its own. */
    private Transaction assisted(Req req, String id, String type) {
        Transaction trx = id == null ? null : transactions.get(id);
        if (trx == null || !trx.type.equals(type) || !(trx.buyerId.equals(req.userId) || trx.ad.userId.equals(req.userId))) {
            throw new Fail(404, "NOT_FOUND", "no such transaction");
        }
        return trx;
    }

    /** The assistant's next message in [messages]' numbering, a choice of what to ask next (or a link to the state's help). */
    private JsonObject assistantMessage(JsonArray messages, String text, Transaction trx) {
        JsonObject message = new JsonObject();
        message.addProperty("id", String.valueOf(messages.size() + 1));
        message.addProperty("text", text);
        message.addProperty("type", "choice");
        JsonArray actions = new JsonArray();
        for (String[] action : List.of(new String[] {"state", "A che punto è la transazione?", null},
            new String[] {"next", "Cosa posso fare ora?", null},
            new String[] {"help", "Guida", server.baseUrl() + "help/" + trx.state.toLowerCase()},
            new String[] {"close_page", "Chiudi", null})) {
            JsonObject json = new JsonObject();
            json.addProperty("id", action[0]);
            json.addProperty("text", action[1]);
            if (action[2] != null) json.addProperty("link", action[2]);
            actions.add(json);
        }
        message.add("actions", actions);
        return message;
    }

    /** assistant.networking.AssistantConversationNetworkModel */
    private static JsonObject conversation(JsonArray messages) {
        JsonObject json = new JsonObject();
        json.add("messages", messages.deepCopy());
        return json;
    }

    private static String label(String name) {
        return Character.toUpperCase(name.charAt(0)) + name.substring(1).toLowerCase().replace('_', ' ');
    }

    /** Whether the seller runs the action: an answer to a purchase request is the other party's, the rest as {@link Action} says. */
    private static boolean bySeller(String name, Action action, Transaction trx) {
        return answer(name) ? !trx.offeredBySeller : action.seller();
    }

    /** Whether the action answers a purchase request (either party's, as the request's maker decides). */
    private static boolean answer(String name) {
        return name.endsWith("_purchase") && !name.endsWith("request_purchase");
    }

    /**
     * The flow's steps that run no action of {@link #ACTIONS} through this route: who takes each, from which states,
     * and the screen of the transactions flow that runs it (the payment, the availability, the tracking page, the return).
     */
    private record Step(boolean seller, Set<String> from, String screen) {
    }

    private static final Map<String, Step> STEPS = Map.of(
        "pay", new Step(false, Set.of("PURCHASE_ACCEPTED"), "buyer_payment_finalize"),
        "confirm_availability", new Step(true, Set.of("PURCHASE_ACCEPTED", "PAYMENT_CONFIRMED"), "seller_confirm_availability"),
        "track_shipment", new Step(false, Set.of("ITEM_SHIPPED", "ITEM_DELIVERED"), "track_shipment"),
        "return_item", new Step(false, Set.of("ITEM_SHIPPED", "ITEM_DELIVERED"), "buyer_return"));

    /** Whether a side (the seller's or the buyer's) has an action or a step to take in the state. */
    private static boolean hasStep(String state, boolean seller) {
        return ACTIONS.entrySet().stream().anyMatch(e -> e.getValue().from().contains(state) && (answer(e.getKey()) || e.getValue().seller() == seller))
            || STEPS.values().stream().anyMatch(s -> s.from().contains(state) && s.seller() == seller);
    }

    /** The actions and steps the user's role may take from the transaction's state, by name (an availability is confirmed once). */
    private static java.util.stream.Stream<String> steps(Transaction trx, String userId) {
        boolean seller = trx.ad.userId.equals(userId);
        return java.util.stream.Stream.concat(
            ACTIONS.entrySet().stream().filter(e -> e.getValue().from().contains(trx.state) && bySeller(e.getKey(), e.getValue(), trx) == seller),
            STEPS.entrySet().stream().filter(e -> e.getValue().from().contains(trx.state) && e.getValue().seller() == seller
                && !(e.getKey().equals("confirm_availability") && trx.available)))
            .map(Map.Entry::getKey).sorted();
    }

    /** The screen of the transactions flow that runs each gateway action (an accepted offer goes on to the payment). */
    private static final Map<String, String> SCREENS = Map.of(
        "request_purchase", "request_purchase", "seller_request_purchase", "seller_offer",
        "cancel", "buyer_purchase_cancel", "seller_cancel", "seller_purchase_cancel",
        "confirm_shipment", "seller_confirm_shipment", "close", "close",
        "confirm_return", "seller_confirm_return", "cancel_dispute", "cancel_dispute");

    /**
     * transactions.networking.ActionNetworkModel: the actions and steps the user's role may take from the transaction's state,
     * each with the flow URL (the integration's parameters) of the screen that runs it.
     */
    private JsonArray actions(Transaction trx, String userId) {
        JsonArray list = new JsonArray();
        steps(trx, userId).forEach(name -> {
            String screen = STEPS.containsKey(name) ? STEPS.get(name).screen() : SCREENS.getOrDefault(name,
                trx.offeredBySeller ? (name.startsWith("accept") ? "buyer_payment_finalize" : "buyer_sale_refuse") : "seller_show_purchase");
            JsonObject json = new JsonObject();
            json.addProperty("label", label(name));
            json.addProperty("flow_url", flowUrl(trx, screen));
            json.addProperty("style", name.contains("cancel") || name.startsWith("refuse") ? "outline" : "solid");
            list.add(json);
        });
        return list;
    }

    /** The flow URL of the transactions flow's screen on the transaction (the integration's parameters). */
    private String flowUrl(Transaction trx, String screen) {
        return server.baseUrl() + "v1/p2p/transactions/" + trx.type + "/instances/" + trx.id
            + "?action_name=" + screen + "&transaction_type=" + trx.type + "&transaction_id=" + trx.id + "&seller_id="
            + trx.ad.userId + "&buyer_id=" + trx.buyerId + "&item_id=ad" + trx.ad.adId + "list" + trx.ad.listId;
    }

    private static void move(Transaction trx, Set<String> from, String to) {
        synchronized (trx) {
            if (!from.contains(trx.state)) throw new Fail(409, "TRANSACTION:invalid-state", "state is " + trx.state);
            trx.state = to;
            trx.updated = new Date();
        }
    }

    /** transactions.networking.TransactionDataNetworkModel, with the actions of the user's role. */
    private JsonObject json(Transaction trx, String userId) {
        JsonObject json = new JsonObject();
        json.addProperty("transaction_id", trx.id);
        json.addProperty("transaction_type", trx.type);
        json.addProperty("buyer_id", trx.buyerId);
        json.addProperty("buyer_name", name(trx.buyerId));
        json.addProperty("seller_id", trx.ad.userId);
        json.addProperty("seller_name", name(trx.ad.userId));
        json.addProperty("state", trx.state);
        JsonObject stateInfo = new JsonObject();
        stateInfo.addProperty("active", !List.of("CANCELED", "CLOSED", "RETURNED").contains(trx.state));
        stateInfo.addProperty("label", trx.state);
        stateInfo.add("actions", actions(trx, userId));
        json.add("state_info", stateInfo);
        json.addProperty("item_id", trx.ad.urn());
        json.addProperty("item_price", trx.price);
        if (trx.type.equals("fullshipping")) {
            // a full shipping goes to the buyer's address, or to a pickup point where a locker takes the package
            JsonObject shipping = new JsonObject();
            JsonArray types = new JsonArray();
            destinationTypes(trx.ad).forEach(types::add);
            shipping.add("supported_destination_types", types);
            shipping.addProperty("destination_type", trx.destinationType);
            JsonArray carriers = new JsonArray();
            for (JsonElement rate : rates(trx.ad).getAsJsonArray("rates")) {
                carriers.add(rate.getAsJsonObject().get("carrier_id"));
                shipping.add("shipping_option_id", rate.getAsJsonObject().get("option_id"));
            }
            shipping.add("shipping_carriers", carriers);
            for (String[] p : SERVICE_POINTS) if (p[0].equals(trx.servicePoint)) shipping.add("destination_service_point", servicePoint(p));
            json.add("shipping_address_info", shipping);
        }
        // no fees: the seller gets the item price, and on a secure pay also the shipping the buyer paid (the seller ships it)
        json.addProperty("seller_revenue", trx.price == null || trx.type.equals("fullshipping") ? trx.price : trx.price + shippingAmount(trx));
        JsonObject adInfo = new JsonObject();
        adInfo.addProperty("title", trx.ad.text("title"));
        adInfo.addProperty("category", trx.ad.text("category"));
        adInfo.addProperty("price", trx.ad.price());
        json.add("ad_info", adInfo);
        json.addProperty("updated_at", StubServer.date(trx.updated));
        return json;
    }

    private String name(String userId) {
        StubServer.User user = server.usersById.get(userId);
        return user == null ? null : user.name;
    }

    /** The shipping address fields a saved address must fill in. */
    private static final List<String> ADDRESS_FIELDS =
        List.of("name", "surname", "address", "number", "postcode", "town", "province", "phone");

    /** Each user's shipping addresses by id, oldest first. */
    private final Map<String, Map<String, JsonObject>> addresses = new ConcurrentHashMap<>();

    /** The user's own addresses: list, add (a new id) and change one by id; each checked as {@link #checked} does. */
    private void addressRoutes() {
        String user = "/v1/addresses/user/([^/]+)";
        server.userRoute("GET", user, req -> {
            JsonArray list = new JsonArray();
            addresses.getOrDefault(req.userId, Map.of()).values().forEach(a -> list.add(a.deepCopy()));
            JsonObject answer = new JsonObject();
            answer.add("addresses", list);
            return answer;
        });
        server.userRoute("POST", user, req -> {
            JsonObject address = checked(req.json());
            if (address.has("errors")) return new StubServer.Res(400, address);
            address.addProperty("id", server.newId());
            addresses.computeIfAbsent(req.userId, id -> java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>()))
                .put(address.get("id").getAsString(), address);
            return StubServer.status(201);
        });
        server.userRoute("PATCH", user + "/address-id/([^/]+)", req -> {
            Map<String, JsonObject> own = addresses.getOrDefault(req.userId, Map.of());
            if (!own.containsKey(req.group(2))) throw new Fail(404, "ADDRESS:not-found", "no such address");
            JsonObject address = checked(req.json());
            if (address.has("errors")) return new StubServer.Res(400, address);
            address.addProperty("id", req.group(2));
            own.put(req.group(2), address);
            return StubServer.status(204);
        });
    }

    /**
     * The address as stored (valid, in Italy), or the gateway's field errors: each field left
     * empty, a post code that is not five digits, a phone that is not 6 to 15 digits.
     */
    private static JsonObject checked(JsonObject body) {
        JsonArray errors = new JsonArray();
        JsonObject address = new JsonObject();
        for (String field : ADDRESS_FIELDS) {
            String value = StubServer.string(body, field);
            value = value == null ? "" : value.trim();
            String problem = value.isEmpty() ? "Campo obbligatorio"
                : field.equals("postcode") && !value.matches("[0-9]{5}") ? "CAP non valido"
                : field.equals("phone") && !value.matches("[0-9]{6,15}") ? "Numero di telefono non valido"
                : null;
            if (problem != null) {
                JsonObject error = new JsonObject();
                error.addProperty("error_code", "ADDRESS:invalid-field");
                error.addProperty("field_name", field);
                error.addProperty("info", problem);
                errors.add(error);
            }
            address.addProperty(field, value);
        }
        if (!errors.isEmpty()) {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 400);
            answer.add("errors", errors);
            answer.addProperty("status", "ADDRESS:invalid-field");
            return answer;
        }
        String extra = StubServer.string(body, "address_line_2");
        if (extra != null && !extra.isBlank()) address.addProperty("address_line_2", extra.trim());
        address.addProperty("state", "IT");
        address.addProperty("valid", true);
        return address;
    }

    /** The package sizes, smallest first: option id, name, most kilograms, largest box, examples. */
    private static final String[][] SIZES = {
        {"1", "Piccolo", "2", "35 x 25 x 10 cm", "libri, telefoni, accessori"},
        {"2", "Medio", "5", "45 x 35 x 20 cm", "scarpe, console, piccoli elettrodomestici"},
        {"3", "Grande", "10", "60 x 45 x 35 cm", "giacche, stampanti, attrezzi"},
        {"4", "Extra large", "20", "100 x 60 x 50 cm", "biciclette smontate, arredi piccoli"},
    };
    /** The carriers: id, name, short name, whether preselected, and the rate in cents of each size it takes. */
    private static final Object[][] CARRIERS = {
        {"poste", "Poste Italiane", "Poste", true, new int[]{590, 790, 990, 1490}},
        {"brt", "BRT", "BRT", true, new int[]{690, 890, 1190}},
        {"inpost", "InPost Locker", "InPost", false, new int[]{490, 690}},
        {"sda", "SDA Express", "SDA", false, new int[]{0, 990, 1290, 1690}},
    };
    /** The categories whose items are not shipped (vehicles). */
    static final Set<String> NOT_SHIPPED = Set.of("2", "3");
    /** The size the items of a category usually need; other categories get the medium size. */
    private static final Map<String, String> CATEGORY_SIZES = Map.of("12", "1", "16", "1", "19", "1", "38", "1",
        "10", "2", "44", "2", "20", "3", "14", "4", "41", "4");

    /** The shipping configuration of an ad being inserted in a category. */
    private void shippingRoutes() {
        server.route("GET", "/v1/shipping/configuration", req -> configuration(req.query.get("category_id")));
        // the wizard's shipping sizes and carriers of a category: those of its configuration
        server.route("GET", "/v1/shipping/options", req -> configuration(req.query.get("category")).get("shipping_options"));
        server.route("GET", "/v1/shipping/carriers", req -> configuration(req.query.get("category")).get("shipping_carriers"));
        server.route("GET", "/v1/shipping/rates", req -> {
            String urn = req.query.get("urn");
            Listings.Ad ad = urn == null ? null : listings.byUrn(urn);
            if (urn != null && (ad == null || ad.deleted)) throw new Fail(404, "NOT_FOUND", "no such ad");
            return rates(ad);
        });
        // The carriers' rates of a transaction: those of its ad.
        server.sessionRoute("GET", INSTANCE + "/rates", req -> rates(party(req).ad));
        // The pickup points of the given carriers within SERVICE_POINT_RADIUS metres of lat/lng, nearest first.
        server.route("GET", "/v1/shipping/service_points", req -> {
            double lat = Double.parseDouble(req.query.getOrDefault("lat", "0"));
            double lng = Double.parseDouble(req.query.getOrDefault("lng", "0"));
            List<String> carriers = List.of(req.query.getOrDefault("carriers", "").split(","));
            List<JsonObject> found = new java.util.ArrayList<>();
            for (String[] p : SERVICE_POINTS) {
                int distance = (int) Math.round(metres(lat, lng, Double.parseDouble(p[5]), Double.parseDouble(p[6])));
                if (distance > SERVICE_POINT_RADIUS || !carriers.contains(p[1])) continue;
                JsonObject point = servicePoint(p);
                point.addProperty("distance", distance);
                found.add(point);
            }
            found.sort(java.util.Comparator.comparingInt(o -> o.get("distance").getAsInt()));
            JsonArray answer = new JsonArray();
            found.forEach(answer::add);
            return answer;
        });
    }

    /** The shipping configuration of an ad being inserted in a category. */
    private static JsonObject configuration(String category) {
        if (category == null || category.isBlank()) throw new Fail(400, "BAD_REQUEST:category-missing", "category_id missing");
        boolean shipped = !NOT_SHIPPED.contains(category);
        String size = CATEGORY_SIZES.getOrDefault(category, "2");
        JsonArray options = new JsonArray();
        for (String[] s : SIZES) {
            JsonObject option = new JsonObject();
            option.addProperty("option_id", s[0]);
            option.addProperty("name", s[1]);
            option.addProperty("weight", Integer.parseInt(s[2]));
            option.addProperty("volume_description", s[3]);
            option.addProperty("examples", s[4]);
            option.addProperty("description", "Fino a " + s[2] + " kg");
            option.addProperty("default", s[0].equals(size));
            option.addProperty("is_available", shipped);
            options.add(option);
        }
        JsonArray carriers = new JsonArray();
        int cheapest = Integer.MAX_VALUE;
        for (Object[] c : CARRIERS) {
            int[] rates = (int[]) c[4];
            JsonArray sizes = new JsonArray();
            int lowest = Integer.MAX_VALUE;
            for (int i = 0; i < rates.length; i++) {
                if (rates[i] > 0) sizes.add(SIZES[i][0]);
                if (rates[i] > 0) lowest = Math.min(lowest, rates[i]);
            }
            int rate = Integer.parseInt(size) <= rates.length ? rates[Integer.parseInt(size) - 1] : 0;
            if (rate > 0) cheapest = Math.min(cheapest, rate);
            JsonObject carrier = new JsonObject();
            carrier.addProperty("carrier_id", (String) c[0]);
            carrier.addProperty("carrier_name", (String) c[1]);
            carrier.addProperty("carrier_short_name", (String) c[2]);
            carrier.addProperty("carrier_description", String.format(java.util.Locale.ITALY, "Da %.2f euro", lowest / 100.0));
            carrier.addProperty("is_preselected", (Boolean) c[3]);
            carrier.addProperty("is_required", false);
            carrier.addProperty("is_available", shipped);
            carrier.add("available_option_ids", sizes);
            carriers.add(carrier);
        }
        JsonArray modes = new JsonArray();
        for (String type : new String[]{"tuttosubito", "liteshipping"}) {
            JsonObject mode = new JsonObject();
            mode.addProperty("type_id", type);
            mode.addProperty("default", type.equals("tuttosubito"));
            mode.addProperty("is_available", shipped);
            modes.add(mode);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("configuration_type", CATEGORY_SIZES.containsKey(category) ? "prediction" : "default");
        answer.addProperty("service_version", "1");
        if (shipped) answer.addProperty("suggested_shipping_price", cheapest);
        answer.add("shipping_type", modes);
        answer.add("shipping_options", options);
        answer.add("shipping_carriers", carriers);
        return answer;
    }

    /** The pickup points: id, carrier id and name, name, address, latitude, longitude, town, post code. */
    private static final String[][] SERVICE_POINTS = {
        {"sp-mi-1", "inpost", "InPost Locker", "Locker Duomo", "Piazza del Duomo 1", "45.4642", "9.1900", "Milano", "20121"},
        {"sp-mi-2", "poste", "Poste Italiane", "Ufficio postale Cordusio", "Via Orefici 2", "45.4654", "9.1866", "Milano", "20121"},
        {"sp-mi-3", "inpost", "InPost Locker", "Locker Centrale", "Piazza Duca d'Aosta 1", "45.4855", "9.2040", "Milano", "20124"},
        {"sp-rho-1", "inpost", "InPost Locker", "Locker Rho Fiera", "Via Risorgimento 10", "45.5280", "9.0400", "Rho", "20017"},
        {"sp-rm-1", "inpost", "InPost Locker", "Locker Termini", "Piazza dei Cinquecento 1", "41.9010", "12.5010", "Roma", "00185"},
    };
    /** A pickup point's opening hours: the lockers' all day, every day; the post offices' on weekdays and Saturday mornings. */
    private static JsonArray hours(String carrier) {
        String[][] hours = "inpost".equals(carrier)
            ? new String[][] {{"Lunedì - Domenica", "00:00 - 24:00"}}
            : new String[][] {{"Lunedì - Venerdì", "08:20 - 19:05"}, {"Sabato", "08:20 - 12:35"}};
        JsonArray answer = new JsonArray();
        for (String[] h : hours) {
            JsonObject hour = new JsonObject();
            hour.addProperty("label", h[0]);
            hour.addProperty("value", h[1]);
            answer.add(hour);
        }
        return answer;
    }

    /** How far from the searched place a pickup point is found, in metres. */
    private static final int SERVICE_POINT_RADIUS = 10_000;

    /** The distance in metres between two places on the earth (haversine). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
            + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6_371_000 * 2 * Math.asin(Math.sqrt(a));
    }

    /** A pickup point as the app reads it. */
    private static JsonObject servicePoint(String[] p) {
        JsonObject point = new JsonObject();
        point.addProperty("service_point_id", p[0]);
        point.addProperty("carrier_id", p[1]);
        point.addProperty("carrier_name", p[2]);
        point.addProperty("name", p[3]);
        point.addProperty("address", p[4]);
        point.addProperty("lat", Double.parseDouble(p[5]));
        point.addProperty("lng", Double.parseDouble(p[6]));
        point.addProperty("town", p[7]);
        point.addProperty("post_code", p[8]);
        point.addProperty("country_code", "IT");
        point.add("hours_of_operation", hours(p[1]));
        return point;
    }

    /** Where a full shipping of the ad can go: the buyer's address, and a pickup point if a locker takes its package. */
    private static List<String> destinationTypes(Listings.Ad ad) {
        for (JsonElement rate : rates(ad).getAsJsonArray("rates")) {
            if (rate.getAsJsonObject().get("destination_type").getAsString().equals("service_point")) return List.of("user_address", "service_point");
        }
        return List.of("user_address");
    }

    /** The transaction of the request's path, if it is a full shipping the caller buys. */
    private Transaction buyersFullShipping(Req req) {
        Transaction trx = party(req);
        if (!trx.buyerId.equals(req.userId)) throw new Fail(403, "AUTH:forbidden", "not the buyer");
        if (!trx.type.equals("fullshipping")) throw new Fail(400, "BAD_REQUEST:transaction_type", "not a full shipping");
        return trx;
    }

    /** The carriers' rates of an ad (any ad: null): those of its package size, the lockers' as service point rates. */
    private static JsonObject rates(Listings.Ad ad) {
        JsonArray rates = new JsonArray();
        if (ad != null && NOT_SHIPPED.contains(ad.text("category"))) return rates(rates);
        String size = ad == null ? "2" : ad.features().getOrDefault("item_shipping_package_size",
            CATEGORY_SIZES.getOrDefault(ad.text("category"), "2"));
        for (Object[] c : CARRIERS) {
            int[] sizeRates = (int[]) c[4];
            int rate = Integer.parseInt(size) <= sizeRates.length ? sizeRates[Integer.parseInt(size) - 1] : 0;
            if (rate <= 0) continue;
            JsonObject carrier = new JsonObject();
            carrier.addProperty("carrier_id", (String) c[0]);
            carrier.addProperty("carrier_name", (String) c[1]);
            carrier.addProperty("carrier_short_name", (String) c[2]);
            carrier.addProperty("destination_type", "inpost".equals(c[0]) ? "service_point" : "user_address");
            carrier.addProperty("option_id", size);
            carrier.addProperty("total", rate);
            rates.add(carrier);
        }
        return rates(rates);
    }

    private static JsonObject rates(JsonArray rates) {
        JsonObject answer = new JsonObject();
        answer.add("rates", rates);
        return answer;
    }
}
