package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The trust services (S5): the feedback that users leave each other after a deal, kept per user
 * in memory; listed page by page ({@code /public/users/{id}/feedback}), summed up in the user's
 * trust profile ({@code /profile/{id}}), and locking the item for pick-a-buyer once a feedback
 * on it is given ({@code /v1/pickabuyer/items/{ad_id}}). Users are named by id or by an sdrn
 * ending with it.
 */
final class Trust {

    /** One feedback given to a user. */
    record Feedback(String reviewerId, String reviewerName, String reviewerRole, float score, String text,
                    String itemId, String itemTitle, String segment, boolean automatic, Date givenAt) {
    }

    private final StubServer server;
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
            return profile;
        });
        server.route("GET", "/v1/pickabuyer/items/([^/]+)", req -> {
            String itemId = req.group(1);
            JsonObject item = new JsonObject();
            item.addProperty("locked", received.values().stream()
                .anyMatch(list -> list.stream().anyMatch(feedback -> itemId.equals(feedback.itemId()))));
            return item;
        });
    }

    /** Stores a feedback given to a user (the subject), the newest listed first. */
    void leave(String subjectId, Feedback feedback) {
        if (!server.usersById.containsKey(subjectId)) throw new StubServer.Fail(404, "NOT_FOUND", "no user " + subjectId);
        received.computeIfAbsent(subjectId, key -> new ArrayList<>()).add(0, feedback);
    }

    private List<Feedback> feedbackOf(String subject) {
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
