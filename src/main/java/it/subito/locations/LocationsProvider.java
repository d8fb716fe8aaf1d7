/*
 * Serves read-only location data (regions, cities, towns and zones) from a local SQLite database
 * through content URIs, and refills that database from a remote JSON feed. attachInfo registers
 * URI patterns under the provider's authority; query matches each URI to a numeric code and hands
 * it to a helper that returns a cursor. Composite ids such as region-city-town travel in URI
 * segments and parameters, and are split on '-' to match separate columns, or built back by
 * concatenation in SQL. The "update" URI clears all four tables inside one transaction, downloads
 * and parses the JSON, and returns a one-row count cursor. Insert, delete and update throw
 * UnsupportedOperationException.
 */
package it.subito.locations;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import tools.logging.core.Logger;

import it.subito.networking.utils.ClientIdProvider;
import it.subito.networking.utils.HttpClientFactory;

import java.io.IOException;
import java.util.ArrayList;

/**
 *
 *
 *   Suggestions
 *   -----------
 *      <base>/cities?q=<queryString>
 *
 *   Towns by cities
 *   ---------------
 *      <base>/towns/autocomplete?q=<fragment[&city=<region>-<city>]>
 *
 *   Towns by city
 *   -------------
 *      <base>/cities/<region>-<city>/towns
 *
 *   Zones by town
 *   -------------
 *      <base>/towns/<region>-<city>-<town>/zones
 *
 */

public class LocationsProvider extends ContentProvider {

    // ========================================= attributes ========================================================

    private LocationsOpenHelper dbHelper;
    /**
     * Starts empty, so every URI fails to match and query throws until configureUriMatcher
     * replaces it with the authority from attachInfo.
     */
    private UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    // ========================================= public static =====================================================

    public static Uri buildUri(String authority, String path) {
        Uri.Builder builder = new Uri.Builder();
        builder.authority(authority);
        builder.scheme("content");
        builder.appendPath(path);
        return builder.build();
    }
    public static Uri regionsUri(String authority) {
        return buildUri(authority, "regions");
    }
    /**
     * Matches code 10, which starts a full refresh; the caller must add a "src" query parameter
     * holding the feed URL, since updateFromSource reads the address from it.
     */
    public static Uri updateUri(String authority) {
        return buildUri(authority, "update");
    }

    // ========================================ContentProvider ====================================================

    @Override public boolean onCreate() {
        // Only builds the helper; the database itself is opened later, when query calls
        // getReadableDatabase.
        dbHelper = new LocationsOpenHelper(getContext());
        return false;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Codes are the ones registered in configureUriMatcher; anything else falls to the default
        // branch and throws.
        final int match = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor c;
        switch (match) {
            case 1: {
                c = queryRegions(db);
                break;
            }
            case 2: {
                c = queryRegion(db, uri.getLastPathSegment());
                break;
            }
            case 3: {
                c = searchCities(db, uri);
                break;
            }
            case 4: {
                // For regions/#/cities, segment 1 is the numeric region id; for example,
                // regions/3/cities passes "3".
                c = queryCitiesOfRegion(db, uri.getPathSegments().get(1));
                break;
            }
            case 5: {
                c = queryCity(db, uri.getLastPathSegment());
                break;
            }
            case 6: {
                c = queryTownsOfCity(db, uri.getPathSegments().get(1));
                break;
            }
            case 7: {
                c = queryTown(db, uri.getLastPathSegment());
                break;
            }

            case 8: {
                c = queryZonesOfTown(db, uri.getPathSegments().get(1));
                break;
            }
            case 9:
                c = searchTowns(db, uri);
                break;
            case 10: {
                c = updateFromSource(db, uri);
                break;
            }

            default:
                throw new IllegalStateException("Unsupported URI: " + uri.toString());
        }
        // Only updateFromSource can return null here, when the download or parse throws an
        // IOException.
        if (c != null) {
            // Registers the cursor to watch this URI, so it is told of change notifications sent
            // for it.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return c;
    }

    /**
     * Uses the same codes as query; codes 3 and 4 share the cities list type, and codes 6 and 9
     * share the towns list type.
     */
    @Override public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1: {
                return "vnd.android.cursor.dir/regions";
            }
            case 2: {
                return "vnd.android.cursor.item/region";
            }
            case 3: {
                return "vnd.android.cursor.dir/cities";
            }
            case 4: {
                return "vnd.android.cursor.dir/cities";
            }
            case 5: {
                return "vnd.android.cursor.item/city";
            }
            case 6: {
                return "vnd.android.cursor.dir/towns";
            }
            case 7: {
                return "vnd.android.cursor.item/town";
            }
            case 8: {
                return "vnd.android.cursor.dir/zones";
            }
            case 9: {
                return "vnd.android.cursor.dir/towns";
            }

            case 10: {
                return "vnd.android.cursor.item/count";
            }
            default:
                throw new IllegalStateException("Cannot determine type of Uri: " + uri.toString());
        }
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Insert is not supported");
    }

    @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Delete is not supported");
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Update is not supported");
    }

    // ====================================== ContentProvider overridables ========================================

    @Override public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        // The matcher needs the provider's authority, which becomes known only from the
        // ProviderInfo passed here.
        configureUriMatcher(info.authority);
    }

    // ========================================== private  =========================================================

    private void configureUriMatcher(String authority) {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "update", 10);
        uriMatcher.addURI(authority, "towns/autocomplete", 9);

        uriMatcher.addURI(authority, "regions", 1);
        uriMatcher.addURI(authority, "regions/#", 2);
        uriMatcher.addURI(authority, "regions/#/cities", 4);

        uriMatcher.addURI(authority, "cities", 3);
        uriMatcher.addURI(authority, "cities/*", 5);

        uriMatcher.addURI(authority, "cities/*/towns", 6);
        uriMatcher.addURI(authority, "towns/*", 7);

        uriMatcher.addURI(authority, "towns/*/zones", 8);
    }


    /**
     * Reads one city object whose keys are id, name, towns (an object mapping town id to name),
     * town_id and zones (an object mapping zone id to name). Towns and zones are buffered until
     * the object closes, because the city id may come after them in the JSON. The city, its towns
     * with its city_id, and its zones with the last town_id read (null if none) are then inserted.
     * Row ids go into the caller's lists so importRegion can add region_id later; for example,
     * {"id":"12","name":"X","towns":{"5":"Y"}} inserts city 12 and town 5 with city_id 12.
     */
    private void importCity (SQLiteDatabase db, JsonReader reader, ArrayList<Long> citiesIds, ArrayList<Long> townsIds , ArrayList<Long> zonesIds) throws IOException {
        ContentValues cityValues = new ContentValues(2);
        ArrayList<ContentValues> town_values = new ArrayList<ContentValues>();
        ArrayList<ContentValues> zone_values = new ArrayList<ContentValues>();
        String city_id = null;
        String town_id = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "id":
                    city_id = reader.nextString();
                    cityValues.put("city_id", city_id);
                    break;
                case "name":
                    cityValues.put("city", reader.nextString());
                    break;
                case "towns":
                    reader.beginObject();
                    while (reader.hasNext()) {
                        ContentValues townValues = new ContentValues(3);
                        townValues.put("town_id", reader.nextName());
                        townValues.put("town", reader.nextString());
                        town_values.add(townValues);
                    }
                    reader.endObject();
                    break;
                case "town_id":
                    town_id = reader.nextString();
                    break;
                case "zones":
                    reader.beginObject();
                    while (reader.hasNext()) {
                        ContentValues zoneValues = new ContentValues(3);
                        zoneValues.put("zone_id", reader.nextName());
                        zoneValues.put("zone", reader.nextString());
                        zone_values.add(zoneValues);
                    }
                    reader.endObject();
                    break;
            }
        }
        reader.endObject();
        // City and town rows are inserted without region_id here; importRegion sets it afterwards
        // through the collected row ids.
        citiesIds.add(db.insert("cities", null, cityValues));
        for (ContentValues townValues : town_values) {
            townValues.put("city_id", city_id);
            townsIds.add(db.insert("towns", null, townValues));
        }
        for (ContentValues zoneValues : zone_values) {
            zoneValues.put("town_id", town_id);
            zonesIds.add(db.insert("zones", null, zoneValues));
        }
    }

    /**
     * Reads one region object with keys id, name and cities (an array). Each city is imported as
     * it is read, possibly before the region id appears, so its rows are patched with region_id
     * once the object closes. The return value counts cities, the region itself, towns and zones;
     * for example, 2 cities, 5 towns and 3 zones give 2 + 1 + 5 + 3 = 11.
     */
    private int importRegion (SQLiteDatabase db, JsonReader reader) throws IOException {

        ContentValues regionValues = new ContentValues(2);
        ArrayList<Long> citiesIds = new ArrayList<Long>();
        ArrayList<Long> townsIds = new ArrayList<Long>();
        ArrayList<Long> zonesIds = new ArrayList<Long>();

        String region_id = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "id":
                    region_id = reader.nextString();
                    regionValues.put("region_id", region_id);
                    break;
                case "name":
                    regionValues.put("region", reader.nextString());
                    break;
                case "cities":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        importCity(db, reader, citiesIds, townsIds, zonesIds);
                    }
                    reader.endArray();
                    break;
            }
        }
        reader.endObject();

        // Inserted only after the whole object is read, when both id and name are known.
        db.insert("regions", null, regionValues);

        ContentValues regionIdAsValue = new ContentValues(1);
        regionIdAsValue.put("region_id", region_id);
        // Matches on the row ids returned by insert; zone rows get no region_id.
        for(long city_id : citiesIds) {
            db.update("cities", regionIdAsValue, "_id=?", new String[]{Long.toString(city_id)});
        }
        for(long town_id : townsIds) {
            db.update("towns", regionIdAsValue, "_id=?", new String[]{Long.toString(town_id)});
        }
        return citiesIds.size() + 1 + townsIds.size() + zonesIds.size();
    }

    // ========================================== query helpers ========================================================
    private Cursor queryCitiesOfRegion(SQLiteDatabase db, String regionId) {
        return db.query("cities" , new String[] { String.format("%s||%s as %s", DatabaseUtils.sqlEscapeString(regionId + "-"), "city_id", "city_id"), "city" }, "region_id =?", new String[] { regionId }, null, null, null, null);
    }

    private Cursor queryCity(SQLiteDatabase db, String cityId) {
        // Expects "region-city", such as "3-12"; without a '-' the array has one part and
        // splitted[1] throws.
        String[] splitted = cityId.split("-");
        return db.query(
                "cities",
                new String[] { "city" },
                "region_id= ? AND city_id = ?",
                new String[] { splitted[0], splitted[1] },
                null,
                null,
                null
        );
    }

    private Cursor searchCities(SQLiteDatabase db, Uri uri) {
        final String queryParameter = uri.getQueryParameter("q");
        // Requires a non-empty q. It matches the whole city name exactly, ignoring case, and
        // returns ids as "region_id-city_id".
        if (TextUtils.isEmpty(queryParameter)) {
            throw new IllegalArgumentException("q cannot be null or empty");
        }
        return db.query("cities", new String[] { String.format("%s||'-'||%s as %s", "region_id", "city_id", "city_id"), "city" }, "city = ? COLLATE NOCASE", new String[]{queryParameter}, null, null, null, null);
    }

    private Cursor queryRegion(SQLiteDatabase db, String regionId) {
        return db.query("regions", new String[] { "region" }, "region_id =?", new String[] { regionId }, null, null, null);
    }

    private Cursor queryRegions(SQLiteDatabase db) {
        // Returns every region, sorted by name.
        return db.query("regions", new String[] { "region_id", "region" }, null, null, null, null, "region asc");
    }

    private Cursor queryTown(SQLiteDatabase db, String townId) {
        // Expects "region-city-town", such as "3-12-5"; fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        final String[] splitted = townId.split("-");
        final String region = splitted[0];
        final String city = splitted[1];
        final String town = splitted[2];
        return db.query("towns", new String[] { "town" }, "region_id= ? AND city_id = ? AND town_id = ?", new String[] {region, city, town}, null, null, null, null);
    }

    /**
     * Prefix search on town names: q="mil" becomes LIKE 'mil%'. The optional city parameter must
     * be "region-city"; for example, city="3-12" adds two filters and makes the arguments ["mil%",
     * "3", "12"]. Rows carry town, city and region names, sorted by town.
     */
    private Cursor searchTowns(SQLiteDatabase db, Uri uri) {
        final String queryParameter = uri.getQueryParameter("q");
        final String city = uri.getQueryParameter("city");
        if (TextUtils.isEmpty(queryParameter)) {
            throw new IllegalArgumentException("q cannot be null or empty");
        }

        // Both the town and the city must share the region's id, so a town is paired only with the
        // city of the same region and city_id.
        String query_region = "t.region_id = r.region_id AND t.city_id = c.city_id AND c.region_id = r.region_id";

        String[] columns  = new String[] {
            "t.region_id AS region_id",
            "t.city_id AS city_id",
            "t.town_id AS town_id",
            "t.town AS town",
            "r.region AS region",
            "c.city AS city"
        };

        // The unqualified "town" resolves to t.town, the only table of the three with that column.
        String selection = query_region + " AND town LIKE ?";
        String[] args;
        if (TextUtils.isEmpty(city)) {
            args = new String[] { queryParameter+"%" };
        } else {
            String[] splitted = city.split("-");
            // Any other shape, such as "3" or "3-12-5", is rejected before being used in the
            // query.
            if (splitted.length != 2) {
                throw new IllegalArgumentException("LocationProvider.KEY_CITY_ID is not in the right format. Must be RegionId-CityId");
            }
            selection += " AND t.region_id =? AND c.city_id =?";
            args = new String[] { queryParameter+"%", splitted[0], splitted[1] };
        }

        // The comma-separated tables form an inner join, constrained by query_region.
        return db.query("towns AS t , cities AS c, regions AS r", columns, selection, args, null, null, "town asc");
    }

    private Cursor queryTownsOfCity(SQLiteDatabase db, String cityId) {

        String[] splitted = cityId.split("-");

        // A cityId without exactly one '-' is rejected.
        if (splitted.length != 2) throw new IllegalArgumentException("CityId "+cityId+" is not in the right format.");

        String regionId = splitted[0];
        String city =     splitted[1];

        return db.query(
            "towns",
            new String[] { String.format("%s||%s as %s", DatabaseUtils.sqlEscapeString(regionId + "-" + city + "-"), "town_id", "town_id"), "town" },
            "region_id= ? AND city_id = ?",
            new String[] { regionId, city },
            null,
            null,
            null
        );
    }

    private Cursor queryZonesOfTown(SQLiteDatabase db, String townId) {
        String[] splitted = townId.split("-");
        String town = splitted[2];
        // Filters on the third part only, because zone rows hold only town_id; the region and city
        // parts are ignored.
        return db.query("zones", new String[] { "zone_id", "zone" }, "town_id = ?", new String[] { town }, null, null, null, null);
    }

    /**
     * Runs the whole refresh in one transaction: it clears the tables, downloads, then parses.
     * Success is marked only after every region is parsed, so an IOException at any step rolls
     * back the deletes, keeps the old data and returns null. Other exceptions also roll back in
     * the finally block, then reach the caller.
     */
    private Cursor updateFromSource(SQLiteDatabase db, Uri uri) {

        MatrixCursor cursor = null;
        JsonReader reader = null;
        int numImportedValues = 0;

        db.beginTransaction();
        OkHttpClient httpClient = HttpClientFactory.create(false);

        // src is the full URL of the JSON feed.
        String src = uri.getQueryParameter("src");
        Logger.log("DB: update from: %s", src);

        // The request-time header is the epoch time in milliseconds at the moment the request is
        // built.
        Request request = new Request.Builder()
                .url(src)
                .addHeader("X-Subito-Property", "android")
                .addHeader("X-Subito-Version", "2.5.0")
                .addHeader("X-Subito-Identifier", ClientIdProvider.getClientId(getContext()))
                .addHeader("X-Subito-RequestTime", Long.toString(System.currentTimeMillis()))
                .build();

        try {
            //  Clear tables
            db.delete("regions", null, null);
            db.delete("cities", null, null);
            db.delete("towns", null, null);
            db.delete("zones", null, null);

            // execute is synchronous, so this query call blocks its thread until the download and
            // the import finish.
            Response res = httpClient.newCall(request).execute();
            reader = new JsonReader(res.body().charStream());

            // The feed must be a top-level JSON array of region objects.
            reader.beginArray();
            while (reader.hasNext()) {
                numImportedValues += importRegion(db, reader);
            }
            reader.endArray();

            db.setTransactionSuccessful();
            // One column named "COUNT(*)" and one row holding the total from importRegion, for
            // example 11.
            cursor = new MatrixCursor(new String[] { "COUNT(*)" }, 1);
            cursor.addRow(new Object[] { numImportedValues });
        } catch (IOException e) {
            cursor = null;
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (IOException e) {
                // noop
            }
            // Commits only if setTransactionSuccessful ran; otherwise the deletes and inserts are
            // rolled back.
            db.endTransaction();
        }

        return cursor;
    }

}
