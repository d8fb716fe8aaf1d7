/*
 * Imitates, in memory, the ad routes of a marketplace's API gateway, which register() adds to the
 * StubServer; no route answers until it has run. Ads, images, favourites, saved searches, alert
 * settings and shop contacts live in concurrent maps and lists, and tests fill the promotions and
 * campaigns lists themselves. publish stores an ad, and byUrn finds it by urn, ad id, list id or
 * the compact "ad…list…" form. Deleting an ad only flags it, and live() leaves flagged ads out of
 * the searches, listings and shops. A search runs matching's filters, then search sorts the ads,
 * pages them by start or pin and renders each with listingAd.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;
import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Req;
import stubs.server.StubServer.Res;

/**
 * Part of the stub server ({@link StubServer}): ads of the API gateway. Insertion, edit,
 * images, my ads, delete and prolong, search and listing (query, category, type, location,
 * feature filters, sort, paging, "check new"), ad detail by urn, favourites, saved searches, the
 * shops of company advertisers and the home feed's calls.
 */
final class Listings {

    private static final long AD_LIFETIME = TimeUnit.DAYS.toMillis(60);
    private static final int DEFAULT_LIMIT = 30;
    /** Query keys that are not feature filters. */
    private static final Set<String> SEARCH_KEYS = Set.of("q", "qso", "c", "t", "sort", "ps", "pe", "uid", "to", "z", "ci",
        "r", "lat", "lon", "rad", "lim", "start", "pin", "urn", "urns", "list_ids", "since", "phone_number_mask");
    /** The ad types that the insertion form sends, with the listing keys the search uses. */
    static final Map<String, String> TYPE_KEYS = Map.of("sell", "s", "gift", "g", "rent", "u");
    /** How many live ads one user may have in one category. */
    static final int CATEGORY_THRESHOLD = 5;
    /** How many favourite ads one user may keep; one more is refused (the app then shows its limit dialog). */
    private static final int FAVOURITES_LIMIT = 100;
    /** The names of the insertion categories, for the category suggestions. */
    static final Map<String, String> CATEGORY_LABELS = Map.ofEntries(Map.entry("2", "Auto"),
        Map.entry("3", "Moto e Scooter"), Map.entry("10", "Informatica"), Map.entry("12", "Telefonia"),
        Map.entry("14", "Arredamento e Casalinghi"), Map.entry("16", "Abbigliamento e Accessori"),
        Map.entry("19", "Musica e Film"), Map.entry("20", "Sports"), Map.entry("38", "Libri e Riviste"),
        Map.entry("41", "Biciclette"), Map.entry("44", "Console e Videogiochi"), Map.entry("25", "Attrezzature di lavoro"));

    static final class Ad {
        final String adId;
        final String listId;
        final String userId;
        final Date inserted = new Date();
        Date expiry = new Date(inserted.getTime() + AD_LIFETIME);
        int version;
        JsonObject content;
        boolean deleted;
        String deleteReason;
        final AtomicInteger views = new AtomicInteger();

        Ad(String adId, String listId, String userId) {
            this.adId = adId;
            this.listId = listId;
            this.userId = userId;
        }

        String urn() {
            return "id:ad:" + adId + ":list:" + listId;
        }

        String text(String name) {
            return StubServer.string(content, name);
        }

        String townId() {
            JsonObject location = content.getAsJsonObject("location");
            return location == null ? null : StubServer.string(location, "town_id");
        }

        Integer price() {
            JsonElement price = content.get("price");
            return price == null || price.isJsonNull() ? null : price.getAsInt();
        }

        Map<String, String> features() {
            Map<String, String> features = new LinkedHashMap<>();
            JsonObject object = content.getAsJsonObject("features");
            if (object != null) object.entrySet().forEach(e -> features.put(e.getKey(), e.getValue().getAsString()));
            return features;
        }
    }

    private final StubServer server;
    private final Map<String, Ad> ads = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> favourites = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> savedSearches = new ConcurrentHashMap<>();
    private final Map<String, Map<String, JsonObject>> alertChannels = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> shopContacts = new ConcurrentHashMap<>();
    /** The campaigns (promotions) that tests publish: id, start and end date (local time), content, discounts. */
    final List<JsonObject> promotions = new CopyOnWriteArrayList<>();
    /** The retail-media campaigns that tests publish, in the gateway's form (the app reads them at startup). */
    final List<JsonObject> campaigns = new CopyOnWriteArrayList<>();
    /** The complaints received, each as sent, with the id of the user who sent it (null for a visitor). */
    final List<JsonObject> complaints = new CopyOnWriteArrayList<>();

    Listings(StubServer server) {
        this.server = server;
    }

    void register() {
        // insertion, edit and images
        server.userRoute("GET", "/v1/insertion/user/([^/]+)/configuration/category/([^/]+)", req -> {
            JsonObject config = new JsonObject();
            JsonObject images = new JsonObject();
            images.addProperty("max", 6);
            config.add("images", images);
            config.addProperty("is_pro", false);
            // the fields this server stores of an ad (validAd, insertionAnswer): only the title is required; where the
            // category ships, also the shipping switch (on at first) and the shipping method
            List<String> names = new ArrayList<>(List.of("type", "title", "description", "town", "price", "phone", "phone_hidden", "company_ad"));
            if (!Transactions.NOT_SHIPPED.contains(req.group(2))) names.addAll(List.of("item_shippable", "shipping_method"));
            JsonObject fields = new JsonObject();
            for (String name : names) {
                JsonObject field = new JsonObject();
                field.addProperty("label", name);
                field.addProperty("required", name.equals("title"));
                if (name.equals("item_shippable")) field.addProperty("defaultValue", "true");
                fields.add(name, field);
            }
            config.add("fields", fields);
            config.add("value_lists", new JsonObject());
            return config;
        });
        server.userRoute("POST", "/v1/insertion/user/([^/]+)/item", req -> insertionAnswer(req, publish(java.util.UUID.randomUUID().toString(), req.userId, validAd(req))));
        server.userRoute("POST", "/v1/insertion/user/([^/]+)/item/([^/]+)/content-version/([^/]+)", req -> {
            Ad ad = ownAd(req, req.group(2));
            if (!req.group(3).equals(Integer.toString(ad.version))) {
                throw new Fail(409, "INSERTION:version-conflict", "the ad was changed meanwhile");
            }
            ad.content = validAd(req);
            ad.version++;
            return insertionAnswer(req, ad);
        });
        server.userRoute("GET", "/v1/insertion/user/([^/]+)/item/([^/]+)/content-version/([^/]+)", req -> {
            Ad ad = ownAd(req, req.group(2));
            String version = req.group(3);
            if (!version.equals("latest") && !version.equals(Integer.toString(ad.version))) {
                throw new Fail(404, "NOT_FOUND", "no such version");
            }
            return insertionAnswer(req, ad);
        });
        server.userRoute("POST", "/v1/media/([^/]+)", req -> {
            String id = server.newId();
            images.put(id, req.parts().values().stream().findFirst()
                .orElseThrow(() -> new Fail(400, "MEDIA:file-missing", "no file")));
            String url = host(req) + "images/" + id;
            JsonObject image = new JsonObject();
            image.addProperty("image_id", id);
            image.addProperty("thumb_url", url);
            image.addProperty("image_url", url);
            return image;
        });
        server.route("GET", "/images/([0-9]+)", req -> {
            byte[] bytes = images.get(req.group(1));
            if (bytes == null) throw new Fail(404, "NOT_FOUND", "no such image");
            Res res = new Res(200, null);
            res.raw = bytes;
            return res;
        });
        server.userRoute("POST", "/v1/insertion/user/([^/]+)/validation/category/([^/]+)/words", req -> new JsonObject());
        // category suggestions for the typed title: the categories of the live ads whose title holds every word
        server.route("GET", "/v1/suggestions/categories", req -> {
            List<String> words = Arrays.stream(req.query.getOrDefault("key", "").toLowerCase(Locale.ROOT).split("\\s+"))
                .filter(word -> !word.isEmpty()).toList();
            List<Ad> matching = words.isEmpty() ? List.of() : live().filter(ad -> {
                String title = String.valueOf(ad.text("title")).toLowerCase(Locale.ROOT);
                return words.stream().allMatch(title::contains);
            }).toList();
            Map<String, Long> counts = new LinkedHashMap<>();
            matching.forEach(ad -> counts.merge(ad.text("category"), 1L, Long::sum));
            JsonArray suggestions = new JsonArray();
            counts.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).forEach(e -> {
                JsonObject suggestion = new JsonObject();
                suggestion.addProperty("category_id", Integer.parseInt(e.getKey()));
                suggestion.addProperty("category_label", CATEGORY_LABELS.getOrDefault(e.getKey(), e.getKey()));
                suggestion.addProperty("score", (float) e.getValue() / matching.size());
                suggestions.add(suggestion);
            });
            JsonObject answer = new JsonObject();
            answer.add("suggestions", suggestions);
            return answer;
        });
        // search suggestions for a typed prefix (search.api.AutocompleteApi): one prediction per category of the
        // live ads whose title holds the prefix, with the share of those ads as its probability, at least "min"
        server.route("GET", "/v2/autocomplete/predict(.*)", req -> {
            String prefix = req.query.getOrDefault("s", "").trim();
            float min = Float.parseFloat(req.query.getOrDefault("min", "0"));
            List<Ad> matching = prefix.isEmpty() ? List.of() : live().filter(ad ->
                String.valueOf(ad.text("title")).toLowerCase(Locale.ROOT).contains(prefix.toLowerCase(Locale.ROOT))).toList();
            Map<String, Long> counts = new LinkedHashMap<>();
            matching.forEach(ad -> counts.merge(ad.text("category"), 1L, Long::sum));
            JsonArray predictions = new JsonArray();
            counts.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).forEach(e -> {
                float probability = (float) e.getValue() / matching.size();
                if (probability < min) return;
                JsonArray filters = new JsonArray();
                filters.add(filter("/query/search_text", prefix, prefix));
                filters.add(filter("/category", e.getKey(), CATEGORY_LABELS.getOrDefault(e.getKey(), e.getKey())));
                JsonObject prediction = new JsonObject();
                prediction.addProperty("probability", probability);
                prediction.add("filters", filters);
                predictions.add(prediction);
            });
            return predictions;
        });
        // how many live ads the user has in a category, against the category's limit
        server.userRoute("GET", "/?v1/thresholds/users/([^/]+)/categories/([^/]+)", req -> {
            long count = liveAds(req.userId, req.group(2));
            JsonObject status = new JsonObject();
            status.addProperty("user_id", req.userId);
            status.addProperty("category_id", Integer.parseInt(req.group(2)));
            status.addProperty("num_ads", count);
            status.addProperty("threshold", CATEGORY_THRESHOLD);
            status.addProperty("is_over", count >= CATEGORY_THRESHOLD);
            return status;
        });

        // an advertiser's record (accounts search): the live ads by category and the day of the first insertion
        server.route("GET", "/v1/accounts/search/([^/]+)/info", req -> {
            String userId = req.group(1);
            List<Ad> theirs = live().filter(ad -> ad.userId.equals(userId)).toList();
            if (theirs.isEmpty() && !server.usersById.containsKey(userId)) throw new Fail(404, "NOT_FOUND", "no such user");
            Map<String, Integer> byCategory = new LinkedHashMap<>();
            theirs.forEach(ad -> byCategory.merge(ad.text("category"), 1, Integer::sum));
            JsonArray categories = new JsonArray();
            byCategory.forEach((category, count) -> {
                JsonObject entry = new JsonObject();
                entry.addProperty("category_id", category);
                entry.addProperty("num_approved_ads", count);
                categories.add(entry);
            });
            JsonObject info = new JsonObject();
            info.addProperty("user_id", userId);
            theirs.stream().map(ad -> ad.inserted).min(Comparator.naturalOrder()).ifPresent(first ->
                info.addProperty("first_ad_insertion_date", new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(first)));
            info.addProperty("total_num_approved_ads", theirs.size());
            info.add("categories_num_approved_ads", categories);
            return info;
        });

        // my ads
        server.userRoute("GET", "/v1/manage/users/([^/]+)/items", req -> {
            String urn = req.query.get("urn");
            List<Ad> mine = live().filter(ad -> ad.userId.equals(req.userId))
                .filter(ad -> urn == null || ad.urn().equals(urn))
                .sorted(Comparator.comparing((Ad ad) -> ad.inserted).reversed()).toList();
            JsonObject answer = page(req, "limit", "ads", mine.stream().map(ad -> userAd(req, ad)).toList());
            // here start is where the next page starts (syvonex.domain.UserAds): count_all once all are sent
            answer.addProperty("start", answer.get("start").getAsInt() + answer.get("lines").getAsInt());
            return answer;
        });
        server.userRoute("GET", "/?v1/users/([^/]+)/ads/delete-reasons", req -> {
            JsonArray values = new JsonArray();
            for (String[] reason : new String[][] {{"sold_on_subito", "Sold here"}, {"sold_elsewhere", "Sold elsewhere"},
                    {"not_sold", "Not sold"}, {"other", "Other"}}) {
                JsonObject value = new JsonObject();
                value.addProperty("key", reason[0]);
                value.addProperty("value", reason[1]);
                values.add(value);
            }
            JsonObject reasons = new JsonObject();
            reasons.addProperty("label", "delete_reason");
            reasons.add("values", values);
            return reasons;
        });
        server.userRoute("DELETE", "/?v1/users/([^/]+)/ads/([^/]+)", req -> {
            Ad ad = byUrn(req.group(2));
            if (ad == null || ad.deleted) throw new Fail(404, "NOT_FOUND", "no such ad");
            if (!ad.userId.equals(req.userId)) throw new Fail(403, "AUTH:forbidden", "not your ad");
            ad.deleted = true;
            ad.deleteReason = req.query.get("delete_reason");
            return StubServer.status(200);
        });
        server.userRoute("PUT", "/v1/prolong/user/([^/]+)/item/([^/]+)", req -> {
            Ad ad = ownAd(req, req.group(2));
            ad.expiry = new Date(System.currentTimeMillis() + AD_LIFETIME);
            return StubServer.status(200);
        });

        // search, listing and detail
        server.route("GET", "/v1/search/items(?:/gallerized|/geoboosted)?", this::search);
        server.route("GET", "/v1/search/items/checknew", req -> {
            long since = Long.parseLong(req.query.getOrDefault("since", "0"));
            long count = matching(req).stream().filter(ad -> ad.inserted.getTime() > since).count();
            JsonObject answer = new JsonObject();
            answer.addProperty("count", count);
            answer.addProperty("newAds", count > 0);
            return answer;
        });
        // the values of a search field (the category feed, app.api.CategoryFeedApi: a datasource path and the category):
        // the prices' values are the distinct prices of the category's live ads, lowest first
        server.route("GET", "/v1/values/prices", req -> {
            String category = req.query.get("category");
            JsonArray values = new JsonArray();
            live().filter(ad -> category == null || category.equals(ad.text("category"))).map(Ad::price)
                .filter(java.util.Objects::nonNull).distinct().sorted().forEach(price -> {
                    JsonObject value = new JsonObject();
                    value.addProperty("key", price.toString());
                    value.addProperty("value", price + " €");
                    value.addProperty("weight", price);
                    values.add(value);
                });
            JsonObject answer = new JsonObject();
            answer.add("values", values);
            return answer;
        });
        server.route("GET", "/v1/contacts/ads/([^/]+)", req -> {
            Ad ad = byUrn(req.group(1));
            if (ad == null || ad.deleted || Boolean.TRUE.equals(bool(ad.content, "phone_hidden"))) {
                throw new Fail(404, "NOT_FOUND", "no phone number");
            }
            JsonObject phone = new JsonObject();
            phone.addProperty("phone_number", ad.text("phone_number"));
            return phone;
        });

        // complaints about an ad, from a user or from a visitor who leaves an e-mail; the refusals carry the
        // codes that the app's ComplaintErrorMapper reads
        server.route("POST", "/?v1/review/complaints", req -> {
            JsonObject complaint = req.json();
            String adUrn = StubServer.string(complaint, "ad_urn");
            if (adUrn == null || adUrn.isBlank()) throw new Fail(400, "REVIEW:invalid-adurn", "no ad urn");
            if (StubServer.string(complaint, "reason") == null) throw new Fail(400, "REVIEW:invalid-reason", "no reason");
            String description = StubServer.string(complaint, "description");
            if (description != null && description.length() > 2000) {
                throw new Fail(400, "REVIEW:invalid-description-too-long", "at most 2000 characters");
            }
            Listings.Ad ad = byUrn(adUrn);
            if (ad == null || ad.deleted) throw new Fail(404, "REVIEW:invalid-complaint-adnotfound", "no such ad");
            String userId = server.sessionUser(req);
            if (userId == null && StubServer.string(complaint, "email") == null) {
                throw new Fail(401, "AUTH:user-unauthenticated", "log in or leave an e-mail");
            }
            complaint.addProperty("user_id", userId);
            complaints.add(complaint);
            return StubServer.status(200);
        });

        // shops: the advertisers of live company ads, most ads first
        server.route("GET", "/v1/shops-q", req -> {
            String query = req.query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            String category = req.query.get("c");
            Map<String, Long> adCounts = new LinkedHashMap<>();
            live().filter(ad -> Boolean.TRUE.equals(bool(ad.content, "company_ad")))
                .filter(ad -> category == null || category.equals(ad.text("category")))
                .forEach(ad -> adCounts.merge(ad.userId, 1L, Long::sum));
            List<String> shops = adCounts.keySet().stream()
                .filter(id -> !req.query.containsKey("uid") || req.query.get("uid").equals(id))
                .filter(id -> shopName(id).toLowerCase(Locale.ROOT).contains(query))
                .sorted(Comparator.comparing((String id) -> adCounts.get(id)).reversed()).toList();
            return page(req, "lim", "shops", shops.stream().map(id -> shop(req, id)).toList());
        });
        server.route("GET", "/v1/shops-q/([^/]+)", req -> shop(req, existingShop(req.group(1))));
        server.route("POST", "/v1/shops-c/([^/]+)/contact", req -> {
            String shopId = existingShop(req.group(1));
            JsonObject contact = req.json();
            if (StubServer.string(contact, "email") == null || StubServer.string(contact, "body") == null) {
                throw new Fail(400, "CONTACT:invalid", "e-mail and message needed");
            }
            shopContacts.computeIfAbsent(shopId, key -> new CopyOnWriteArrayList<>()).add(contact);
            return StubServer.status(200);
        });

        // home feed: the app's version check, the published campaigns, and the banners and retail feed
        // that nobody has set up here (empty lists); the surveys are the Surveys part's
        server.route("GET", "/deprecate", req -> StubServer.status(200));
        server.route("GET", "/v1/campaigns/query/android", req -> {
            JsonArray list = new JsonArray();
            campaigns.forEach(list::add);
            JsonObject answer = new JsonObject();
            answer.add("campaigns", list);
            return answer;
        });
        server.route("GET", "/v1/retail/feed", req -> emptyList("items"));
        server.route("GET", "/v1/vouchers/banners", req -> emptyList("banners"));
        // the published campaigns; the active ones are those that started and have not ended
        server.route("GET", "/v1/promotions", req -> {
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ITALY).format(new Date());
            boolean active = !"false".equals(req.query.get("active"));
            JsonArray list = new JsonArray();
            promotions.stream().filter(p -> !active || (StubServer.string(p, "start_date") == null || StubServer.string(p, "start_date").compareTo(now) <= 0)
                && (StubServer.string(p, "end_date") == null || StubServer.string(p, "end_date").compareTo(now) > 0)).forEach(list::add);
            JsonObject answer = new JsonObject();
            answer.add("promotions", list);
            return answer;
        });

        // user recommendations of the home feed (the user-recs host): for the actor "sdrn:<org>:user:<id>",
        // the live ads of other users that the user has not favourited, those in the categories of the
        // user's favourite ads first, then the newest, at most 20, by list id
        server.route("POST", "/v1/recommendations/users", req -> {
            String actor = StubServer.string(req.json(), "sptActorId");
            if (actor == null) throw new Fail(400, "BAD_REQUEST:actor-missing", "sptActorId missing");
            String userId = actor.substring(actor.lastIndexOf(':') + 1);
            Set<Ad> liked = new HashSet<>();
            favouritesOf(userId).keySet().forEach(urn -> { Ad ad = byUrn(urn); if (ad != null) liked.add(ad); });
            Set<String> likedCategories = new HashSet<>();
            liked.forEach(ad -> likedCategories.add(ad.text("category")));
            JsonArray items = new JsonArray();
            live().filter(ad -> !ad.userId.equals(userId) && !liked.contains(ad))
                .sorted(Comparator.comparing((Ad ad) -> !likedCategories.contains(ad.text("category")))
                    .thenComparing(ad -> ad.inserted, Comparator.reverseOrder()))
                .limit(20).forEach(ad -> items.add(ad.listId));
            JsonObject answer = new JsonObject();
            answer.addProperty("transactionId", server.newId());
            answer.addProperty("listName", "homepage");
            answer.add("items", items);
            return answer;
        });

        // the related ads of an ad (its correlated items): the other live ads of its category, newest first,
        // at most 10, as urns, with the tracking info of the answer
        server.route("GET", "/v1/correlated/correlated_items/([^/]+)/ids", req -> {
            Ad of = live().filter(ad -> ad.listId.equals(req.group(1))).findFirst()
                .orElseThrow(() -> new Fail(404, "NOT_FOUND:ad-not-found", "no live ad " + req.group(1)));
            JsonArray urns = new JsonArray();
            live().filter(ad -> ad != of && ad.text("category").equals(of.text("category")))
                .sorted(Comparator.comparing((Ad ad) -> ad.inserted, Comparator.reverseOrder()))
                .limit(10).forEach(ad -> urns.add(ad.urn()));
            JsonObject tracking = new JsonObject();
            tracking.addProperty("transaction-id", server.newId());
            tracking.addProperty("list-name", "related-items");
            tracking.addProperty("item-id", of.listId);
            JsonObject answer = new JsonObject();
            answer.add("related-items", urns);
            answer.add("tracking-info", tracking);
            return answer;
        });

        // favourites
        server.route("GET", "/?v1/favorites/ads/([^/]+)/stats", req -> {
            String listId = req.group(1);
            long count = favourites.values().stream()
                .filter(list -> list.keySet().stream().anyMatch(urn -> urn.endsWith(":list:" + listId) || urn.equals(listId)))
                .count();
            JsonObject counter = new JsonObject();
            counter.addProperty("key", count);
            counter.addProperty("value", Long.toString(count));
            JsonObject stats = new JsonObject();
            stats.add("counter", counter);
            return stats;
        });
        server.userRoute("GET", "/?v1/favorites/search/users/([^/]+)/items", req -> {
            JsonArray list = new JsonArray();
            favouritesOf(req.userId).forEach((urn, date) -> list.add(favourite(urn, date)));
            JsonObject answer = new JsonObject();
            answer.add("favorite_ads", list);
            return answer;
        });
        server.userRoute("POST", "/?v1/favorites/search/users/([^/]+)/items", req -> {
            String urn = StubServer.string(req.json(), "urn");
            if (urn == null) throw new Fail(400, "BAD_REQUEST:urn-missing", "urn missing");
            Map<String, String> list = favouritesOf(req.userId);
            if (!list.containsKey(urn) && list.size() >= FAVOURITES_LIMIT) {
                throw new Fail(409, "FAVORITES:error-too-many-favorites", "at most " + FAVOURITES_LIMIT + " favourite ads");
            }
            String date = list.computeIfAbsent(urn, key -> StubServer.date(new Date()));
            return favourite(urn, date);
        });
        server.userRoute("DELETE", "/?v1/favorites/search/users/([^/]+)/items", req -> {
            Map<String, String> list = favouritesOf(req.userId);
            Arrays.stream(req.query.getOrDefault("urns", "").split(",")).forEach(list::remove);
            return StubServer.status(200);
        });

        // saved searches and their alert channel
        server.userRoute("GET", "/?v1/searches-q/users/([^/]+)/searches", req -> {
            JsonArray list = new JsonArray();
            searchesOf(req.userId).forEach(list::add);
            JsonObject answer = new JsonObject();
            answer.add("saved_searches", list);
            return answer;
        });
        server.userRoute("POST", "/?v1/searches-q/users/([^/]+)/searches", req -> {
            JsonObject search = req.json();
            String now = StubServer.date(new Date());
            search.addProperty("search_id", server.newId());
            search.addProperty("insertion_date", now);
            search.addProperty("update_date", now);
            searchesOf(req.userId).add(search);
            return search;
        });
        server.userRoute("DELETE", "/?v1/searches-q/users/([^/]+)/searches/([^/]+)", req -> {
            String id = req.group(2);
            if (!searchesOf(req.userId).removeIf(search -> id.equals(StubServer.string(search, "search_id")))) {
                throw new Fail(404, "NOT_FOUND", "no such saved search");
            }
            alertChannels.getOrDefault(req.userId, new LinkedHashMap<>()).remove(id);
            return StubServer.status(200);
        });
        server.userRoute("GET", "/v1/notifications/users/([^/]+)/channels/settings/saved_searches", req -> {
            // every saved search, with push and e-mail on until the user sets them
            JsonArray settings = new JsonArray();
            Map<String, JsonObject> set = alertChannels.getOrDefault(req.userId, Map.of());
            for (JsonObject search : searchesOf(req.userId)) {
                String id = StubServer.string(search, "search_id");
                JsonObject setting = set.get(id);
                if (setting == null) {
                    setting = new JsonObject();
                    setting.addProperty("resource_id", id);
                    setting.addProperty("push", true);
                    setting.addProperty("email", true);
                }
                settings.add(setting);
            }
            JsonObject answer = new JsonObject();
            answer.add("notitications_channels_settings", settings);
            return answer;
        });
        server.userRoute("PUT", "/v1/notifications/users/([^/]+)/channels/settings/saved_searches/([^/]+)", req -> {
            String id = req.group(2);
            if (searchesOf(req.userId).stream().noneMatch(search -> id.equals(StubServer.string(search, "search_id")))) {
                throw new Fail(404, "NOT_FOUND", "no such saved search");
            }
            JsonObject setting = req.json();
            setting.addProperty("resource_id", id);
            alertChannels.computeIfAbsent(req.userId, key -> new ConcurrentHashMap<>()).put(id, setting);
            return StubServer.status(200);
        });
    }

    private String shopName(String userId) {
        StubServer.User user = server.usersById.get(userId);
        return user == null || user.name == null ? "" : user.name;
    }

    private String existingShop(String shopId) {
        if (live().noneMatch(ad -> ad.userId.equals(shopId) && Boolean.TRUE.equals(bool(ad.content, "company_ad")))) {
            throw new Fail(404, "NOT_FOUND", "no such shop");
        }
        return shopId;
    }

    /** it.subito.shops.impl.networking.models.ShopResponse */
    private JsonObject shop(Req req, String userId) {
        JsonObject shop = new JsonObject();
        shop.addProperty("shop_id", userId);
        shop.addProperty("user_id", userId);
        shop.addProperty("name", shopName(userId));
        StubServer.User user = server.usersById.get(userId);
        if (user != null) shop.addProperty("email", user.email);
        // the shop's own page (description, website, phone, hours, referents, photos) is kept in the advertiser's profile
        for (String key : List.of("slogan", "description", "website", "address", "geo", "opening_time", "company_referents", "gallery")) {
            if (user != null && user.profile.has(key)) shop.add(key, user.profile.get(key));
        }
        // the categories it has posted in, and those it has live ads in
        JsonArray categories = new JsonArray();
        ads.values().stream().filter(ad -> ad.userId.equals(userId)).map(ad -> ad.text("category")).distinct()
            .forEach(category -> categories.add(keyValue(category, null)));
        shop.add("shop_categories", categories);
        JsonArray active = new JsonArray();
        live().filter(ad -> ad.userId.equals(userId)).map(ad -> ad.text("category")).distinct()
            .forEach(category -> active.add(keyValue(category, null)));
        shop.add("active_shop_categories", active);
        return shop;
    }

    /** One page (the start and limit parameters) of a list, with its total and the page's size. */
    private static JsonObject page(Req req, String limitName, String listName, List<JsonObject> all) {
        int start = intParam(req, "start", 0);
        JsonArray page = new JsonArray();
        all.stream().skip(start).limit(intParam(req, limitName, DEFAULT_LIMIT)).forEach(page::add);
        JsonObject answer = new JsonObject();
        answer.addProperty("count_all", all.size());
        answer.addProperty("start", start);
        answer.addProperty("lines", page.size());
        answer.add(listName, page);
        return answer;
    }

    private static JsonObject emptyList(String name) {
        JsonObject answer = new JsonObject();
        answer.add(name, new JsonArray());
        return answer;
    }

    /**
     * A new ad of the user with the given content, live at once (content version 1). Its id takes the form the app
     * reads for the flow that inserted it: a UUID for the new form, a number for the legacy wizard.
     */
    Ad publish(String adId, String userId, JsonObject content) {
        Ad ad = new Ad(adId, server.newId(), userId);
        ad.content = content;
        ad.version = 1;
        ads.put(ad.adId, ad);
        return ad;
    }

    /** How many live ads the user has in the category. */
    long liveAds(String userId, String category) {
        return liveAdsOf(userId, category).size();
    }

    /** The user's live ads in the category. */
    List<Ad> liveAdsOf(String userId, String category) {
        return live().filter(ad -> ad.userId.equals(userId) && category.equals(ad.text("category"))).toList();
    }

    private Stream<Ad> live() {
        return ads.values().stream().filter(ad -> !ad.deleted);
    }

    Ad byUrn(String urnOrId) {
        return ads.values().stream()
            .filter(ad -> ad.urn().equals(urnOrId) || ad.adId.equals(urnOrId) || ad.listId.equals(urnOrId)
                || ("ad" + ad.adId + "list" + ad.listId).equals(urnOrId))
            .findFirst().orElse(null);
    }

    Ad ownAd(Req req, String id) {
        Ad ad = byUrn(id);
        if (ad == null || ad.deleted) throw new Fail(404, "NOT_FOUND", "no such ad");
        if (!ad.userId.equals(req.userId)) throw new Fail(403, "AUTH:forbidden", "not your ad");
        return ad;
    }

    private Map<String, String> favouritesOf(String userId) {
        return favourites.computeIfAbsent(userId, key -> new ConcurrentHashMap<>());
    }

    private List<JsonObject> searchesOf(String userId) {
        return savedSearches.computeIfAbsent(userId, key -> new CopyOnWriteArrayList<>());
    }

    private static JsonObject favourite(String urn, String date) {
        JsonObject favourite = new JsonObject();
        favourite.addProperty("urn", urn);
        favourite.addProperty("insert_date", date);
        return favourite;
    }

    private static Boolean bool(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsBoolean();
    }

    private static int intParam(Req req, String name, int fallback) {
        String value = req.query.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    /** The ad of an insertion or edit request ({"ad": {...}} or the ad itself), checked. */
    private static JsonObject validAd(Req req) {
        JsonObject body = req.json();
        JsonObject ad = body.has("ad") ? body.getAsJsonObject("ad") : body;
        String title = StubServer.string(ad, "title");
        if (title == null || title.isBlank()) throw new Fail(400, "INSERTION:title-missing", "title missing");
        if (StubServer.string(ad, "category") == null) throw new Fail(400, "INSERTION:category-missing", "category missing");
        String type = StubServer.string(ad, "type");
        if (type != null && !TYPE_KEYS.containsKey(type)) throw new Fail(400, "INSERTION:type-invalid", "type " + type);
        JsonElement price = ad.get("price");
        if (price != null && !price.isJsonNull() && price.getAsInt() < 0) {
            throw new Fail(400, "INSERTION:price-invalid", "negative price");
        }
        return ad.deepCopy();
    }

    /** AdResponse of the insertion API: the stored ad with its id and content version. */
    private JsonObject insertionAnswer(Req req, Ad ad) {
        JsonObject content = ad.content.deepCopy();
        content.addProperty("id", ad.adId);
        content.addProperty("content_version", ad.version);
        content.addProperty("category", Integer.parseInt(ad.text("category")));
        if (!content.has("type")) content.addProperty("type", "sell");
        if (!content.has("description")) content.addProperty("description", "");
        if (!content.has("company_ad")) content.addProperty("company_ad", false);
        if (!content.has("phone_number")) content.addProperty("phone_number", "");
        if (!content.has("phone_hidden")) content.addProperty("phone_hidden", true);
        JsonObject location = ad.content.has("location") ? ad.content.getAsJsonObject("location").deepCopy() : new JsonObject();
        if (!location.has("town_id")) location.addProperty("town_id", "");
        if (!location.has("town_name")) location.addProperty("town_name", "");
        content.add("location", location);
        JsonArray imageList = new JsonArray();
        for (String id : imageIds(ad)) {
            JsonObject image = new JsonObject();
            image.addProperty("id", id);
            image.addProperty("url", host(req) + "images/" + id);
            imageList.add(image);
        }
        content.add("images", imageList);
        content.addProperty("urn", ad.urn());
        JsonObject answer = new JsonObject();
        answer.add("ad", content);
        return answer;
    }

    static List<String> imageIds(Ad ad) {
        List<String> ids = new ArrayList<>();
        JsonArray list = ad.content.getAsJsonArray("images");
        if (list != null) list.forEach(image -> ids.add(image.isJsonObject()
            ? StubServer.string(image.getAsJsonObject(), "id") : image.getAsString()));
        return ids;
    }

    /** The base URL as the client reached this server, ending with a slash. */
    static String host(Req req) {
        String host = req.header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/";
    }

    private Res search(Req req) {
        List<Ad> found = matching(req);
        String sort = req.query.getOrDefault("sort", "datedesc");
        Comparator<Ad> byDate = Comparator.comparing((Ad ad) -> ad.inserted).reversed();
        found.sort(switch (sort) {
            case "priceasc" -> Comparator.comparing(Ad::price, Comparator.nullsLast(Comparator.<Integer>naturalOrder()))
                .thenComparing(byDate);
            case "pricedesc" -> Comparator.comparing(Ad::price, Comparator.nullsLast(Comparator.<Integer>reverseOrder()))
                .thenComparing(byDate);
            default -> byDate;
        });
        // an ad fetched by its urn is an ad detail view
        if (req.query.containsKey("urn")) found.forEach(ad -> ad.views.incrementAndGet());
        // The listing pages by its pin ("0,0,0" first: the listing's offset, then the others'): it starts at the
        // pin's offset, and the answer carries the next page's pin only while ads remain after this page.
        String pin = req.query.get("pin");
        boolean paged = pin != null && pin.matches("\\d+(,\\d+)*");
        if (paged && !req.query.containsKey("start")) req.query.put("start", pin.split(",")[0]);
        JsonObject answer = page(req, "lim", "ads", found.stream().map(ad -> listingAd(req, ad)).toList());
        StringBuilder checkNew = new StringBuilder(host(req)).append("v1/search/items/checknew?since=")
            .append(System.currentTimeMillis());
        req.query.forEach((key, value) -> {
            if (!Set.of("lim", "start", "pin", "since").contains(key)) {
                checkNew.append('&').append(encode(key)).append('=').append(encode(value));
            }
        });
        int next = intParam(req, "start", 0) + intParam(req, "lim", DEFAULT_LIMIT);
        if (paged && next < found.size()) {
            answer.addProperty("pin", next + (pin.contains(",") ? pin.substring(pin.indexOf(',')) : ""));
        } else if (pin != null && !paged) {
            answer.addProperty("pin", pin);
        }
        answer.addProperty("checknew", checkNew.toString());
        return new Res(200, answer);
    }

    private static String encode(String value) {
        return java.net.URLEncoder.encode(value, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The live ads that a search request's parameters select. */
    private List<Ad> matching(Req req) {
        Map<String, String> q = req.query;
        List<String> words = q.containsKey("q")
            ? Arrays.stream(q.get("q").toLowerCase(Locale.ROOT).split("\\s+")).filter(w -> !w.isEmpty()).toList()
            : List.of();
        boolean titleOnly = "true".equals(q.get("qso"));
        Set<String> urns = q.containsKey("urns") ? Set.of(q.get("urns").split(",")) : null;
        Set<String> listIds = q.containsKey("list_ids") ? Set.of(q.get("list_ids").split(",")) : null;
        List<Ad> found = new ArrayList<>();
        live().forEach(ad -> {
            if (q.containsKey("urn") && !ad.urn().equals(q.get("urn")) && !("id:list:" + ad.listId).equals(q.get("urn"))) return;
            if (urns != null && !urns.contains(ad.urn())) return;
            if (listIds != null && !listIds.contains(ad.listId)) return;
            String text = (ad.text("title") + " " + (titleOnly ? "" : ad.text("description"))).toLowerCase(Locale.ROOT);
            if (!words.stream().allMatch(text::contains)) return;
            if (q.containsKey("c") && !q.get("c").equals(ad.text("category"))) return;
            // the ad types asked for, one or a list (the app joins several with commas)
            if (q.containsKey("t") && !Arrays.asList(q.get("t").split(",")).contains(TYPE_KEYS.get(typeOf(ad)))) return;
            if (q.containsKey("uid") && !q.get("uid").equals(ad.userId)) return;
            if (q.containsKey("to") && !q.get("to").equals(ad.townId())) return;
            JsonObject location = ad.content.getAsJsonObject("location");
            for (String[] level : new String[][] {{"z", "zone_id"}, {"ci", "city_id"}, {"r", "region_id"}}) {
                if (q.containsKey(level[0])) {
                    String value = location == null ? null : StubServer.string(location, level[1]);
                    if (value == null || !Arrays.asList(q.get(level[0]).split(",")).contains(value)) return;
                }
            }
            if (q.containsKey("rad") && !withinRadius(ad, q)) return;
            // the price range: from "ps", up to "pe" (an ad without a price is out of any range)
            if ((q.containsKey("ps") || q.containsKey("pe")) && (ad.price() == null
                || q.containsKey("ps") && ad.price() < Integer.parseInt(q.get("ps"))
                || q.containsKey("pe") && ad.price() > Integer.parseInt(q.get("pe")))) return;
            Map<String, String> features = ad.features();
            for (Map.Entry<String, String> filter : q.entrySet()) {
                if (SEARCH_KEYS.contains(filter.getKey())) continue;
                String value = features.get(filter.getKey());
                if (value == null || !Arrays.asList(filter.getValue().split(",")).contains(value)) return;
            }
            found.add(ad);
        });
        return found;
    }

    private static boolean withinRadius(Ad ad, Map<String, String> q) {
        JsonObject location = ad.content.getAsJsonObject("location");
        if (location == null || !location.has("latitude") || !location.has("longitude")) return false;
        double meters = Transactions.metres(Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lon")),
            location.get("latitude").getAsDouble(), location.get("longitude").getAsDouble());
        return meters <= Double.parseDouble(q.get("rad"));
    }

    private static String typeOf(Ad ad) {
        String type = ad.text("type");
        return type == null ? "sell" : type;
    }

    private static JsonObject keyValue(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty("key", key);
        object.addProperty("value", value);
        return object;
    }

    /** searchfilter.SearchFilter with one value */
    private static JsonObject filter(String uri, String key, String label) {
        JsonObject value = new JsonObject();
        value.addProperty("key", key);
        value.addProperty("label", label);
        JsonArray values = new JsonArray();
        values.add(value);
        JsonObject filter = new JsonObject();
        filter.addProperty("uri", uri);
        filter.addProperty("label", label);
        filter.add("values", values);
        return filter;
    }

    /** The features list of the listing models: price first, then the insertion's features. */
    private static JsonArray features(Ad ad) {
        Map<String, String> values = new LinkedHashMap<>();
        if (ad.price() != null) values.put("price", ad.price().toString());
        values.putAll(ad.features());
        JsonArray list = new JsonArray();
        values.forEach((key, value) -> {
            JsonObject feature = new JsonObject();
            feature.addProperty("label", key);
            feature.addProperty("uri", "/" + key);
            JsonArray featureValues = new JsonArray();
            JsonObject featureValue = keyValue(value, value);
            featureValue.addProperty("label", value); // the value as the ad page shows it
            featureValues.add(featureValue);
            feature.add("values", featureValues);
            list.add(feature);
        });
        return list;
    }

    private static JsonArray imageUrls(Req req, Ad ad) {
        JsonArray list = new JsonArray();
        for (String id : imageIds(ad)) {
            JsonObject image = new JsonObject();
            image.addProperty("cdn_base_url", host(req) + "images/" + id);
            list.add(image);
        }
        return list;
    }

    private JsonObject advertiser(Ad ad) {
        StubServer.User user = server.usersById.get(ad.userId);
        JsonObject advertiser = new JsonObject();
        advertiser.addProperty("user_id", ad.userId);
        advertiser.addProperty("name", user == null ? null : user.name);
        advertiser.addProperty("company", Boolean.TRUE.equals(bool(ad.content, "company_ad")));
        advertiser.addProperty("phone_hidden", !Boolean.FALSE.equals(bool(ad.content, "phone_hidden")));
        String phone = ad.text("phone_number");
        if (Boolean.FALSE.equals(bool(ad.content, "phone_hidden")) && phone != null && !phone.isEmpty()) {
            advertiser.addProperty("phone", phone);
        }
        advertiser.addProperty("type", Boolean.TRUE.equals(bool(ad.content, "company_ad")) ? 1 : 0);
        return advertiser;
    }

    private static JsonObject urls(Req req, Ad ad) {
        JsonObject urls = new JsonObject();
        urls.addProperty("default", host(req) + "ads/" + ad.listId + ".htm");
        urls.addProperty("mobile", host(req) + "ads/" + ad.listId + ".htm");
        return urls;
    }

    /** it.subito.search.api.models.listingAd.ListingAdNetworkModel */
    private JsonObject listingAd(Req req, Ad ad) {
        JsonObject json = new JsonObject();
        JsonObject dates = new JsonObject();
        dates.addProperty("display", StubServer.date(ad.inserted));
        dates.addProperty("expiry", StubServer.date(ad.expiry));
        json.add("dates", dates);
        json.add("features", features(ad));
        json.add("images", imageUrls(req, ad));
        json.addProperty("urn", ad.urn());
        json.add("geo", Places.adGeo(ad.townId()));
        json.add("category", keyValue(ad.text("category"), null));
        json.add("type", keyValue(TYPE_KEYS.get(typeOf(ad)), typeOf(ad)));
        json.addProperty("subject", ad.text("title"));
        json.addProperty("body", ad.text("description") == null ? "" : ad.text("description"));
        json.add("urls", urls(req, ad));
        json.add("advertiser", advertiser(ad));
        return json;
    }

    /** syvonex.model.UserAdResponse */
    private JsonObject userAd(Req req, Ad ad) {
        JsonObject json = listingAd(req, ad);
        json.remove("urls");
        json.add("urls", urls(req, ad));
        json.addProperty("expires_in", Math.max(0, TimeUnit.MILLISECONDS.toDays(ad.expiry.getTime() - System.currentTimeMillis())));
        JsonObject statistics = new JsonObject();
        statistics.addProperty("position", 0);
        statistics.addProperty("messages", 0);
        statistics.addProperty("views", ad.views.get());
        json.add("statistics", statistics);
        json.addProperty("edit_url", host(req) + "v1/insertion/user/" + ad.userId + "/item/" + ad.adId
            + "/content-version/" + ad.version);
        json.add("paid_options", new JsonArray());
        json.getAsJsonObject("dates").addProperty("expiration", StubServer.date(ad.expiry));
        return json;
    }
}
