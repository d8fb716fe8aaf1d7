package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The trust services: the feedback that users leave each other after a deal, kept per user
 * in memory; listed page by page ({@code /public/users/{id}/feedback}), summed up in the user's
 * trust profile ({@code /profile/{id}}), and locking the item for pick-a-buyer once a feedback
 * on it is given ({@code /v1/pickabuyer/items/{ad_id}}). Users are named by id or by an sdrn
 * ending with it. The feedback SDK's service ({@code /feedback-api/}, a HAL root with its links):
 * the leads of a seller's item (the users who wrote to the seller about it), whether a trade on
 * the item exists, the trade the seller records with the buyer picked among the leads, and each
 * side's feedback form (one scale question, open once per trade token), whose answers leave a
 * feedback to the other side. The presence service: the users' heartbeats ({@code /presence/users/{id}/status}), whose
 * last time the trust profile's presence tells.
 */
final class Trust {

    /** One feedback given to a user. */
    record Feedback(String reviewerId, String reviewerName, String reviewerRole, float score, String text,
                    String itemId, String itemTitle, String segment, boolean automatic, Date givenAt) {
    }

    /** A deal recorded by the seller on an item (an ad id) with the buyer picked among its leads. */
    record Trade(String sellerId, String buyerId, String itemId, String segment, String itemTitle,
                 String sellerToken, String buyerToken) {
    }

    private final StubServer server;
    /** The trade tokens whose holder has given their feedback. */
    final java.util.Set<String> answered = ConcurrentHashMap.newKeySet();
    /** Ad id to the trade recorded on it. */
    final Map<String, Trade> trades = new ConcurrentHashMap<>();
    /** The delay the presence service asks for between a user's heartbeats. */
    static final long HEARTBEAT_MILLIS = 60_000L;
    /** User id to the time of their last presence heartbeat. */
    final Map<String, Date> lastSeen = new ConcurrentHashMap<>();
    /** User id to the feedback they received, newest first. */
    private final Map<String, List<Feedback>> received = new ConcurrentHashMap<>();

    Trust(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/public/users/([^/]+)/feedback", req -> {
            List<Feedback> all = feedbackOf(req.group(1));
            String sources = req.query.get("sources");
            int limit = Integer.parseInt(req.query.getOrDefault("limit", "30"));
            int page = Integer.parseInt(req.query.getOrDefault("page", "0"));
            JsonArray results = new JsonArray();
            all.stream()
                .filter(feedback -> sources == null || sources.equals(feedback.automatic() ? "AUTOMATIC" : "MEMBER"))
                .skip((long) page * limit)
                .limit(Math.max(limit, 0))
                .forEach(feedback -> results.add(json(feedback)));
            JsonObject answer = new JsonObject();
            answer.add("result", results);
            return answer;
        });
        server.route("GET", "/profile/([^/]+)", req -> {
            List<Feedback> all = feedbackOf(req.group(1));
            JsonObject feedback = new JsonObject();
            feedback.addProperty("receivedCount", all.size());
            JsonObject scores = new JsonObject();
            JsonObject counts = new JsonObject();
            for (String source : new String[] {"MEMBER", "AUTOMATIC"}) {
                List<Feedback> some = all.stream().filter(f -> f.automatic() == source.equals("AUTOMATIC")).toList();
                counts.addProperty(source, some.size());
                if (!some.isEmpty()) scores.addProperty(source, average(some));
            }
            if (!all.isEmpty()) feedback.addProperty("overallScore", average(all));
            feedback.add("sourceScores", scores);
            feedback.add("sourceCounts", counts);
            JsonObject reputation = new JsonObject();
            reputation.add("feedback", feedback);
            JsonObject profile = new JsonObject();
            profile.add("reputation", reputation);
            String path = req.group(1);
            JsonObject presence = presence(path.substring(path.lastIndexOf(':') + 1));
            if (presence != null) profile.add("presence", presence);
            return profile;
        });
        // a heartbeat of the presence SDK marks the trust token's user online; the answer names when the next is due
        server.route("PUT", "/presence/users/([^/]+)/status", req -> {
            lastSeen.put(server.trustUser(req).id, new Date());
            JsonObject answer = new JsonObject();
            answer.addProperty("nextExpectedRequestMillis", HEARTBEAT_MILLIS);
            return answer;
        });
        server.route("GET", "/v1/pickabuyer/items/([^/]+)", req -> {
            String itemId = req.group(1);
            JsonObject item = new JsonObject();
            item.addProperty("locked", received.values().stream()
                .anyMatch(list -> list.stream().anyMatch(feedback -> itemId.equals(feedback.itemId()))));
            return item;
        });
        feedbackApiRoutes();
    }

    /**
     * The feedback SDK's routes: its HAL root (also at the gateway's root, where the app's feedback config points the
     * SDK), the leads of an item, and the trades.
     */
    private void feedbackApiRoutes() {
        server.route("GET", "(/feedback-api)?/?", req -> {
            String root = server.baseUrl() + "feedback-api/";
            JsonObject links = new JsonObject();
            links.add("leads", link(root + "leads{?sellerExternalId,itemExternalId}", true));
            links.add("trades-exists", link(root + "trades/exists{?sellerExternalId,itemExternalId}", true));
            links.add("trades-user", link(root + "trades", false));
            links.add("open-feedback-on-item", link(root + "open-feedback", false));
            JsonObject answer = new JsonObject();
            answer.add("_links", links);
            return answer;
        });
        server.route("GET", "/feedback-api/leads", req -> {
            Listings.Ad ad = sellersItem(req, req.query.get("sellerExternalId"), req.query.get("itemExternalId"));
            JsonArray leads = new JsonArray();
            server.messaging.about(ad.urn(), ad.userId).stream()
                .filter(c -> !c.messages.isEmpty())
                .sorted(Comparator.comparing((Messaging.Conversation c) -> c.messages.get(c.messages.size() - 1).date).reversed())
                .forEach(c -> {
                    StubServer.User buyer = server.usersById.get(c.other(ad.userId));
                    JsonObject lead = new JsonObject();
                    lead.addProperty("externalUserId", "sdrn:subito:user:" + buyer.id);
                    lead.addProperty("name", buyer.name);
                    lead.addProperty("lastMessageDate", iso(c.messages.get(c.messages.size() - 1).date));
                    leads.add(lead);
                });
            return leads;
        });
        server.route("GET", "/feedback-api/trades/exists", req -> {
            Listings.Ad ad = sellersItem(req, req.query.get("sellerExternalId"), req.query.get("itemExternalId"));
            JsonObject answer = new JsonObject();
            answer.addProperty("tradeExists", trades.containsKey(ad.adId));
            return answer;
        });
        server.route("POST", "/feedback-api/trades", req -> {
            JsonObject body = req.json();
            Listings.Ad ad = sellersItem(req, StubServer.string(body, "sellerExternalId"), StubServer.string(body, "itemExternalId"));
            String buyer = StubServer.string(body, "buyerExternalId");
            String buyerId = buyer == null ? null : buyer.substring(buyer.lastIndexOf(':') + 1);
            if (server.messaging.about(ad.urn(), ad.userId).stream().noneMatch(c -> c.other(ad.userId).equals(buyerId))) {
                throw new StubServer.Fail(400, "TRADE:not-a-lead", "the buyer never wrote about the item");
            }
            if (trades.containsKey(ad.adId)) throw new StubServer.Fail(409, "TRADE:exists", "a trade on the item exists");
            Trade trade = new Trade(ad.userId, buyerId, ad.adId, StubServer.string(body, "segmentExternalId"),
                StubServer.string(body, "itemTitle"), server.newSecret(), server.newSecret());
            trades.put(ad.adId, trade);
            JsonObject tokens = new JsonObject();
            tokens.addProperty("sellerToken", trade.sellerToken());
            tokens.addProperty("buyerToken", trade.buyerToken());
            JsonObject answer = new JsonObject();
            answer.add("tokens", tokens);
            return answer;
        });
        // the form while its feedback is open; no body once given
        server.route("GET", "/feedback-api/open-feedback", req -> {
            TradeSide side = tradeSide(req);
            return answered.contains(StubServer.bearerToken(req)) ? StubServer.status(200)
                : openFeedback(server.baseUrl() + "feedback-api/", side);
        });
        // the answers: the first scale answer's rating is the score of the feedback given to the other side
        server.route("POST", "/feedback-api/feedback", req -> {
            TradeSide side = tradeSide(req);
            if (!answered.add(StubServer.bearerToken(req))) throw new StubServer.Fail(409, "FEEDBACK:already-given", "feedback already given");
            JsonObject body = req.json();
            JsonObject rating = null;
            for (var answer : body.getAsJsonArray("answers")) {
                JsonObject given = answer.getAsJsonObject();
                if (rating == null && given.has("scalePoints") && given.get("scalePoints").getAsInt() > 0) rating = given;
            }
            if (rating == null) {
                answered.remove(StubServer.bearerToken(req));
                throw new StubServer.Fail(400, "FEEDBACK:no-rating", "no rating in the answers");
            }
            Trade trade = side.trade();
            String reviewerId = side.seller() ? trade.sellerId() : trade.buyerId();
            leave(side.seller() ? trade.buyerId() : trade.sellerId(), new Feedback(reviewerId,
                server.usersById.get(reviewerId).name, side.seller() ? "SELLER" : "BUYER", rating.get("rating").getAsFloat(),
                StubServer.string(body, "textReview"), trade.itemId(), trade.itemTitle(), trade.segment(), false, new Date()));
            return StubServer.status(201);
        });
    }

    /** The open feedback form of a trade token's holder, once per token: its open trade, one scale question and the answers' link. */
    private JsonObject openFeedback(String root, TradeSide side) {
        JsonObject question = new JsonObject();
        question.addProperty("type", "SCALE");
        question.addProperty("key", 1);
        question.addProperty("question", side.seller() ? "How was the buyer?" : "How was the seller?");
        question.addProperty("skippable", false);
        JsonObject self = new JsonObject();
        self.add("self", link(root + "questions/1", false));
        question.add("_links", self);
        JsonArray questions = new JsonArray();
        questions.add(question);
        JsonObject item = new JsonObject();
        item.addProperty("id", side.trade().itemId());
        item.addProperty("title", side.trade().itemTitle());
        JsonObject form = new JsonObject();
        form.addProperty("key", side.trade().itemId() + (side.seller() ? ":seller" : ":buyer"));
        form.add("item", item);
        form.add("questions", questions);
        form.add("answers", new JsonArray());
        form.addProperty("tradeRole", side.seller() ? "SELLER" : "BUYER");
        form.addProperty("segmentExternalId", side.trade().segment());
        JsonObject trade = new JsonObject();
        trade.addProperty("status", "OPEN");
        form.add("trade", trade);
        JsonObject links = new JsonObject();
        links.add("feedback", link(root + "feedback", false));
        form.add("_links", links);
        return form;
    }

    /** One side of a trade: the trade whose seller or buyer token the request carries. */
    private record TradeSide(Trade trade, boolean seller) {
    }

    private TradeSide tradeSide(StubServer.Req req) {
        String token = StubServer.bearerToken(req);
        for (Trade trade : trades.values()) {
            if (trade.sellerToken().equals(token)) return new TradeSide(trade, true);
            if (trade.buyerToken().equals(token)) return new TradeSide(trade, false);
        }
        throw new StubServer.Fail(401, "AUTH:unauthorized", "no trade of this token");
    }

    /**
     * The seller's ad named by an item sdrn ({@code sdrn:subito:classified:ad<ad id>list<list id>}),
     * if the request's trust token belongs to the seller the sdrn names.
     */
    private Listings.Ad sellersItem(StubServer.Req req, String sellerSdrn, String itemSdrn) {
        String token = StubServer.bearerToken(req);
        String userId = token == null ? null : server.trustTokens.get(token);
        if (userId == null) throw new StubServer.Fail(401, "AUTH:unauthorized", "no valid token");
        if (sellerSdrn == null || !sellerSdrn.equals("sdrn:subito:user:" + userId)) {
            throw new StubServer.Fail(403, "AUTH:forbidden", "not the seller");
        }
        String prefix = "sdrn:subito:classified:ad";
        int list = itemSdrn == null ? -1 : itemSdrn.lastIndexOf("list");
        Listings.Ad ad = itemSdrn == null || !itemSdrn.startsWith(prefix) || list < prefix.length() ? null
            : server.listings.byUrn(itemSdrn.substring(list + 4));
        if (ad == null || !itemSdrn.equals(prefix + ad.adId + "list" + ad.listId)) {
            throw new StubServer.Fail(404, "NOT_FOUND", "no item " + itemSdrn);
        }
        if (!ad.userId.equals(userId)) throw new StubServer.Fail(403, "AUTH:forbidden", "not the seller's item");
        return ad;
    }

    /**
     * The presence section of a user's trust profile: online while their heartbeats come (one missed is let pass), else
     * offline since the last one; shown where the user's presence setting allows it. None for a user never seen.
     */
    private JsonObject presence(String userId) {
        Date seen = lastSeen.get(userId);
        if (seen == null) return null;
        long minutes = (System.currentTimeMillis() - seen.getTime()) / 60_000L;
        JsonObject setting = server.usersById.get(userId).settings.get("presence");
        JsonObject presence = new JsonObject();
        presence.addProperty("status", System.currentTimeMillis() - seen.getTime() <= 2 * HEARTBEAT_MILLIS ? "ONLINE" : "OFFLINE");
        presence.addProperty("presenceText", "Online " + minutes + " minutes ago");
        presence.addProperty("enabled", setting == null || !setting.has("allowPresenceDisplay") || setting.get("allowPresenceDisplay").getAsBoolean());
        return presence;
    }

    private static JsonObject link(String href, boolean templated) {
        JsonObject link = new JsonObject();
        link.addProperty("href", href);
        link.addProperty("templated", templated);
        return link;
    }

    private static String iso(Date date) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ITALY);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utc.format(date);
    }

    /** Stores a feedback given to a user (the subject), the newest listed first. */
    void leave(String subjectId, Feedback feedback) {
        if (!server.usersById.containsKey(subjectId)) throw new StubServer.Fail(404, "NOT_FOUND", "no user " + subjectId);
        received.computeIfAbsent(subjectId, key -> new ArrayList<>()).add(0, feedback);
    }

    List<Feedback> feedbackOf(String subject) {
        String userId = subject.substring(subject.lastIndexOf(':') + 1);
        if (!server.usersById.containsKey(userId)) throw new StubServer.Fail(404, "NOT_FOUND", "no user " + userId);
        return List.copyOf(received.getOrDefault(userId, List.of()));
    }

    private static float average(List<Feedback> feedback) {
        return (float) feedback.stream().mapToDouble(Feedback::score).average().orElse(0);
    }

    private static JsonObject json(Feedback feedback) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ITALY);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject item = new JsonObject();
        item.addProperty("title", feedback.itemTitle());
        JsonObject detail = new JsonObject();
        detail.addProperty("ownerId", feedback.reviewerId());
        detail.addProperty("textReview", feedback.text());
        detail.addProperty("score", feedback.score());
        detail.addProperty("givenAt", utc.format(feedback.givenAt()));
        detail.addProperty("segmentExternalId", feedback.segment());
        detail.addProperty("isAutomaticReview", feedback.automatic());
        detail.add("item", item);
        JsonObject review = new JsonObject();
        review.addProperty("name", feedback.reviewerName());
        review.addProperty("role", feedback.reviewerRole());
        review.add("feedback", detail);
        return review;
    }
}
