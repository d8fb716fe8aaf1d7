package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import stubs.server.StubServer.Fail;

/**
 * Part of the stub server ({@link StubServer}): the in-app surveys of the API gateway. The
 * surveys published on the server are offered to a signed-in user on the pages they name (to
 * nobody else: an empty list)
 * ({@code GET /v1/surveys?page=}) until the user answers one ({@code POST /v1/surveys/{id}} with
 * the status COMPLETED or REJECTED; a second answer is a conflict). The transactions' CSAT
 * survey ({@code /v1/p2p/transactions/csat_survey}) is offered (204) to a user with a closed
 * transaction until they complete it.
 */
public final class Surveys {

    /** A published survey (survey.impl.SurveyNetworkModel). */
    private record Survey(String id, String medalliaId, String domain, String title, String description,
                          List<String> pages) {
    }

    private static final Set<String> STATUSES = Set.of("COMPLETED", "REJECTED");

    private final StubServer server;
    private final Transactions transactions;
    private final Map<String, Survey> published = new ConcurrentHashMap<>();
    /** User id to the ids of the surveys they answered, with the answer. */
    private final Map<String, Map<String, String>> answers = new ConcurrentHashMap<>();
    /** Users who completed the CSAT survey. */
    private final Set<String> csatCompleted = ConcurrentHashMap.newKeySet();

    Surveys(StubServer server, Transactions transactions) {
        this.server = server;
        this.transactions = transactions;
    }

    /** Publishes a survey on the given pages (such as HOME or SYVONEX); returns its id. */
    public String publish(String medalliaId, String domain, String title, String description, String... pages) {
        String id = server.newId();
        published.put(id, new Survey(id, medalliaId, domain, title, description, List.of(pages)));
        return id;
    }

    /** The answer the user gave to the survey, or null. */
    public String answer(String userId, String surveyId) {
        return answers.getOrDefault(userId, Map.of()).get(surveyId);
    }

    void register() {
        server.route("GET", "/v1/surveys", req -> {
            String page = req.query.get("page");
            String userId = server.sessionUser(req);
            Map<String, String> answered = userId == null ? null : answers.getOrDefault(userId, Map.of());
            JsonArray list = new JsonArray();
            published.values().stream()
                .filter(s -> answered != null && s.pages().contains(page) && !answered.containsKey(s.id()))
                .forEach(s -> list.add(json(s)));
            JsonObject answer = new JsonObject();
            answer.add("surveys", list);
            return answer;
        });
        server.sessionRoute("POST", "/v1/surveys/([^/]+)", req -> {
            Survey survey = published.get(req.group(1));
            if (survey == null) throw new Fail(404, "NOT_FOUND", "no such survey");
            String status = StubServer.string(req.json(), "status");
            if (!STATUSES.contains(status)) throw new Fail(400, "BAD_REQUEST:status", "status is " + status);
            Map<String, String> answered = answers.computeIfAbsent(req.userId, id -> new ConcurrentHashMap<>());
            if (answered.putIfAbsent(survey.id(), status) != null) {
                throw new Fail(409, "SURVEY:already-answered", "the survey is answered");
            }
            return null;
        });
        server.sessionRoute("GET", "/v1/p2p/transactions/csat_survey", req ->
            !csatCompleted.contains(req.userId) && transactions.closedFor(req.userId) ? null
                : StubServer.status(404));
        server.sessionRoute("PUT", "/v1/p2p/transactions/csat_survey/complete", req -> {
            if (!transactions.closedFor(req.userId)) throw new Fail(404, "NOT_FOUND", "no closed transaction");
            if (!csatCompleted.add(req.userId)) throw new Fail(409, "SURVEY:already-answered", "the survey is answered");
            return null;
        });
    }

    private static JsonObject json(Survey survey) {
        JsonObject json = new JsonObject();
        json.addProperty("id", survey.id());
        json.addProperty("medallia_id", survey.medalliaId());
        json.addProperty("domain", survey.domain());
        json.addProperty("title", survey.title());
        json.addProperty("description", survey.description());
        JsonArray pages = new JsonArray();
        survey.pages().forEach(pages::add);
        json.add("pages", pages);
        return json;
    }
}
