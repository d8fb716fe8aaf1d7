package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Req;

/**
 * Part of the stub server ({@link StubServer}): the messaging REST API, reached through the
 * gateway's "v1/mcproxy/" path: conversations about an item between two users, their messages,
 * read marks, deletion per user, blocking, user reports, auto-reply settings and the ads of the conversations. Only the two
 * members of a conversation see it; a user blocked by the partner can't write to them. It hands
 * out the credentials of its XMPP server ({@link Xmpp}), which delivers the messages it stores live.
 */
public final class Messaging {

    private static final String HAL = "(?:/v1/mcproxy)?/api/hal/([^/]+)";
    /** Messages per page of a conversation's messages. */
    private static final int PAGE_SIZE = 20;

    static final class Message {
        final String id;
        final String senderId;
        final JsonObject request;
        final Date date = new Date();
        final Set<String> readBy = ConcurrentHashMap.newKeySet();

        Message(String id, String senderId, JsonObject request) {
            this.id = id;
            this.senderId = senderId;
            this.request = request;
            readBy.add(senderId);
        }
    }

    static final class Conversation {
        final String id;
        final String itemId;
        final String itemType;
        final String starterId;
        final String partnerId;
        final String subject;
        final List<Message> messages = new CopyOnWriteArrayList<>();
        final Set<String> deletedFor = ConcurrentHashMap.newKeySet();

        Conversation(String id, String itemId, String itemType, String starterId, String partnerId, String subject) {
            this.id = id;
            this.itemId = itemId;
            this.itemType = itemType;
            this.starterId = starterId;
            this.partnerId = partnerId;
            this.subject = subject;
        }

        boolean has(String userId) {
            return starterId.equals(userId) || partnerId.equals(userId);
        }

        String other(String userId) {
            return starterId.equals(userId) ? partnerId : starterId;
        }
    }

    private final StubServer server;
    private final Listings listings;
    private final Map<String, Conversation> conversations = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> blocked = new ConcurrentHashMap<>();
    /** Each user's auto-reply configuration as last saved. */
    public final Map<String, JsonElement> autoReplies = new ConcurrentHashMap<>();
    private final Map<String, String> xmppPasswords = new ConcurrentHashMap<>();
    /** The XMPP server that the credentials name. */
    public final Xmpp xmpp;
    /** The user reports received (the reporter's id added), as a moderator would read them. */
    public final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    /** The reasons a user can be reported for: id, English text, Italian text. */
    private static final String[][] REPORT_REASONS = {
        {"spam", "Spam or advertising", "Spam o pubblicità"},
        {"scam", "Attempted fraud", "Tentativo di truffa"},
        {"offensive", "Offensive language", "Linguaggio offensivo"},
        {"other", "Other", "Altro"},
    };

    Messaging(StubServer server, Listings listings) throws java.io.IOException {
        this.server = server;
        this.listings = listings;
        xmpp = new Xmpp(this);
    }

    void register() {
        server.userRoute("POST", HAL + "/conversations", req -> {
            JsonObject body = req.json();
            String itemId = StubServer.string(body, "itemId");
            String itemType = StubServer.string(body, "itemType");
            String partnerId = StubServer.string(body, "partnerId");
            if (itemId == null || partnerId == null) throw new Fail(400, "MESSAGING:invalid", "itemId and partnerId needed");
            if (partnerId.equals(req.userId)) throw new Fail(400, "MESSAGING:invalid", "no conversation with oneself");
            if (!server.usersById.containsKey(partnerId)) throw new Fail(404, "NOT_FOUND", "no such user");
            Conversation conversation = find(req.userId, itemType, itemId, partnerId);
            if (conversation == null) {
                conversation = new Conversation(server.newId(), itemId, itemType == null ? "ad" : itemType, req.userId,
                    partnerId, StubServer.string(body, "subject"));
                conversations.put(conversation.id, conversation);
            }
            conversation.deletedFor.remove(req.userId);
            JsonObject message = body.getAsJsonObject("message");
            if (message != null) send(req.userId, conversation, message);
            JsonObject answer = conversationJson(conversation, req.userId);
            answer.add("_embedded", messagesJson(conversation, req.userId));
            return answer;
        });
        server.userRoute("GET", HAL + "/conversations", req -> {
            // newest first; with pageHash (a conversation's) and next, the ones after it (next=true) or
            // before it, that one too when inclusive=true
            List<Conversation> inbox = conversations.values().stream()
                .filter(c -> c.has(req.userId) && !c.deletedFor.contains(req.userId))
                .sorted(Comparator.comparing((Conversation c) -> last(c) == null ? 0L : last(c).date.getTime()).reversed())
                .toList();
            String pageHash = req.query.get("pageHash");
            if (pageHash != null && req.query.containsKey("next")) {
                int at = inbox.indexOf(conversations.get(pageHash));
                boolean inclusive = "true".equals(req.query.get("inclusive"));
                if (at >= 0) {
                    inbox = "true".equals(req.query.get("next"))
                        ? inbox.subList(inclusive ? at : at + 1, inbox.size())
                        : inbox.subList(0, inclusive ? at + 1 : at);
                }
            }
            JsonArray list = new JsonArray();
            inbox.forEach(c -> list.add(conversationJson(c, req.userId)));
            JsonObject embedded = new JsonObject();
            embedded.add("conversations", list);
            JsonObject answer = new JsonObject();
            answer.add("_embedded", embedded);
            return answer;
        });
        server.userRoute("DELETE", HAL + "/conversations/([^/]+)", req -> {
            member(req, req.group(2)).deletedFor.add(req.userId);
            return StubServer.status(204);
        });
        server.userRoute("POST", HAL + "/conversations/check", req -> {
            JsonArray deleted = new JsonArray();
            for (JsonElement id : req.jsonElement().getAsJsonArray()) {
                Conversation c = conversations.get(id.getAsString());
                if (c == null || !c.has(req.userId) || c.deletedFor.contains(req.userId)) deleted.add(id.getAsString());
            }
            JsonObject answer = new JsonObject();
            answer.add("deletedConversations", deleted);
            return answer;
        });
        server.userRoute("GET", HAL + "/conversations/([^/]+)/([^/]+)/([^/]+)/messages", req -> {
            Conversation c = find(req.userId, req.group(2), req.group(3), req.group(4));
            if (c == null) throw new Fail(404, "NOT_FOUND", "no such conversation");
            return messagesAnswer(c, req);
        });
        server.userRoute("GET", HAL + "/conversations/([^/]+)/messages", req ->
            messagesAnswer(member(req, req.group(2)), req));
        server.userRoute("POST", HAL + "/conversations/([^/]+)/messages", req ->
            messageJson(send(req.userId, member(req, req.group(2)), req.json()), req.userId));
        server.userRoute("PUT", HAL + "/conversations/([^/]+)/read", req -> {
            member(req, req.group(2)).messages.forEach(m -> m.readBy.add(req.userId));
            return StubServer.status(200);
        });
        server.userRoute("PUT", HAL + "/conversations/([^/]+)/messages/([^/]+)/read", req -> {
            String id = req.group(3);
            Message message = member(req, req.group(2)).messages.stream().filter(m -> m.id.equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "NOT_FOUND", "no such message"));
            message.readBy.add(req.userId);
            return StubServer.status(200);
        });
        server.userRoute("GET", HAL + "/block/([^/]+)", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("isBlockedUser", blocked.getOrDefault(req.userId, Set.of()).contains(req.group(2)));
            return answer;
        });
        server.userRoute("POST", HAL + "/block/([^/]+)", req -> {
            blocked.computeIfAbsent(req.userId, key -> ConcurrentHashMap.newKeySet()).add(req.group(2));
            return StubServer.status(200);
        });
        server.userRoute("DELETE", HAL + "/block/([^/]+)", req -> {
            blocked.getOrDefault(req.userId, Set.of()).remove(req.group(2));
            return StubServer.status(200);
        });
        // a reply to an ad (JSON, or multipart with the JSON in "request") opens or continues the
        // conversation with the ad's owner
        server.sessionRoute("POST", "/v1/reply/([^/]+)", req -> {
            JsonObject reply = req.header("Content-Type") != null && req.header("Content-Type").startsWith("multipart/")
                ? JsonParser.parseString(new String(req.parts().getOrDefault("request", new byte[0]), StandardCharsets.UTF_8))
                    .getAsJsonObject()
                : req.json();
            if (!Boolean.TRUE.equals(reply.has("accept_terms_conds") && reply.get("accept_terms_conds").getAsBoolean())) {
                throw new Fail(400, "REPLY:terms-not-accepted", "the terms must be accepted");
            }
            Listings.Ad ad = listings.byUrn(req.group(1));
            if (ad == null || ad.deleted) throw new Fail(404, "NOT_FOUND", "no such ad");
            if (ad.userId.equals(req.userId)) throw new Fail(400, "REPLY:own-ad", "a reply to one's own ad");
            Conversation c = find(req.userId, "ad", ad.urn(), ad.userId);
            if (c == null) {
                c = new Conversation(server.newId(), ad.urn(), "ad", req.userId, ad.userId, ad.text("title"));
                conversations.put(c.id, c);
            }
            JsonObject message = new JsonObject();
            message.addProperty("text", StubServer.string(reply, "body"));
            message.addProperty("type", "text");
            send(req.userId, c, message);
            return StubServer.status(200);
        });
        // the ads of the listed conversations as the messaging screens show them: each live ad among the ids asked
        // (comma-separated), under the id asked, with its title, first image, owner, price and category
        server.route("GET", "/v1/messaging/ad_list", req -> {
            JsonArray ads = new JsonArray();
            for (String id : req.query.getOrDefault("ids", "").split(",")) {
                Listings.Ad ad = listings.byUrn(id);
                if (ad == null || ad.deleted) continue;
                JsonObject json = new JsonObject();
                json.addProperty("id", id);
                json.addProperty("subject", ad.text("title"));
                List<String> images = Listings.imageIds(ad);
                json.addProperty("image", images.isEmpty() ? null : Listings.host(req) + "images/" + images.get(0));
                json.addProperty("userId", ad.userId);
                json.addProperty("price", ad.price() == null ? null : ad.price() + " €");
                json.add("integrations", new JsonArray());
                JsonArray categories = new JsonArray();
                if (ad.text("category") != null) categories.add(ad.text("category"));
                json.add("categoryIds", categories);
                ads.add(json);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "OK");
            answer.add("ads", ads);
            return answer;
        });
        server.userRoute("GET", HAL + "/configurations", req -> {
            JsonObject configuration = new JsonObject();
            configuration.add("integrations", new JsonArray());
            return configuration;
        });
        server.userRoute("POST", HAL + "/report_users", req -> {
            JsonObject report = req.json();
            if (!server.usersById.containsKey(StubServer.string(report, "reported_user_id"))) {
                throw new Fail(404, "NOT_FOUND", "no such user");
            }
            JsonObject reason = report.getAsJsonObject("reason");
            String reasonId = reason == null ? null : StubServer.string(reason, "id");
            if (java.util.Arrays.stream(REPORT_REASONS).noneMatch(r -> r[0].equals(reasonId))) {
                throw new Fail(400, "MESSAGING:invalid", "unknown report reason");
            }
            report.addProperty("reporter_id", req.userId);
            reports.add(report);
            return StubServer.status(200);
        });
        // the report reasons in the asked locale's language (Italian for "it...", else English)
        server.userRoute("GET", HAL + "/report_users/reasons", req -> {
            String locale = req.query.getOrDefault("locale", "en");
            int language = locale.startsWith("it") ? 2 : 1;
            JsonArray reasons = new JsonArray();
            for (String[] r : REPORT_REASONS) {
                JsonObject reason = new JsonObject();
                reason.addProperty("id", r[0]);
                reason.addProperty("text", r[language]);
                reasons.add(reason);
            }
            JsonObject answer = new JsonObject();
            answer.add("reasons", reasons);
            answer.addProperty("locale", language == 2 ? "it" : "en");
            return answer;
        });
        // XMPP login for Smack (login "{id}_{site}") on the XMPP server
        server.userRoute("POST", HAL + "/xmpp", req -> {
            JsonObject credentials = new JsonObject();
            credentials.addProperty("id", req.userId);
            credentials.addProperty("site", "stub");
            credentials.addProperty("password", xmppPasswords.computeIfAbsent(req.userId, key -> server.newSecret()));
            credentials.addProperty("domain", xmpp.domain());
            credentials.addProperty("xmppPort", xmpp.port());
            return credentials;
        });
        server.userRoute("GET", "(?:/v1/mcproxy)?/api/users/([^/]+)/auto_replies_config", req -> {
            JsonElement config = autoReplies.get(req.userId);
            if (config != null) return config;
            JsonObject off = new JsonObject(); // a user who never saved one has it off
            off.addProperty("enabled", false);
            return off;
        });
        server.userRoute("POST", "(?:/v1/mcproxy)?/api/users/([^/]+)/auto_replies_config", req -> {
            autoReplies.put(req.userId, req.json());
            return req.json();
        });
    }

    /** Whether [password] is the XMPP password handed out to [userId]. */
    boolean xmppPasswordMatches(String userId, String password) {
        return password != null && password.equals(xmppPasswords.get(userId));
    }

    /** The users who share a conversation with [userId]. */
    Set<String> partners(String userId) {
        return conversations.values().stream().filter(c -> c.has(userId)).map(c -> c.other(userId))
            .collect(java.util.stream.Collectors.toSet());
    }

    private Conversation find(String userId, String itemType, String itemId, String partnerId) {
        return conversations.values().stream()
            .filter(c -> c.itemId.equals(itemId) && (itemType == null || c.itemType.equals(itemType)))
            .filter(c -> c.has(userId) && c.other(userId).equals(partnerId))
            .findFirst().orElse(null);
    }

    /** The conversations about an item (its urn) that a user takes part in. */
    List<Conversation> about(String itemUrn, String userId) {
        return conversations.values().stream().filter(c -> c.itemId.equals(itemUrn) && c.has(userId)).toList();
    }

    private Conversation member(Req req, String conversationId) {
        Conversation c = conversations.get(conversationId);
        if (c == null || !c.has(req.userId)) throw new Fail(404, "NOT_FOUND", "no such conversation");
        return c;
    }

    private Message send(String senderId, Conversation c, JsonObject request) {
        if (blocked.getOrDefault(c.other(senderId), Set.of()).contains(senderId)) {
            throw new Fail(403, "MESSAGING:blocked", "the partner blocked this user");
        }
        String text = StubServer.string(request, "text");
        JsonArray attachments = request.getAsJsonArray("attachments");
        JsonElement typeAttributes = request.get("typeAttributes");
        // a location message carries its place in its type attributes
        boolean typed = typeAttributes != null && typeAttributes.isJsonObject() && !typeAttributes.getAsJsonObject().isEmpty();
        if ((text == null || text.isBlank()) && (attachments == null || attachments.isEmpty()) && !typed) {
            throw new Fail(400, "MESSAGING:empty-message", "a message needs text, attachments or type attributes");
        }
        Message message = new Message(server.newId(), senderId, request.deepCopy());
        c.messages.add(message);
        c.deletedFor.clear();
        xmpp.deliver(c, message);
        return message;
    }

    private static Message last(Conversation c) {
        return c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
    }

    private static String date(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).format(date);
    }

    /** inbox ConversationApiResult (and the fields of CreateConversationApiResult). */
    private JsonObject conversationJson(Conversation c, String userId) {
        Message last = last(c);
        long unread = c.messages.stream().filter(m -> !m.readBy.contains(userId)).count();
        StubServer.User partner = server.usersById.get(c.other(userId));
        JsonObject json = new JsonObject();
        json.addProperty("conversationId", c.id);
        json.addProperty("itemId", c.itemId);
        json.addProperty("itemType", c.itemType);
        json.addProperty("lastMessageDate", date(last == null ? new Date() : last.date));
        json.addProperty("lastMessagePreview", last == null ? null : StubServer.string(last.request, "text"));
        JsonArray attachments = last == null ? null : last.request.getAsJsonArray("attachments");
        json.addProperty("lastMessageAttachmentsCount", attachments == null ? 0 : attachments.size());
        json.addProperty("pageHash", c.id);
        json.addProperty("partnerId", c.other(userId));
        json.addProperty("partnerName", partner == null ? null : partner.name);
        json.addProperty("subject", c.subject);
        json.addProperty("unseenCounter", unread);
        json.addProperty("unreadMessages", unread);
        json.addProperty("itemOwnerId", c.partnerId);
        // where the partner is reached live (chat states) and whether they are connected now
        JsonObject realtime = new JsonObject();
        realtime.addProperty("jid", xmpp.jid(c.other(userId)));
        realtime.addProperty("presenceStatus", xmpp.online(c.other(userId)) ? "connected" : "disconnected");
        json.add("realtimeContext", realtime);
        return json;
    }

    /** MessageApiResult */
    private static JsonObject messageJson(Message m, String userId) {
        JsonObject json = new JsonObject();
        json.addProperty("id", m.id);
        json.addProperty("date", date(m.date));
        json.addProperty("outgoing", m.senderId.equals(userId));
        json.addProperty("partnerRead", m.readBy.size() > 1);
        json.addProperty("read", m.readBy.contains(userId));
        json.addProperty("text", StubServer.string(m.request, "text"));
        json.addProperty("type", StubServer.string(m.request, "type") == null ? "text" : StubServer.string(m.request, "type"));
        if (m.request.has("attachments")) json.add("attachments", m.request.get("attachments"));
        if (m.request.has("typeAttributes")) json.add("typeAttributes", m.request.get("typeAttributes"));
        json.addProperty("clientMessageId", StubServer.string(m.request, "clientMessageId"));
        return json;
    }

    private static JsonObject messagesJson(Conversation c, String userId) {
        return messagesJson(c.messages, userId);
    }

    private static JsonObject messagesJson(List<Message> messages, String userId) {
        JsonArray list = new JsonArray();
        messages.forEach(m -> list.add(messageJson(m, userId)));
        JsonObject embedded = new JsonObject();
        embedded.add("messages", list);
        return embedded;
    }

    /**
     * ConversationMessagesApiResult: the newest page of messages, or with pageHash (a message's id) the page
     * after it (next=true) or before it; previousParams names the page before when there is one.
     */
    private JsonObject messagesAnswer(Conversation c, Req req) {
        List<Message> messages = new ArrayList<>(c.messages);
        String pageHash = req.query.get("pageHash");
        int at = -1;
        for (int i = 0; pageHash != null && i < messages.size(); i++) if (messages.get(i).id.equals(pageHash)) at = i;
        if (at >= 0) {
            messages = "true".equals(req.query.get("next")) ? messages.subList(at + 1, messages.size()) : messages.subList(0, at);
        }
        int from = "true".equals(req.query.get("next")) ? 0 : Math.max(0, messages.size() - PAGE_SIZE);
        List<Message> page = messages.subList(from, Math.min(messages.size(), from + PAGE_SIZE));
        JsonObject answer = new JsonObject();
        answer.add("conversationContext", conversationJson(c, req.userId));
        answer.add("_embedded", messagesJson(page, req.userId));
        if (from > 0) answer.addProperty("previousParams", "pageHash=" + page.get(0).id + "&next=false");
        return answer;
    }
}
