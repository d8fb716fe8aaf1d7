package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Res;

/**
 * Part of the stub server ({@link StubServer}): the legacy insertion wizard's routes ({@code api/v5/...}). Its
 * configuration (the versions, the categories, the locations), the insertion session (cookie {@code s}), the form of
 * a category (steps, fields and value lists, as elrizo.SolraNorForm reads them), the check of the values sent (the
 * errors by field, as elrizo.SolraNorErrors reads them) and the creation of the ad in the listings' store.
 */
final class LegacyInsertion {

    /** The macro categories of the stub's insertion categories ({@link Listings#CATEGORY_LABELS}), by id. */
    private static final Map<String, String> MACROS = Map.of("1", "Motori", "9", "Elettronica", "13",
        "Per la casa e la persona", "18", "Sports e hobby", "24", "Lavoro e servizi");
    private static final Map<String, String> PARENTS = Map.ofEntries(Map.entry("2", "1"), Map.entry("3", "1"),
        Map.entry("10", "9"), Map.entry("12", "9"), Map.entry("44", "9"), Map.entry("14", "13"), Map.entry("16", "13"),
        Map.entry("19", "18"), Map.entry("20", "18"), Map.entry("38", "18"), Map.entry("41", "18"), Map.entry("25", "24"));
    /** The ad types by their form id, with their label; vehicles are only sold. */
    private static final String[][] TYPES = {{"s", "Vendita"}, {"g", "Regalo"}};
    /** Each category's own fields: qs, label, then the value list's id and value pairs (none: a number). */
    private static final Map<String, String[][]> FEATURES = Map.of(
        "2", new String[][] {{"mileage_scalar", "Chilometraggio"}, {"fuel", "Carburante", "1", "Benzina", "2", "Diesel", "3", "Elettrica"}},
        "3", new String[][] {{"mileage_scalar", "Chilometraggio"}},
        "10", new String[][] {{"computer_type", "Tipologia", "1", "Computer fissi", "2", "Notebook e tablet", "3", "Accessori"}},
        "12", new String[][] {{"phone_type", "Tipologia", "1", "Cellulari e smartphone", "2", "Accessori"}},
        "16", new String[][] {{"clothing_type", "Tipologia", "1", "Abbigliamento", "2", "Scarpe", "3", "Accessori"}});
    /** Each category's multiple choice fields (optional, sent as qs[] once a value): qs, label, the id and value pairs. */
    private static final Map<String, String[][]> CHOICES = Map.of(
        "3", new String[][] {{"accessories", "Accessori", "1", "Bauletto", "2", "Parabrezza", "3", "Antifurto"}});
    private static final int SUBJECT_LENGTH = 50;
    private static final int BODY_LENGTH = 2000;

    /** An insertion session: its user and, when it edits an ad, that ad's id. */
    private record Session(String userId, String editAdId) {
    }

    private final StubServer server;
    private final Listings listings;
    /** Insertion session id (the {@code s} cookie) to its session. */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    LegacyInsertion(StubServer server, Listings listings) {
        this.server = server;
        this.listings = listings;
    }

    void register() {
        // the versions of the form's configuration and of the locations: a hash of what each file serves
        server.route("GET", "/api/v5/config/version\\.js", req -> {
            StringBuilder config = new StringBuilder(categories().toString());
            PARENTS.keySet().stream().sorted().forEach(category -> config.append(form(category, null)));
            JsonObject versions = new JsonObject();
            versions.addProperty("version", hash(config.toString()));
            versions.addProperty("location_version", hash(Places.regions().toString()));
            return versions;
        });
        server.route("GET", "/templates/api/confcategories\\.js", req -> categories());
        server.route("GET", "/api/v5/config/locations\\.js", req -> Places.regions());
        // a new insertion session of the logged-in user; with an ad's id ("id"), one that edits that ad of theirs
        server.sessionRoute("GET", "/api/v5/aij/form/0", req -> {
            String editAdId = req.query.containsKey("id") ? listings.ownAd(req, req.query.get("id")).adId : null;
            String id = server.newSecret();
            sessions.put(id, new Session(req.userId, editAdId));
            Res res = new Res(200, status(true));
            res.headers.put("Set-Cookie", "s=" + id + "; Path=/");
            return res;
        });
        // the values of an ad of the logged-in user ("id", its list id) under the form's names, which an edit starts from
        server.sessionRoute("GET", "/api/v5/aij/load/0", req -> {
            Listings.Ad ad = listings.ownAd(req, req.query.get("id"));
            JsonObject values = new JsonObject();
            values.addProperty("category", ad.text("category"));
            values.addProperty("type", Listings.TYPE_KEYS.get(ad.text("type")));
            values.addProperty("subject", ad.text("title"));
            values.addProperty("body", ad.text("description"));
            if (ad.price() != null) values.addProperty("price", ad.price().toString());
            JsonObject location = ad.content.getAsJsonObject("location");
            if (location != null) {
                values.addProperty("region", StubServer.string(location, "region_id"));
                values.addProperty("city", StubServer.string(location, "city_id"));
                values.addProperty("town", StubServer.string(location, "town_id"));
            }
            values.addProperty("phone", ad.text("phone_number"));
            values.addProperty("phone_hidden", "true".equals(ad.text("phone_hidden")) ? "1" : "0");
            ad.features().forEach((name, value) -> {
                if (Arrays.stream(CHOICES.getOrDefault(ad.text("category"), new String[0][])).anyMatch(choice -> choice[0].equals(name))) {
                    values.add(name, StubServer.GSON.toJsonTree(value.split("\\|")));
                } else {
                    values.addProperty(name, value);
                }
            });
            JsonObject answer = new JsonObject();
            answer.add("ad", values);
            return answer;
        });
        // the end of the insertion session
        server.route("GET", "/api/v5/aij/reset/0", req -> {
            String id = req.cookie("s");
            if (id != null) sessions.remove(id);
            return new JsonObject();
        });
        // the form: without a category only the category's choice, else the category's steps for the ad type sent
        server.route("GET", "/api/v5/config/aiform\\.js", req -> form(req.query.getOrDefault("category", ""), req.query.get("type")));
        server.sessionRoute("POST", "/api/v5/aij/verify/0", req -> {
            session(req);
            Map<String, String> errors = errors(form(req));
            JsonObject answer = status(errors.isEmpty());
            answer.add("errors", StubServer.GSON.toJsonTree(errors));
            return answer;
        });
        // the ad of the values sent, checked as verify checks them, then published (or, in an edit session, its ad changed)
        server.sessionRoute("POST", "/api/v5/aij/create/0", req -> {
            Map<String, List<String>> values = form(req);
            Session session = session(req);
            Map<String, String> errors = errors(values);
            String category = first(values, "category");
            if (errors.isEmpty() && session.editAdId == null
                && listings.liveAds(req.userId, category) >= Listings.CATEGORY_THRESHOLD) {
                // the ad limit of the category, under the key and code that the app's SolraNorErrors reads
                errors.put("email", "ERROR_TOO_MANY_ADS");
            }
            JsonObject answer = status(errors.isEmpty());
            answer.add("errors", StubServer.GSON.toJsonTree(errors));
            if (!errors.isEmpty()) return answer;
            JsonObject content = content(values);
            Listings.Ad ad;
            if (session.editAdId == null) {
                ad = listings.publish(server.newId(), req.userId, content);
            } else {
                ad = listings.ownAd(req, session.editAdId);
                ad.content = content;
                ad.version++;
            }
            answer.addProperty("ad_id", ad.adId);
            answer.addProperty("action_id", server.newId());
            return answer;
        });
    }

    /** The insertion session of the request's {@code s} cookie, which must be the logged-in user's. */
    private Session session(Req req) {
        Session session = sessions.get(String.valueOf(req.cookie("s")));
        if (session == null || !req.userId.equals(session.userId)) {
            throw new Fail(401, "AIJ:session-expired", "no insertion session");
        }
        return session;
    }

    private static JsonObject status(boolean ok) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", ok ? "ok" : "ko");
        return answer;
    }

    private static String hash(String text) {
        return Integer.toHexString(text.hashCode());
    }

    /** The categories (app.adin.config.CategoryList): the macro categories, then each with its subcategories. */
    private static JsonObject categories() {
        JsonArray list = new JsonArray();
        int index = 0;
        for (String macro : MACROS.keySet().stream().sorted((a, b) -> Integer.parseInt(a) - Integer.parseInt(b)).toList()) {
            list.add(category(macro, MACROS.get(macro), 0, null, index++));
            for (Map.Entry<String, String> child : PARENTS.entrySet().stream()
                .filter(e -> e.getValue().equals(macro)).sorted(Map.Entry.comparingByKey()).toList()) {
                list.add(category(child.getKey(), Listings.CATEGORY_LABELS.get(child.getKey()), 1, macro, index++));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("categories", list);
        return answer;
    }

    private static JsonObject category(String id, String name, int level, String parent, int index) {
        JsonObject category = new JsonObject();
        category.addProperty("id", Integer.parseInt(id));
        category.addProperty("index", index);
        category.addProperty("level", level);
        category.addProperty("name", name);
        if (parent != null) category.addProperty("parent", Integer.parseInt(parent));
        return category;
    }

    /** The form (elrizo.SolraNorForm): its steps and the value lists its fields name. */
    private static JsonObject form(String category, String type) {
        JsonObject lists = new JsonObject();
        JsonArray steps = new JsonArray();
        List<JsonObject> first = new ArrayList<>();
        JsonObject categoryField = field("category", "category", "Categoria");
        categoryField.addProperty("invalidate_config", "1");
        first.add(categoryField);
        if (PARENTS.containsKey(category)) {
            JsonObject typeField = field("type", "select", "Tipo di annuncio");
            typeField.addProperty("value_list", "type");
            typeField.addProperty("invalidate_config", "1");
            typeField.addProperty("send_on_invalidate", "1");
            typeField.addProperty("default", "s");
            lists.add("type", items(types(category)));
            first.add(typeField);
            JsonObject subject = field("subject", "text", "Titolo");
            subject.addProperty("maxlength", Integer.toString(SUBJECT_LENGTH));
            first.add(subject);
            JsonObject body = field("body", "textarea", "Descrizione");
            body.addProperty("maxlength", Integer.toString(BODY_LENGTH));
            first.add(body);
            if (!"g".equals(type)) {
                JsonObject price = field("price", "text", "Prezzo");
                price.addProperty("format", "numeric");
                price.addProperty("suffix", "E");
                first.add(price);
            }
            for (String[] feature : FEATURES.getOrDefault(category, new String[0][])) {
                JsonObject field = field(feature[0], feature.length > 2 ? "select" : "text", feature[1]);
                if (feature.length > 2) {
                    field.addProperty("value_list", feature[0]);
                    lists.add(feature[0], items(List.of(feature).subList(2, feature.length).toArray(String[]::new)));
                } else {
                    field.addProperty("format", "numeric");
                }
                first.add(field);
            }
            for (String[] choice : CHOICES.getOrDefault(category, new String[0][])) {
                JsonObject field = field(choice[0], "multiselect", choice[1]);
                field.addProperty("value_list", choice[0]);
                field.addProperty("optional", "1");
                lists.add(choice[0], items(List.of(choice).subList(2, choice.length).toArray(String[]::new)));
                first.add(field);
            }
            // where the category ships: the shipping switch (on at first) and the shipment choice it shows
            if (!Transactions.NOT_SHIPPED.contains(category)) {
                JsonObject shippable = field("item_shippable", "boolean", "Vendi a distanza");
                shippable.addProperty("default", "1");
                shippable.addProperty("optional", "1");
                first.add(shippable);
                JsonObject shipment = field("full_shipment", "shipment", "Spedizione");
                shipment.addProperty("optional", "1");
                first.add(shipment);
            }
            JsonObject image = field("image", "photo", "Foto");
            image.addProperty("max_images", "6");
            image.addProperty("optional", "1");
            first.add(image);
        }
        steps.add(step("Il tuo annuncio", first));
        if (PARENTS.containsKey(category)) {
            JsonObject phone = field("phone", "text", "Telefono");
            phone.addProperty("optional", "1");
            JsonObject hidden = field("phone_hidden", "boolean", "Nascondi il numero");
            hidden.addProperty("optional", "1");
            steps.add(step("Dove e contatti", List.of(field("town", "town", "Comune"), phone, hidden)));
            JsonObject promote = field("talvitec", "label", "Dai visibilità al tuo annuncio");
            promote.addProperty("optional", "1");
            steps.add(step("Pubblicato", List.of(promote)));
        }
        JsonObject form = new JsonObject();
        form.add("steps", steps);
        form.add("value_lists", lists);
        return form;
    }

    /** The ad types of a category, as id and label pairs. */
    private static String[] types(String category) {
        boolean vehicle = "1".equals(PARENTS.get(category));
        List<String> pairs = new ArrayList<>();
        for (String[] type : TYPES) {
            if (vehicle && !type[0].equals("s")) continue;
            pairs.add(type[0]);
            pairs.add(type[1]);
        }
        return pairs.toArray(String[]::new);
    }

    private static JsonObject field(String qs, String type, String label) {
        JsonObject field = new JsonObject();
        field.addProperty("qs", qs);
        field.addProperty("type", type);
        field.addProperty("label", label);
        return field;
    }

    private static JsonObject step(String header, List<JsonObject> fields) {
        JsonObject step = new JsonObject();
        step.addProperty("header", header);
        JsonArray list = new JsonArray();
        fields.forEach(list::add);
        step.add("fields", list);
        return step;
    }

    /** A value list (ItemValue[]) of id and value pairs. */
    private static JsonArray items(String[] pairs) {
        JsonArray items = new JsonArray();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            JsonObject item = new JsonObject();
            item.addProperty("id", pairs[i]);
            item.addProperty("value", pairs[i + 1]);
            items.add(item);
        }
        return items;
    }

    /** The form-encoded body's values by name, each name with its values in order. */
    private static Map<String, List<String>> form(Req req) {
        Map<String, List<String>> values = new LinkedHashMap<>();
        String body = new String(req.body, StandardCharsets.UTF_8);
        for (String pair : body.isEmpty() ? new String[0] : body.split("&")) {
            String[] parts = pair.split("=", 2);
            values.computeIfAbsent(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), key -> new ArrayList<>())
                .add(parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    private static String first(Map<String, List<String>> values, String name) {
        List<String> list = values.get(name);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /**
     * The errors of the values sent against the form of their category and type, by field: each field that is not
     * optional filled in, a value list's values among its ids, numbers as digits, texts within their length, the town
     * one of the gazetteer's, in the region and province sent, a phone of 6 to 15 digits.
     */
    private static Map<String, String> errors(Map<String, List<String>> values) {
        Map<String, String> errors = new LinkedHashMap<>();
        String category = first(values, "category");
        if (!PARENTS.containsKey(category)) {
            errors.put("category", "Scegli una categoria");
            return errors;
        }
        JsonObject form = form(category, first(values, "type"));
        JsonObject lists = form.getAsJsonObject("value_lists");
        for (JsonElement step : form.getAsJsonArray("steps")) {
            for (JsonElement element : step.getAsJsonObject().getAsJsonArray("fields")) {
                JsonObject field = element.getAsJsonObject();
                String qs = StubServer.string(field, "qs");
                if (qs.equals("category") || qs.equals("image")) continue;
                if ("multiselect".equals(StubServer.string(field, "type"))) qs += "[]";
                String value = first(values, qs);
                if (value == null || value.isBlank()) {
                    if (!"1".equals(StubServer.string(field, "optional"))) errors.put(qs, "Campo obbligatorio");
                    continue;
                }
                String list = StubServer.string(field, "value_list");
                String maxLength = StubServer.string(field, "maxlength");
                if (list != null && !ids(lists.getAsJsonArray(list)).containsAll(values.get(qs))) {
                    errors.put(qs, "Valore non valido");
                } else if ("numeric".equals(StubServer.string(field, "format")) && !value.matches("[0-9]{1,9}")) {
                    errors.put(qs, "Inserisci un numero");
                } else if (maxLength != null && value.length() > Integer.parseInt(maxLength)) {
                    errors.put(qs, "Massimo " + maxLength + " caratteri");
                } else if (qs.equals("town")) {
                    String[] town = Places.town(value);
                    if (town == null || !town[0].equals(first(values, "region")) || !town[2].equals(first(values, "city"))) {
                        errors.put(qs, "Comune non valido");
                    }
                } else if (qs.equals("phone") && !value.replaceAll("[\\s+]", "").matches("[0-9]{6,15}")) {
                    errors.put(qs, "Numero di telefono non valido");
                }
            }
        }
        return errors;
    }

    private static List<String> ids(JsonArray items) {
        List<String> ids = new ArrayList<>();
        items.forEach(item -> ids.add(StubServer.string(item.getAsJsonObject(), "id")));
        return ids;
    }

    /** The listings' ad content of checked values: title, text, category, type, price, place, phone, features, images. */
    private static JsonObject content(Map<String, List<String>> values) {
        JsonObject ad = new JsonObject();
        ad.addProperty("title", first(values, "subject"));
        ad.addProperty("description", first(values, "body"));
        String category = first(values, "category");
        ad.addProperty("category", category);
        String type = first(values, "type");
        Listings.TYPE_KEYS.forEach((name, key) -> {
            if (key.equals(type)) ad.addProperty("type", name);
        });
        if (first(values, "price") != null && !"g".equals(type)) ad.addProperty("price", Integer.parseInt(first(values, "price")));
        String[] town = Places.town(first(values, "town"));
        JsonObject location = new JsonObject();
        location.addProperty("region_id", town[0]);
        location.addProperty("city_id", town[2]);
        location.addProperty("town_id", town[5]);
        location.addProperty("town_name", town[6]);
        ad.add("location", location);
        String phone = first(values, "phone");
        if (phone != null && !phone.isBlank()) ad.addProperty("phone_number", phone);
        ad.addProperty("phone_hidden", phone == null || phone.isBlank() || "1".equals(first(values, "phone_hidden")));
        JsonObject features = new JsonObject();
        for (String[] feature : FEATURES.getOrDefault(category, new String[0][])) {
            if (first(values, feature[0]) != null) features.addProperty(feature[0], first(values, feature[0]));
        }
        for (String[] choice : CHOICES.getOrDefault(category, new String[0][])) {
            if (values.get(choice[0] + "[]") != null) features.addProperty(choice[0], String.join("|", values.get(choice[0] + "[]")));
        }
        // whether the item ships and how: the shipping switch and the shipment field's values, as the new form sends them
        for (String name : List.of("item_shippable", "item_shipping_type", "item_shipping_package_size", "item_shipping_cost")) {
            if (first(values, name) != null) features.addProperty(name, first(values, name));
        }
        if (values.get("shipping_carriers[]") != null) features.addProperty("shipping_carriers", String.join("|", values.get("shipping_carriers[]")));
        ad.add("features", features);
        // the photos (elrizo.DaphneImageModel, a JSON list), each by its uploaded name
        JsonArray images = new JsonArray();
        String sent = first(values, "images");
        if (sent != null) {
            JsonParser.parseString(sent).getAsJsonArray().forEach(image -> images.add(StubServer.string(image.getAsJsonObject(), "name")));
        }
        ad.add("images", images);
        return ad;
    }
}
