package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Stand-in for the app's own servers, which can't be had (the API gateway, messaging REST, XMPP):
 * one loopback HTTP server (the JDK's com.sun.net.httpserver) with an in-memory store. It does
 * the work on what the app sends and answers in the JSON shapes that the app's Retrofit models
 * read; the parts are Listings, LegacyInsertion, Messaging, Transactions, Surveys, Trust, Places, Promote, Experiments (the
 * datafiles) and Pulse (the analytics collector). Point the app at it with
 * -Dstub.server.url=http://127.0.0.1:PORT/ (read by app.config.ServerUrls).
 *
 * Start: java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar
 * stubs.server.StubServer [port]
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String SESSION_COOKIE = "bottega";
    static final int OTP_SECONDS = 300;

    /** A request as the handlers see it. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final HttpExchange exchange;
        final byte[] body;
        final Matcher match;
        String userId;

        Req(String method, String path, Map<String, String> query, HttpExchange exchange, byte[] body, Matcher match) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.exchange = exchange;
            this.body = body;
            this.match = match;
        }

        String group(int i) {
            return URLDecoder.decode(match.group(i), StandardCharsets.UTF_8);
        }

        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            JsonElement element = JsonParser.parseString(text);
            if (!element.isJsonObject()) throw new Fail(400, "BAD_REQUEST:invalid-body", "a JSON object is expected");
            return element.getAsJsonObject();
        }

        JsonElement jsonElement() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        /** The parts of a multipart/form-data body by their names, each part's content. */
        Map<String, byte[]> parts() {
            String type = header("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) throw new Fail(400, "BAD_REQUEST:not-multipart", "a multipart body is expected");
            byte[] delimiter = ("\r\n--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            String text = "\r\n" + new String(body, StandardCharsets.ISO_8859_1);
            String mark = new String(delimiter, StandardCharsets.ISO_8859_1);
            Map<String, byte[]> parts = new LinkedHashMap<>();
            for (int start = text.indexOf(mark); start >= 0; ) {
                int next = text.indexOf(mark, start + mark.length());
                if (next < 0) break;
                String part = text.substring(start + mark.length(), next);
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, Math.max(split, 0)));
                if (split >= 0 && name.find()) {
                    parts.put(name.group(1), part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1));
                }
                start = next;
            }
            return parts;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String cookie(String name) {
            List<String> headers = exchange.getRequestHeaders().get("Cookie");
            if (headers == null) return null;
            for (String header : headers) {
                for (String part : header.split(";")) {
                    String[] pair = part.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals(name)) return pair[1];
                }
            }
            return null;
        }
    }

    /** What a handler answers: a status, a JSON body (or none) and extra headers. */
    static final class Res {
        final int status;
        final JsonElement body;
        final Map<String, String> headers = new LinkedHashMap<>();
        /** A body that is not JSON, such as an uploaded image. */
        byte[] raw;

        Res(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    /** An error answer in the gateway's error shape (networking/model/NetworkErrorResponse). */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String info) {
            super(info);
            this.status = status;
            this.code = code;
        }

        JsonObject body() {
            JsonObject error = new JsonObject();
            error.addProperty("error_code", code);
            error.addProperty("info", getMessage());
            JsonArray errors = new JsonArray();
            errors.add(error);
            JsonObject body = new JsonObject();
            body.addProperty("code", status);
            body.add("errors", errors);
            body.addProperty("status", code);
            return body;
        }
    }

    interface Handler {
        Object handle(Req req);
    }

    private record Route(String method, Pattern pattern, boolean authenticated, boolean userPath, Handler handler) {
    }

    static final class User {
        final String id;
        final String email;
        String password;
        String name;
        String trackingId;
        final JsonObject profile = new JsonObject();
        final Map<String, JsonObject> settings = new ConcurrentHashMap<>();
        final Map<String, JsonObject> phoneChallenges = new ConcurrentHashMap<>();
        final Map<String, Date> favouriteSellers = new ConcurrentHashMap<>();
        int phoneAttempts = 3;
        String verifiedPhone;
        /** Set once the account is activated through the link of its activation e-mail. */
        boolean active;
        /** Set when the user's logins ask for a second factor. */
        boolean twoFactor;
        /** Set when the user's password has expired: logins are refused until it is reset through the mailed key. */
        boolean mustResetPassword;

        User(String id, String email, String password, String name) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.name = name;
        }
    }

    /** ISO code and international calling code of each member state of the European Union. */
    private static final String[][] EU_CALLING_CODES = {
        {"IT", "39"}, {"AT", "43"}, {"BE", "32"}, {"BG", "359"}, {"CY", "357"}, {"HR", "385"}, {"DK", "45"},
        {"EE", "372"}, {"FI", "358"}, {"FR", "33"}, {"DE", "49"}, {"GR", "30"}, {"IE", "353"}, {"LV", "371"},
        {"LT", "370"}, {"LU", "352"}, {"MT", "356"}, {"NL", "31"}, {"PL", "48"}, {"PT", "351"}, {"CZ", "420"},
        {"RO", "40"}, {"SK", "421"}, {"SI", "386"}, {"ES", "34"}, {"SE", "46"}, {"HU", "36"},
    };

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(100000);
    /** The requests served, as "METHOD path", in their order. */
    public final List<String> served = new java.util.concurrent.CopyOnWriteArrayList<>();

    final Map<String, User> usersById = new ConcurrentHashMap<>();
    final Map<String, User> usersByEmail = new ConcurrentHashMap<>();
    /** Session cookie value to user id. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Resume-login secret to user id. */
    final Map<String, String> secrets = new ConcurrentHashMap<>();
    /** A social provider's account ("type:token") to the user it signed up. */
    public final Map<String, String> socialAccounts = new ConcurrentHashMap<>();
    /** A pending social sign-up's account id to its token and the provider's account. */
    final Map<String, JsonObject> pendingSocialSignUps = new ConcurrentHashMap<>();
    /** User id to the one-time key of a password reset. */
    final Map<String, String> resetKeys = new ConcurrentHashMap<>();
    /** User id to the one-time token of an account deletion, as the e-mail would carry it. */
    public final Map<String, String> deletionTokens = new ConcurrentHashMap<>();
    /** Activation token (the e-mailed link's) to user id. */
    final Map<String, String> activationTokens = new ConcurrentHashMap<>();
    /** Recipient (an e-mail or a phone number) to the last one-time code sent to it, as the message would carry it. */
    public final Map<String, String> mailbox = new ConcurrentHashMap<>();
    /** Two-factor session token to its state: the user, the code issued, its expiry, the attempts left. */
    final Map<String, JsonObject> twoFactorSessions = new ConcurrentHashMap<>();
    /** A pro user's id to the category that its active subscription covers (a test's own: nothing here sells one). */
    public final Map<String, String> proUsers = new ConcurrentHashMap<>();
    /** Trust token to user id. */
    final Map<String, String> trustTokens = new ConcurrentHashMap<>();
    /** The trust services' feedback store. */
    final Trust trust;
    /** The listings' store: ads, complaints, shops and the home feed. */
    final Listings listings;
    /** The published surveys and the users' answers. */
    public final Surveys surveys;
    /** The messaging part: conversations, blocks and the user reports. */
    public final Messaging messaging;
    /** The promote part: paid options, promo codes and purchases. */
    public final Promote promote;
    /** The experiments' datafiles. */
    public final Experiments experiments;
    /** The car data service's versions (the ad detail's Infocar block). */
    public final Cars cars;
    /** The quality seals (the ad detail's quality seal block). */
    public final Seals seals;
    /** The sellers' payout accounts (the transactions' payout set-up). */
    public final Payouts payouts;
    /** The Pulse analytics service: the events its collector received. */
    public final Pulse pulse;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        accountRoutes();
        listings = new Listings(this);
        listings.register();
        new LegacyInsertion(this, listings).register();
        Transactions transactions = new Transactions(this, listings);
        transactions.register();
        surveys = new Surveys(this, transactions);
        surveys.register();
        messaging = new Messaging(this, listings);
        messaging.register();
        new Places(this).register();
        trust = new Trust(this);
        trust.register();
        promote = new Promote(this, listings);
        promote.register();
        experiments = new Experiments(this);
        experiments.register();
        payouts = new Payouts(this);
        payouts.register();
        cars = new Cars(this);
        cars.register();
        seals = new Seals(this);
        seals.register();
        pulse = new Pulse(this);
        pulse.register();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Stub server on " + server.baseUrl() + ", XMPP on port " + server.messaging.xmpp.port());
    }

    public void start() {
        server.start();
        messaging.xmpp.start();
    }

    public void stop() {
        server.stop(0);
        messaging.xmpp.stop();
    }

    /** The base URL to give the app, ending with a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    void route(String method, String regex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(regex), false, false, handler));
    }

    /** A route that needs a session, whose user must be the one of the path's first group. */
    void userRoute(String method, String regex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(regex), true, true, handler));
    }

    /** A route that needs a session. */
    void sessionRoute(String method, String regex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(regex), true, false, handler));
    }

    String newId() {
        return Long.toString(ids.incrementAndGet());
    }

    String newSecret() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    static String date(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ITALY).format(date);
    }

    static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /** A phone challenge's number with its calling code, one "+" before it whether the app sent "+39" or "39". */
    static String internationalNumber(JsonObject phone) {
        return "+" + string(phone, "idd_prefix").replaceFirst("^\\+", "") + " " + string(phone, "phone_number");
    }

    static Res status(int status) {
        return new Res(status, null);
    }

    /**
     * The user of the request's session cookie, or of the login secret in its Authorization header, or null; the activation
     * link's token stands for its user in the phone verification that activates the account.
     */
    String sessionUser(Req req) {
        String cookie = req.cookie(SESSION_COOKIE);
        if (cookie != null && sessions.containsKey(cookie)) return sessions.get(cookie);
        String token = bearerToken(req);
        String userId = token == null ? null : secrets.get(token);
        return userId == null && token != null && req.path.contains("/phone-verification/") ? activationTokens.get(token) : userId;
    }

    /** The token of the request's Authorization header (the part after its scheme), or null. */
    static String bearerToken(Req req) {
        String authorization = req.header("Authorization");
        return authorization == null ? null : authorization.substring(authorization.lastIndexOf(' ') + 1);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Res res;
        try {
            String path = exchange.getRequestURI().getRawPath();
            served.add(exchange.getRequestMethod() + " " + path);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            res = dispatch(exchange, path, query, body);
        } catch (Fail fail) {
            res = new Res(fail.status, fail.body());
        } catch (RuntimeException e) {
            res = new Res(400, new Fail(400, "BAD_REQUEST:invalid", String.valueOf(e.getMessage())).body());
        }
        byte[] bytes = res.raw != null ? res.raw
            : res.body == null ? new byte[0] : GSON.toJson(res.body).getBytes(StandardCharsets.UTF_8);
        res.headers.forEach((name, value) -> exchange.getResponseHeaders().add(name, value));
        if (res.body != null) exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        boolean empty = bytes.length == 0 || exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(res.status, empty ? -1 : bytes.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Res dispatch(HttpExchange exchange, String path, Map<String, String> query, byte[] body) {
        String method = exchange.getRequestMethod();
        boolean pathFound = false;
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (!matcher.matches()) continue;
            pathFound = true;
            if (!route.method.equals(method)) continue;
            Req req = new Req(method, path, query, exchange, body, matcher);
            if (route.authenticated) {
                req.userId = sessionUser(req);
                if (req.userId == null) throw new Fail(401, "AUTH:unauthorized", "no valid session");
                if (route.userPath && !req.group(1).equals(req.userId)) {
                    throw new Fail(403, "AUTH:forbidden", "the session belongs to another user");
                }
            }
            Object result = route.handler.handle(req);
            if (result instanceof Res res) return res;
            if (result == null) return status(204);
            return new Res(200, (JsonElement) result);
        }
        throw pathFound ? new Fail(405, "NOT_ALLOWED", method + " " + path) : new Fail(404, "NOT_FOUND", path);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String part : raw.split("&")) {
            String[] pair = part.split("=", 2);
            query.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    // The API gateway: sign up, log in, session check, resume, log out, profile, password, ToS.
    private void accountRoutes() {
        route("POST", "/v1/users/signup", req -> {
            JsonObject user = req.json();
            String email = string(user, "username");
            String password = string(user, "password");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Fail(400, "AUTH:username-email-invalid", "invalid e-mail");
            }
            if (password == null || password.length() < 8) {
                throw new Fail(400, "ACCOUNT_SAVE:password-too-short", "password too short");
            }
            if (!password.matches(".*[A-Za-z].*")) throw new Fail(400, "ACCOUNT_SAVE:password-no-letters", "no letters");
            if (!password.matches(".*[0-9].*")) throw new Fail(400, "ACCOUNT_SAVE:password-no-numbers", "no numbers");
            String key = email.toLowerCase(Locale.ROOT);
            User created = new User(newId(), key, password, string(user, "name"));
            if (usersByEmail.putIfAbsent(key, created) != null) {
                throw new Fail(400, "ACCOUNT_SAVE:email-already-registered", "e-mail already registered");
            }
            created.trackingId = newSecret();
            JsonObject tos = new JsonObject();
            tos.add("tos", user.has("tos") ? user.get("tos") : new JsonArray());
            created.settings.put("tos", tos);
            usersById.put(created.id, created);
            // the activation link goes out by e-mail, here to the server's output
            String token = newSecret();
            activationTokens.put(token, created.id);
            System.out.println("Activation for " + created.email + ": verifica-telefonica?token=" + token
                + "&user-id=" + created.id);
            return status(201);
        });
        route("POST", "/v1/users/login", req -> {
            JsonObject credentials = req.json();
            String email = string(credentials, "username");
            User user = email == null ? null : usersByEmail.get(email.toLowerCase(Locale.ROOT));
            if (user == null || !user.password.equals(string(credentials, "password"))) {
                throw new Fail(401, "AUTH:wrong-credentials", "wrong credentials");
            }
            if (user.mustResetPassword) throw new Fail(403, "AUTH:must-reset-password", "password expired");
            if (user.twoFactor) {
                // the answer carries the two-factor session whose verified challenge resumes the login
                JsonObject body = new Fail(403, "AUTH:2fa-required", "second factor required").body();
                JsonObject detail = new JsonObject();
                detail.addProperty("session_token", twoFactorToken(user.id));
                body.getAsJsonArray("errors").get(0).getAsJsonObject().add("detail", detail);
                return new Res(403, body);
            }
            return openSession(user);
        });
        route("POST", "/v1/users/resume-login", req -> {
            String secret = bearerToken(req);
            String userId = secret == null ? null : secrets.get(secret);
            JsonObject twoFactor = secret == null ? null : twoFactorSessions.get(secret);
            if (userId == null && twoFactor != null && twoFactor.get("verified").getAsBoolean()) {
                twoFactorSessions.remove(secret);
                userId = string(twoFactor, "user_id");
            }
            if (userId == null) throw new Fail(401, "AUTH:wrong-credentials", "unknown token");
            return openSession(usersById.get(userId));
        });
        // social sign-in: a provider's token never seen opens a pending sign-up, which the accepted terms complete
        route("POST", "/v1/users/social/login", req -> {
            JsonObject login = req.json();
            String idToken = string(login, "idtoken");
            if (idToken == null || !idToken.equals(bearerToken(req))) throw new Fail(401, "AUTH:wrong-credentials", "no token");
            String userId = socialAccounts.get(string(login, "type") + ":" + idToken);
            if (userId != null) return openSession(usersById.get(userId));
            JsonObject pending = new JsonObject();
            pending.addProperty("account_id", newId());
            pending.addProperty("token", newSecret());
            pending.addProperty("social", string(login, "type") + ":" + idToken);
            pendingSocialSignUps.put(string(pending, "account_id"), pending);
            JsonObject answer = new JsonObject();
            answer.addProperty("account_id", string(pending, "account_id"));
            answer.addProperty("token", string(pending, "token"));
            return answer;
        });
        route("PUT", "/v1/users/social/([^/]+)/account", req -> {
            JsonObject completion = req.json();
            JsonObject pending = pendingSocialSignUps.get(req.group(1));
            String token = bearerToken(req);
            if (pending == null || token == null || !token.equals(string(pending, "token"))
                || !token.equals(string(completion, "token"))) {
                throw new Fail(401, "AUTH:wrong-credentials", "unknown sign-up");
            }
            JsonArray terms = completion.has("tos") ? completion.getAsJsonArray("tos") : new JsonArray();
            boolean accepted = false;
            for (JsonElement term : terms) {
                JsonObject tos = term.getAsJsonObject();
                accepted |= "tossubito".equals(string(tos, "key")) && tos.get("value").getAsBoolean();
            }
            if (!accepted) throw new Fail(400, "ACCOUNT_SAVE:tos-not-accepted", "the site's terms are not accepted");
            pendingSocialSignUps.remove(req.group(1));
            User created = new User(newId(), null, null, null);
            created.trackingId = newSecret();
            created.active = true;
            JsonObject tos = new JsonObject();
            tos.add("tos", terms);
            created.settings.put("tos", tos);
            usersById.put(created.id, created);
            socialAccounts.put(string(pending, "social"), created.id);
            return openSession(created);
        });
        route("GET", "/v1/access/logged", req -> {
            if (sessionUser(req) == null) throw new Fail(401, "AUTH:unauthorized", "not logged in");
            return status(200);
        });
        userRoute("POST", "/v1/users/([^/]+)/logout", req -> {
            sessions.remove(req.cookie(SESSION_COOKIE));
            secrets.values().removeIf(req.userId::equals);
            Res res = status(200);
            res.headers.put("Set-Cookie", SESSION_COOKIE + "=; Path=/; Max-Age=0");
            return res;
        });
        userRoute("GET", "/v1/users/([^/]+)/info/profile", req -> profile(usersById.get(req.userId)));
        // the reply service's contact data of the user: the public name, the e-mail and the verified phone number
        userRoute("GET", "/v1/reply/users/([^/]+)/info", req -> {
            User user = usersById.get(req.userId);
            JsonObject info = new JsonObject();
            info.addProperty("user_id", user.id);
            info.addProperty("email", user.email);
            info.addProperty("name", string(profile(user), "name"));
            if (user.verifiedPhone != null) info.addProperty("phone", user.verifiedPhone);
            return info;
        });
        userRoute("PATCH", "/v1/users/([^/]+)/info/profile", req -> {
            User user = usersById.get(req.userId);
            req.json().entrySet().forEach(e -> user.profile.add(e.getKey(), e.getValue()));
            if (user.profile.has("name")) user.name = string(user.profile, "name");
            return status(200);
        });
        userRoute("PUT", "/?v1/users/([^/]+)/info/password", req -> {
            User user = usersById.get(req.userId);
            JsonObject body = req.json();
            if (!user.password.equals(string(body, "current"))) throw new Fail(400, "ACCOUNT_SAVE:password-invalid", "wrong password");
            String password = string(body, "new");
            if (password == null || password.length() < 8) throw new Fail(400, "ACCOUNT_SAVE:new-too-short", "password too short");
            if (!password.matches("(?s).*[A-Za-z].*")) throw new Fail(400, "ACCOUNT_SAVE:new-no-letters", "no letters");
            if (!password.matches("(?s).*[0-9].*")) throw new Fail(400, "ACCOUNT_SAVE:new-no-numbers", "no numbers");
            if (password.equals(user.password)) throw new Fail(400, "ACCOUNT_SAVE:same-password", "same password");
            user.password = password;
            return status(200);
        });
        // password recovery: the one-time key goes out by e-mail, here to the mailbox and the server's output
        route("DELETE", "/?v1/users/([^/]+)/info/password", req -> {
            User user = usersByEmail.get(req.group(1).toLowerCase(Locale.ROOT));
            if (user == null) throw new Fail(404, "NOT_FOUND", "no such user");
            String key = newSecret();
            resetKeys.put(user.id, key);
            mailbox.put(user.email, key);
            System.out.println("Password reset for " + user.email + ": resetpsw?tok=" + key + "&user_id=" + user.id);
            return status(200);
        });
        route("POST", "/?v1/users/([^/]+)/info/password", req -> {
            JsonObject body = req.json();
            String key = string(body, "otk");
            if (key == null || !resetKeys.containsKey(req.group(1)) || !resetKeys.get(req.group(1)).equals(key)) {
                throw new Fail(400, "ACCOUNT_SAVE:invalid-otk", "invalid key");
            }
            String password = string(body, "password");
            if (password == null || password.isEmpty()) throw new Fail(400, "ACCOUNT_SAVE:password-missing", "password missing");
            if (password.length() < 8) throw new Fail(400, "ACCOUNT_SAVE:password-too-short", "password too short");
            if (!password.matches("(?s).*[A-Za-z].*")) throw new Fail(400, "ACCOUNT_SAVE:password-no-letters", "no letters");
            if (!password.matches("(?s).*[0-9].*")) throw new Fail(400, "ACCOUNT_SAVE:password-no-numbers", "no numbers");
            User user = usersById.get(req.group(1));
            if (password.equals(user.password)) throw new Fail(400, "ACCOUNT_SAVE:same-password", "same password");
            resetKeys.remove(req.group(1));
            user.password = password;
            user.mustResetPassword = false;
            return status(200);
        });
        userRoute("GET", "/?v1/users/([^/]+)/info/tos", req -> setting(req, "tos"));
        userRoute("PUT", "/?v1/users/([^/]+)/info/tos", req -> putSetting(req, "tos"));
        userRoute("GET", "/v1/users/([^/]+)/billing_info", req -> {
            // billing information the user never saved is not found
            if (!usersById.get(req.userId).settings.containsKey("billing_info")) throw new Fail(404, "NOT_FOUND", "no billing info");
            return setting(req, "billing_info");
        });
        userRoute("PUT", "/v1/users/([^/]+)/billing_info", req -> putSetting(req, "billing_info"));
        // account deletion: a request is confirmed with the one-time token that goes out by e-mail, here to the output
        userRoute("POST", "/v1/privacy/users/([^/]+)/deletion/email", req -> {
            User user = usersById.get(req.userId);
            JsonObject open = user.settings.get("deletion");
            if (open != null && !"EXPIRED".equals(string(open, "status"))) throw new Fail(409, "PRIVACY:request-already-sent", "deletion already requested");
            JsonObject request = new JsonObject();
            request.addProperty("requestId", newId());
            request.addProperty("status", "PENDING");
            request.addProperty("requestType", "DELETION");
            user.settings.put("deletion", request);
            String token = newSecret();
            deletionTokens.put(user.id, token);
            System.out.println("Account deletion for " + user.email + ": token=" + token);
            return status(200);
        });
        userRoute("POST", "/v1/privacy/users/([^/]+)/deletion", req -> {
            JsonObject open = usersById.get(req.userId).settings.get("deletion");
            String token = req.query.get("token");
            if (open == null || token == null || !deletionTokens.remove(req.userId, token)) throw new Fail(403, "PRIVACY:token-invalid", "invalid token");
            open.addProperty("status", "IN_PROGRESS");
            return status(200);
        });
        userRoute("GET", "/v1/privacy/users/([^/]+)/requests", req -> {
            JsonArray requests = new JsonArray();
            JsonObject open = usersById.get(req.userId).settings.get("deletion");
            if (open != null && "DELETION".equals(req.query.getOrDefault("type", "DELETION"))) requests.add(open);
            JsonObject body = new JsonObject();
            body.add("requests", requests);
            return body;
        });
        userRoute("GET", "/v1/reply/users/([^/]+)/settings", req -> setting(req, "reply"));
        userRoute("PUT", "/v1/reply/users/([^/]+)/settings", req -> putSetting(req, "reply"));
        userRoute("GET", "/v1/favorites/users/([^/]+)/preferences/system_message", req -> {
            JsonObject preference = usersById.get(req.userId).settings.get("system_message");
            if (preference != null) return preference;
            JsonObject enabled = new JsonObject();
            enabled.addProperty("enabled", true);
            return enabled;
        });
        userRoute("PUT", "/v1/favorites/users/([^/]+)/preferences/system_message", req -> putSetting(req, "system_message"));
        // trust presence setting on the profile host, with a token from the gateway
        sessionRoute("POST", "/v1/trust/feedback-api/tokens/user", req -> {
            String token = newSecret();
            trustTokens.put(token, req.userId);
            JsonObject answer = new JsonObject();
            answer.addProperty("token", token);
            return answer;
        });
        route("GET", "/profile/([^/]+)/settings", req -> trustUser(req).settings
            .computeIfAbsent("presence", key -> GSON.fromJson("{\"allowPresenceDisplay\":true}", JsonObject.class)));
        route("PATCH", "/profile/([^/]+)/settings", req -> {
            trustUser(req).settings.put("presence", req.json());
            return status(200);
        });
        // two-factor challenge of a session token: the code goes out by e-mail, here to the mailbox and the output
        route("GET", "/v1/challenges/2fa/factors", req -> {
            twoFactorSession(req);
            JsonObject factors = new JsonObject();
            JsonArray available = new JsonArray();
            available.add("email");
            factors.add("available_factors", available);
            factors.addProperty("default", "email");
            return factors;
        });
        route("POST", "/v1/challenges/2fa/challenge", req -> {
            JsonObject session = twoFactorSession(req);
            if (!"email".equals(string(req.json(), "factor"))) throw new Fail(422, "2FA:invalid-factor", "unknown factor");
            int challenges = session.get("challenges").getAsInt();
            if (challenges == 0) throw new Fail(429, "2FA:too-many-challenges", "no challenges left");
            String email = usersById.get(string(session, "user_id")).email;
            String otp = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
            session.addProperty("challenges", challenges - 1);
            session.addProperty("otp", otp);
            session.addProperty("expires", System.currentTimeMillis() + OTP_SECONDS * 1000L);
            session.addProperty("attempts", 3);
            mailbox.put(email, otp);
            System.out.println("E-mail to " + email + ": security code " + otp);
            JsonObject challenge = new JsonObject();
            challenge.addProperty("remaining_attempts", challenges - 1);
            challenge.addProperty("recipient", email);
            Res res = new Res(200, challenge);
            res.headers.put("X-Subito-Retry-After", "60");
            return res;
        });
        route("POST", "/v1/challenges/2fa/verify", req -> {
            JsonObject session = twoFactorSession(req);
            if (!session.has("otp")) throw new Fail(422, "2FA:invalidated-otp", "no code issued");
            if (session.get("expires").getAsLong() < System.currentTimeMillis()) throw new Fail(422, "2FA:expired-otp", "code expired");
            if (!string(session, "otp").equals(string(req.json(), "otp"))) {
                int attempts = session.get("attempts").getAsInt() - 1;
                session.addProperty("attempts", attempts);
                if (attempts > 0) throw new Fail(422, "2FA:wrong-otp", "wrong code");
                session.remove("otp");
                throw new Fail(429, "2FA:too-many-attempts", "no attempts left");
            }
            session.remove("otp");
            session.addProperty("verified", true);
            return status(204);
        });
        // phone verification: a one-time code goes out by SMS, here to the server's output
        userRoute("GET", "/v1/users/([^/]+)/phone-verification/status", req -> {
            User user = usersById.get(req.userId);
            JsonObject status = new JsonObject();
            status.addProperty("remaining_attempts", user.phoneAttempts);
            status.addProperty("is_verified", user.verifiedPhone != null);
            return status;
        });
        userRoute("POST", "/v1/users/([^/]+)/phone-verification/challenge", req -> {
            User user = usersById.get(req.userId);
            JsonObject phone = req.json();
            if (string(phone, "phone_number") == null || !string(phone, "phone_number").matches("[0-9]{6,15}")) {
                throw new Fail(422, "PHONE_VERIFICATION:invalid-number", "invalid phone number");
            }
            synchronized (user) {
                if (user.phoneAttempts == 0) throw new Fail(429, "PHONE_VERIFICATION:too-many-challenges", "no attempts left");
                user.phoneAttempts--;
            }
            String otp = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
            phone.addProperty("otp", otp);
            phone.addProperty("expires", System.currentTimeMillis() + OTP_SECONDS * 1000L);
            // a new code for a number keeps its challenge (the app verifies a resent code with the first challenge's id)
            String id = user.phoneChallenges.entrySet().stream()
                .filter(c -> string(c.getValue(), "phone_number").equals(string(phone, "phone_number")))
                .map(Map.Entry::getKey).findFirst().orElseGet(this::newId);
            user.phoneChallenges.put(id, phone);
            mailbox.put(string(phone, "phone_number"), otp);
            System.out.println("SMS to " + internationalNumber(phone) + ": " + otp);
            JsonObject challenge = new JsonObject();
            challenge.addProperty("challenge_id", id);
            challenge.addProperty("remaining_attempts", user.phoneAttempts);
            challenge.addProperty("otp_duration", OTP_SECONDS);
            Res res = new Res(200, challenge);
            res.headers.put("X-Subito-Retry-After", "60");
            return res;
        });
        userRoute("POST", "/v1/users/([^/]+)/phone-verification/verify", req -> {
            User user = usersById.get(req.userId);
            JsonObject body = req.json();
            JsonObject challenge = user.phoneChallenges.get(String.valueOf(string(body, "challenge_id")));
            if (challenge == null || challenge.get("expires").getAsLong() < System.currentTimeMillis()) {
                throw new Fail(422, "PHONE_VERIFICATION:invalid-otp", "no such challenge");
            }
            if (!string(challenge, "otp").equals(string(body, "otp"))
                || !string(challenge, "phone_number").equals(string(body, "phone_number"))) {
                throw new Fail(422, "PHONE_VERIFICATION:invalid-otp", "wrong code");
            }
            user.phoneChallenges.clear();
            user.verifiedPhone = internationalNumber(challenge);
            return status(200);
        });
        // the calling codes of the European Union's countries, each with its flag
        route("GET", "/v1/phone-verification/country-codes/european-union", req -> {
            JsonArray codes = new JsonArray();
            for (String[] country : EU_CALLING_CODES) {
                JsonObject code = new JsonObject();
                code.addProperty("code", "+" + country[1]);
                code.addProperty("name", new Locale("", country[0]).getDisplayCountry(Locale.ITALIAN));
                code.addProperty("flag", new String(Character.toChars(0x1F1E6 + country[0].charAt(0) - 'A'))
                    + new String(Character.toChars(0x1F1E6 + country[0].charAt(1) - 'A')));
                codes.add(code);
            }
            JsonObject answer = new JsonObject();
            answer.add("country_codes", codes);
            return answer;
        });
        // the public part of a profile
        route("GET", "/v1/users/([^/]+)/info/profile/query", req -> {
            User user = usersById.get(req.group(1));
            if (user == null) throw new Fail(404, "NOT_FOUND", "no such user");
            JsonObject profile = new JsonObject();
            profile.addProperty("is_default_name", user.name == null || user.name.isEmpty());
            profile.addProperty("name", user.name == null ? "" : user.name);
            return profile;
        });
        // favourite sellers
        userRoute("GET", "/v1/favorites/sellers/users/([^/]+)/items", req -> {
            JsonArray sellers = new JsonArray();
            usersById.get(req.userId).favouriteSellers.forEach((id, date) -> sellers.add(favouriteSeller(id, date)));
            JsonObject answer = new JsonObject();
            answer.add("favorite_sellers", sellers);
            return answer;
        });
        userRoute("PUT", "/v1/favorites/sellers/users/([^/]+)/items", req -> {
            String sellerId = string(req.json(), "seller_id");
            if (sellerId == null || !usersById.containsKey(sellerId)) throw new Fail(404, "NOT_FOUND", "no such seller");
            if (sellerId.equals(req.userId)) throw new Fail(400, "FAVORITES:own-user", "one can't follow oneself");
            return favouriteSeller(sellerId, usersById.get(req.userId).favouriteSellers.computeIfAbsent(sellerId, id -> new Date()));
        });
        userRoute("DELETE", "/v1/favorites/sellers/users/([^/]+)/items", req -> {
            Map<String, Date> sellers = usersById.get(req.userId).favouriteSellers;
            for (String id : req.query.getOrDefault("seller_ids", "").split(",")) sellers.remove(id);
            return status(200);
        });
        // password strength: length and kinds of characters, none of the user's own words
        route("POST", "/v1/check-password", req -> {
            JsonObject check = req.json();
            String password = string(check, "password");
            if (password == null) throw new Fail(400, "PWD:missing-password", "password missing");
            // the quality is an index from 0 (bad) to 3 (strong)
            int quality = Math.min(3, password.length() / 4);
            quality = Math.min(quality, (int) Stream.of("[a-z]", "[A-Z]", "[0-9]", "[^A-Za-z0-9]")
                .filter(kind -> Pattern.compile(kind).matcher(password).find()).count());
            JsonArray words = check.getAsJsonArray("user_words");
            if (words != null) {
                for (JsonElement word : words) {
                    String own = word.getAsString().toLowerCase(Locale.ROOT);
                    if (own.length() >= 3 && password.toLowerCase(Locale.ROOT).contains(own)) quality = 0;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("accepted", quality >= 2 && password.length() >= 8);
            answer.addProperty("quality", quality);
            answer.addProperty("score", quality / 3f);
            return answer;
        });
        // the active subscription of a pro user (one a test made pro); no pro platform here
        userRoute("GET", "/v1/subscriptions/users/([^/]+)", req -> {
            JsonArray subscriptions = new JsonArray();
            String category = proUsers.get(req.userId);
            if (category != null && "ACTIVE".equals(req.query.getOrDefault("status", "ACTIVE"))) {
                JsonObject covered = new JsonObject();
                covered.addProperty("key", category);
                covered.addProperty("value", category);
                JsonArray categories = new JsonArray();
                categories.add(covered);
                JsonObject product = new JsonObject();
                product.addProperty("product_id", 1);
                product.addProperty("name", "Pro");
                product.addProperty("limit_ads_active", 100);
                product.addProperty("num_month", 12);
                product.addProperty("description", "Pro");
                product.add("categories", categories);
                JsonObject subscription = new JsonObject();
                subscription.addProperty("subscription_id", 1);
                subscription.addProperty("user_id", req.userId);
                subscription.add("product", product);
                subscription.addProperty("status_subscriptions", "ACTIVE");
                subscription.addProperty("start_date", date(new Date()));
                subscription.addProperty("end_date", date(new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000)));
                subscriptions.add(subscription);
            }
            JsonObject answer = new JsonObject();
            answer.add("subscriptions", subscriptions);
            return answer;
        });
        userRoute("GET", "/?v1/users/([^/]+)/capabilities", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("pro_platform_rollout", false);
            return answer;
        });
        // account activation: the link's token (or the user's resume-login secret) as a Bearer token
        route("PUT", "/v1/users/([^/]+)/info/activation-status", req -> {
            User user = bearerUser(req, true);
            user.active = true;
            JsonObject activated = new JsonObject();
            activated.addProperty("user_id", user.id);
            activated.addProperty("tracking_id", user.trackingId);
            return activated;
        });
        route("GET", "/v1/users/([^/]+)/status", req -> {
            JsonObject status = new JsonObject();
            status.addProperty("status", bearerUser(req, false).active ? "active" : "unverified");
            return status;
        });
        // the verification of the e-mailed code (UserAccountVerifyActivity): the e-mail's account, whose activation token is
        // the Bearer code
        route("PUT", "/v1/users/info/activation-status", req -> {
            String email = req.query.get("email");
            User user = email == null ? null : usersByEmail.get(email.toLowerCase(Locale.ROOT));
            String code = bearerToken(req);
            if (user == null || code == null || !user.id.equals(activationTokens.get(code))) {
                throw new Fail(401, "PHONE_VERIFICATION:not-authorized", "not authorized");
            }
            user.active = true;
            return status(200);
        });
    }

    private JsonObject favouriteSeller(String sellerId, Date date) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
        utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        JsonObject seller = new JsonObject();
        seller.addProperty("seller_id", sellerId);
        seller.addProperty("insert_date", utc.format(date));
        User user = usersById.get(sellerId);
        seller.addProperty("name", user == null || user.name == null ? "" : user.name);
        return seller;
    }

    /**
     * Issues a two-factor session token for [userId], as an answer AUTH:2fa-required carries it; an action
     * goes on with it once its challenge is verified.
     */
    public String twoFactorToken(String userId) {
        String token = newSecret();
        JsonObject session = new JsonObject();
        session.addProperty("user_id", userId);
        session.addProperty("challenges", 3);
        session.addProperty("verified", false);
        twoFactorSessions.put(token, session);
        return token;
    }

    /** Makes the logins of [userId] ask for a second factor. */
    public void requireTwoFactor(String userId) {
        usersById.get(userId).twoFactor = true;
    }

    /** Makes the password of [userId] expire. */
    public void expirePassword(String userId) {
        usersById.get(userId).mustResetPassword = true;
    }

    /** The two-factor session of the request's bearer token. */
    private JsonObject twoFactorSession(Req req) {
        String token = bearerToken(req);
        JsonObject session = token == null ? null : twoFactorSessions.get(token);
        if (session == null) throw new Fail(401, "2FA:invalid-token", "unknown token");
        return session;
    }

    /** The user of the profile path (an id, or an sdrn ending with it), if the trust token is theirs. */
    User trustUser(Req req) {
        String token = bearerToken(req);
        String userId = token == null ? null : trustTokens.get(token);
        if (userId == null) throw new Fail(401, "AUTH:unauthorized", "no valid token");
        String path = req.group(1);
        if (!path.substring(path.lastIndexOf(':') + 1).equals(userId)) throw new Fail(403, "AUTH:forbidden", "not your profile");
        return usersById.get(userId);
    }

    /** The user of the path's id whose activation token (or, unless {@code linkOnly}, resume-login secret) is the Bearer token. */
    private User bearerUser(Req req, boolean linkOnly) {
        String token = bearerToken(req);
        String userId = token == null ? null : activationTokens.get(token);
        if (userId == null && !linkOnly && token != null) userId = secrets.get(token);
        if (userId == null || !userId.equals(req.group(1))) {
            // AccountActivationErrorMapper reads exactly this 401 code as an expired or foreign link.
            throw new Fail(401, "PHONE_VERIFICATION:not-authorized", "not authorized");
        }
        return usersById.get(userId);
    }

    private Res openSession(User user) {
        String cookie = newSecret();
        String secret = newSecret();
        sessions.put(cookie, user.id);
        secrets.put(secret, user.id);
        JsonObject token = new JsonObject();
        token.addProperty("secret", secret);
        token.addProperty("user_id", user.id);
        token.addProperty("tracking_id", user.trackingId);
        Res res = new Res(200, token);
        res.headers.put("Set-Cookie", SESSION_COOKIE + "=" + cookie + "; Path=/; HttpOnly");
        return res;
    }

    private static JsonObject profile(User user) {
        JsonObject profile = user.profile.deepCopy();
        if (!profile.has("name")) profile.addProperty("name", user.name == null ? "" : user.name);
        return profile;
    }

    private JsonElement setting(Req req, String name) {
        // a setting the user never saved reads as empty: each of its fields unset
        return usersById.get(req.userId).settings.getOrDefault(name, new JsonObject());
    }

    private JsonElement putSetting(Req req, String name) {
        JsonObject value = req.json();
        usersById.get(req.userId).settings.put(name, value);
        return value;
    }
}
