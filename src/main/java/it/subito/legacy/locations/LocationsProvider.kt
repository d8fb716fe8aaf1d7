/*
 * Exposes the locations database through a content provider whose URIs address regions, a region's
 * cities, a city's towns and a town's zones. Composite text ids such as REGION-CITY or
 * REGION-CITY-TOWN are built in SQL on the way out and split on dashes on the way in. The
 * UriMatcher is built in attachInfo from the manifest authority, onCreate only creates the open
 * helper, and query dispatches on the match code. The update URI downloads a JSON array of
 * regions, replaces all four tables inside a single transaction through importRegion, and returns
 * the imported row count as a one-row cursor. Insert, update and delete always throw, and the
 * companion gives callers the authority and a URI builder.
 */
package it.subito.legacy.locations

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.stream.JsonReader
import app.logging.Logs
import okhttp3.OkHttpClient
import java.io.IOException
import okhttp3.Request

open class LocationsProvider : ContentProvider() {

    /**
     * Assigned in onCreate; the database itself is only opened by the readableDatabase call in
     * query.
     */
    private lateinit var openHelper: LocationsOpenHelper
    /**
     * Starts empty so any match before attachInfo returns NO_MATCH; attachInfo replaces it with a
     * matcher bound to the declared authority.
     */
    private var uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    final override fun attachInfo(context: Context?, info: ProviderInfo) {
        super.attachInfo(context, info)
        val authority = info.authority
        uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        uriMatcher.addURI(authority, PATH_UPDATE, URI_UPDATE)
        uriMatcher.addURI(authority, PATH_TOWNS_AUTOCOMPLETE, URI_TOWNS_AUTOCOMPLETE)
        uriMatcher.addURI(authority, PATH_REGIONS, URI_REGIONS)
        uriMatcher.addURI(authority, PATH_REGION, URI_REGION)
        uriMatcher.addURI(authority, PATH_CITIES_IN_REGION, URI_CITIES_IN_REGION)
        uriMatcher.addURI(authority, PATH_CITIES, URI_CITY_BY_TITLE)
        uriMatcher.addURI(authority, PATH_CITY, URI_CITY)
        uriMatcher.addURI(authority, PATH_TOWNS_IN_REGION, URI_TOWNS_IN_CITY)
        uriMatcher.addURI(authority, PATH_TOWN, URI_TOWN)
        uriMatcher.addURI(authority, PATH_ZONES_IN_TOWN, URI_ZONES_IN_TOWN)
    }

    /**
     * Rows change only through the update URI handled in query, so direct deletes are refused.
     */
    final override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("Delete is not supported")
    }

    /**
     * Maps each match code to a dir type for lists or an item type for one row; update reports an
     * item type because its cursor holds a single count row.
     */
    final override fun getType(uri: Uri): String {
        when (uriMatcher.match(uri)) {
            URI_REGIONS -> return "vnd.android.cursor.dir/regions"
            URI_REGION -> return "vnd.android.cursor.item/region"
            URI_CITY_BY_TITLE, URI_CITIES_IN_REGION -> return "vnd.android.cursor.dir/cities"
            URI_CITY -> return "vnd.android.cursor.item/city"
            URI_TOWNS_AUTOCOMPLETE, URI_TOWNS_IN_CITY -> return "vnd.android.cursor.dir/towns"
            URI_TOWN -> return "vnd.android.cursor.item/town"
            URI_ZONES_IN_TOWN -> return "vnd.android.cursor.dir/zones"
            URI_UPDATE -> return "vnd.android.cursor.item/count"
        }
        // Reached when the URI matched none of the registered paths.
        throw IllegalStateException("Cannot determine type of Uri: $uri")
    }

    final override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("Insert is not supported")
    }

    /**
     * Only creates the helper; the database file is created or opened later, on first use in
     * query.
     */
    final override fun onCreate(): Boolean {
        openHelper = LocationsOpenHelper(context!!)
        return false
    }

    /**
     * Dispatches on the match code, runs one query per URI shape against the readable database,
     * and attaches a notification URI to the result; each branch supplies its own columns, filter
     * and order.
     */
    final override fun query(
        uri: Uri,
        projection: Array<String>?, // TODO Unused. Fix.
        selection: String?, // TODO Unused. Fix.
        selectionArgs: Array<String?>?, // TODO Unused. Fix.
        sortOrder: String?
    ): Cursor? {
        val match = uriMatcher.match(uri)
        val cursor: Cursor?
        val database = openHelper.readableDatabase
        when (match) {
            // regions: every region id and name, sorted by name ascending.
            URI_REGIONS -> cursor = database.query(
                TABLE_REGION, arrayOf(
                    KEY_REGION_ID,
                    KEY_REGION_NAME
                ), null, null, null, null, "$KEY_REGION_NAME asc"
            )

            // regions/#: the # pattern only matches digits, so the last segment is a numeric
            // region_id and only the name column comes back; for example, regions/5 gives the name
            // of region 5.
            URI_REGION -> {
                val args = arrayOf(uri.lastPathSegment)
                cursor = database.query(
                    TABLE_REGION, arrayOf(KEY_REGION_NAME),
                    "$KEY_REGION_ID =?", args, null, null, null
                )
            }

            // cities?q=Name: exact city name match ignoring ASCII case; a missing or empty q
            // throws before any query runs.
            URI_CITY_BY_TITLE -> {
                val name = uri.getQueryParameter("q")
                if (TextUtils.isEmpty(name)) {
                    throw IllegalArgumentException("q cannot be null or empty")
                }
                val cityArgs = arrayOf(name)

                // Builds the combined REGION_ID-CITY_ID identifier.
                val city_id =
                    String.format("%s||'-'||%s as %s", KEY_REGION_ID, KEY_CITY_ID, KEY_CITY_ID)
                // The id column is computed in SQL, so region_id 5 and city_id 12 come back as
                // "5-12" under the city_id alias, the form that URI_CITY and URI_TOWNS_IN_CITY
                // expect.
                cursor = database.query(
                    TABLE_CITY, arrayOf(city_id, KEY_CITY_NAME),
                    "$KEY_CITY_NAME = ? COLLATE NOCASE", cityArgs, null, null, null, null
                )
            }

            // regions/#/cities: the region id from segment 1 is the filter argument and also,
            // quoted as an SQL literal by sqlEscapeString, the prefix of each returned id;
            // regions/5/cities yields '5-'||12, that is "5-12".
            URI_CITIES_IN_REGION -> {
                val fullCityArgs = arrayOf(uri.pathSegments.get(1))
                val punctuationCityIdColumn = String.format(
                    "%s||%s as %s", DatabaseUtils.sqlEscapeString(uri.pathSegments.get(1) + "-"),
                    KEY_CITY_ID, KEY_CITY_ID
                )
                cursor = database.query(
                    TABLE_CITY, arrayOf(punctuationCityIdColumn, KEY_CITY_NAME),
                    KEY_REGION_ID + " =?", fullCityArgs, null, null, null, null
                )
            }

            // cities/REGION-CITY: returns the name of one city.
            URI_CITY -> {
                val cityId = uri.lastPathSegment!!
                val cityColumns = arrayOf(KEY_CITY_NAME)
                // Splitting "5-12" gives ["5","12"], and dropLastWhile removes trailing empty
                // pieces so "5-12-" splits the same way; an id with no dash has no index 1, and
                // the array access below throws.
                val punctuationCitySplitted = cityId.split("-".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                val rawCityArgs = arrayOf(
                    punctuationCitySplitted[0],
                    punctuationCitySplitted[1]
                )
                cursor = database.query(
                    TABLE_CITY,
                    cityColumns,
                    KEY_REGION_ID + "= ? AND " + KEY_CITY_ID + " = ?",
                    rawCityArgs,
                    null, null, null
                )
            }

            // cities/REGION-CITY/towns: lists the towns of one city and rejects any id that does
            // not split into exactly two parts.
            URI_TOWNS_IN_CITY -> {
                val punctuationCityId = uri.pathSegments[1]
                val cityIdSplitted = punctuationCityId
                        .split("-".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                if (cityIdSplitted.size != 2) {
                    throw IllegalArgumentException("CityId $punctuationCityId is not in the right format.")
                }

                // Builds the combined REGION_ID-CITY_ID-TOWN_ID identifier.
                val rawTownId = String.format(
                    "%s||%s as %s",
                    DatabaseUtils.sqlEscapeString(cityIdSplitted[0] + "-" + cityIdSplitted[1] + "-"),
                    KEY_TOWN_ID, KEY_TOWN_ID
                )
                // With cityId "5-12" and town_id "A1", the returned id is "5-12-A1", the form
                // parsed by URI_TOWN and URI_ZONES_IN_TOWN.
                val townIdColumns = arrayOf(rawTownId, KEY_TOWN_NAME)
                val townArgs = arrayOf(cityIdSplitted[0], cityIdSplitted[1])
                cursor = database.query(
                    TABLE_TOWN,
                    townIdColumns,
                    KEY_REGION_ID + "= ? AND " + KEY_CITY_ID + " = ?",
                    townArgs, null, null, null
                )
            }

            // towns/REGION-CITY-TOWN: expects three dash-separated parts and filters on all three,
            // so "5-12-A1" becomes region_id 5, city_id 12 and town_id "A1"; fewer parts make the
            // index access throw.
            URI_TOWN -> {
                val rawTownId = uri.lastPathSegment!!
                val rawCityIdSplitted = rawTownId.split("-".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                val townArgs = arrayOf(
                    rawCityIdSplitted[0],
                    rawCityIdSplitted[1],
                    rawCityIdSplitted[2]
                )
                cursor = database.query(
                    TABLE_TOWN, arrayOf(KEY_TOWN_NAME),
                    KEY_REGION_ID + "= ? AND " + KEY_CITY_ID + " = ? AND " + KEY_TOWN_ID + " = ?",
                    townArgs, null, null, null, null
                )
            }

            // towns/REGION-CITY-TOWN/zones: only the third part of the id is used, so zones are
            // matched on town_id alone; "5-12-A1" selects zones whose town_id is "A1".
            URI_ZONES_IN_TOWN -> {
                val fullPunctuationTownId = uri.pathSegments[1]
                val twoPunctuationTownIds =
                    fullPunctuationTownId.split("-".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                val townPunctuationId = twoPunctuationTownIds[2]
                val zoneArgs = arrayOf(townPunctuationId)
                cursor = database.query(
                    TABLE_ZONE, arrayOf(KEY_ZONE_ID, KEY_ZONE_NAME),
                    KEY_TOWN_ID + " = ?", zoneArgs, null,
                    null, null, null
                )
            }

            // towns/autocomplete?q=..&city=..: prefix search on town names, joined with their city
            // and region names, optionally limited to one REGION-CITY city and sorted by town
            // name.
            URI_TOWNS_AUTOCOMPLETE -> {
                val town = uri.getQueryParameter("q")
                val city = uri.getQueryParameter("city")
                if (TextUtils.isEmpty(town)) {
                    throw IllegalArgumentException("q cannot be null or empty")
                }
                // Query all possible parameters
                val allKeys = arrayOf(
                    "t.region_id AS region_id", "t.city_id AS city_id", "t.town_id AS town_id",
                    "t.town AS town", "r.region AS region", "c.city AS city"
                )
                // Appending % turns LIKE into a prefix match, so q "Ro" becomes "Ro%"; SQLite LIKE
                // ignores ASCII case, and any % or _ inside q also act as wildcards.
                val rawTownQueryBuilder = town + "%"
                val rawCitySelection: String
                val cityArgs: Array<String>

                // Depending on the optional city parameter we adapt the selection of the query.
                if (!TextUtils.isEmpty(city)) {
                    // A present city value must split into exactly REGION and CITY, which become
                    // the last two bound arguments after the town pattern.
                    val cityElements =
                        city!!
                            .split("-".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    if (cityElements.size != 2) {
                        throw IllegalArgumentException(
                            "LocationProvider.KEY_CITY_ID is not in the right format. " +
                                    "Must be RegionId-CityId"
                        )
                    }
                    cityArgs =
                        arrayOf(rawTownQueryBuilder, cityElements[0], cityElements[1])
                    // The join is written as WHERE conditions over the comma-joined tables, and
                    // the arguments must follow the order of the ? marks: town pattern, region,
                    // then city.
                    rawCitySelection =
                        "t.region_id = r.region_id AND t.city_id = c.city_id AND " +
                                "c.region_id = r.region_id AND town LIKE ? AND " +
                                "t.region_id =? AND c.city_id =?"
                } else {
                    cityArgs = arrayOf(rawTownQueryBuilder)
                    rawCitySelection =
                        "t.region_id = r.region_id AND t.city_id = c.city_id AND " +
                                "c.region_id = r.region_id AND town LIKE ?"
                }
                cursor = database.query(
                    "$TABLE_TOWN AS t , $TABLE_CITY AS c, $TABLE_REGION AS r",
                    allKeys, rawCitySelection, cityArgs, null, null, "$KEY_TOWN_NAME asc"
                )
            }

            // update?src=URL: rebuilds every table from the JSON at src and returns how many rows
            // were imported. The transaction opens first so the deletes and inserts below commit
            // or roll back together.
            URI_UPDATE -> {
                database.beginTransaction()
                var total = 0
                val client = OkHttpClient()
                val url = uri.getQueryParameter("src")
                // The same versionName feeds the User-Agent and X-Subito-Version headers, and the
                // request time is the current epoch in milliseconds.
                val request = Request.Builder()
                        .url(url!!)
                        .addHeader("User-Agent", "android/" + context!!.packageManager.getPackageInfo(context!!.packageName, 0).versionName)
                        .addHeader("X-Subito-Property", "android")
                        .addHeader(
                            "X-Subito-Version",
                            context!!.packageManager.getPackageInfo(context!!.packageName, 0).versionName ?: ""
                        )
                        .addHeader(
                            "X-Subito-RequestTime", System.currentTimeMillis().toString()
                        )
                        .build()

                var reader: JsonReader? = null
                try {
                    // Clean up the db
                    database.delete(TABLE_REGION, null, null)
                    database.delete(TABLE_CITY, null, null)
                    database.delete(TABLE_TOWN, null, null)
                    database.delete(TABLE_ZONE, null, null)
                    // execute is synchronous, so the thread calling query blocks for the whole
                    // download; the Firebase Performance wrapper times the OkHttp call.
                    val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                    reader = JsonReader(response.body!!.charStream())
                    // The body must be a top-level JSON array, and each element is one region
                    // object handed to importRegion, whose returned counts add up in total.
                    reader.beginArray()
                    while (reader.hasNext()) {
                        total += importRegion(database, reader)
                    }
                    reader.endArray()
                    // Marked successful only after the whole array has been read, so
                    // endTransaction then commits the deletes and the imports as one unit.
                    database.setTransactionSuccessful()
                } catch (e: IOException) {
                    // On a network or JSON read error the finally block still runs; with no
                    // success mark, endTransaction rolls back the deletes and keeps the earlier
                    // data, and the caller receives a null cursor.
                    return null
                } finally {
                    try {
                        reader?.close()
                    } catch (ignored: IOException) {
                    }
                    // Runs on every path out of the try, including the early return, and closes
                    // the transaction begun above.
                    database.endTransaction()
                }
                // One column named COUNT(*) and one row holding total; one region with 2 cities, 5
                // towns and 3 zones reports 11.
                cursor = MatrixCursor(arrayOf("COUNT(*)"), 1)
                cursor.addRow(arrayOf<Any>(total))
            }

            else -> throw IllegalStateException("Unsupported URI: $uri")
        }
        // Lets the cursor receive change notifications sent for this exact URI through the content
        // resolver.
        cursor?.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    final override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        throw UnsupportedOperationException("Update is not supported")
    }

    companion object {
        /**
         * In UriMatcher patterns, # matches one all-digit segment and * matches any single
         * segment.
         */
        private const val PATH_REGIONS = "regions"
        private const val PATH_REGION = PATH_REGIONS + "/#"
        private const val PATH_CITIES_IN_REGION = PATH_REGIONS + "/#/cities"
        private const val PATH_CITIES = "cities"
        private const val PATH_CITY = PATH_CITIES + "/*"
        private const val PATH_TOWNS_IN_REGION = PATH_CITIES + "/*/towns"
        private const val PATH_TOWN = "towns/*"
        private const val PATH_ZONES_IN_TOWN = PATH_TOWN + "/zones"
        private const val PATH_TOWNS_AUTOCOMPLETE = "towns/autocomplete"
        private const val PATH_UPDATE = "update"

        /**
         * Match codes returned by uriMatcher; they must stay distinct for query and getType to
         * tell the paths apart.
         */
        private const val URI_REGIONS = 1
        private const val URI_REGION = 2
        private const val URI_CITY_BY_TITLE = 3
        private const val URI_CITIES_IN_REGION = 4
        private const val URI_CITY = 5
        private const val URI_TOWNS_IN_CITY = 6
        private const val URI_TOWN = 7
        private const val URI_ZONES_IN_TOWN = 8
        private const val URI_TOWNS_AUTOCOMPLETE = 9
        private const val URI_UPDATE = 10

        /**
         * Table and column names match the schema created by LocationsOpenHelper.
         */
        private const val TABLE_REGION = "regions"
        private const val TABLE_CITY = "cities"
        private const val TABLE_TOWN = "towns"
        private const val TABLE_ZONE = "zones"

        private const val KEY_REGION_ID = "region_id"
        private const val KEY_REGION_NAME = "region"
        private const val KEY_CITY_ID = "city_id"
        private const val KEY_CITY_NAME = "city"
        private const val KEY_TOWN_ID = "town_id"
        private const val KEY_TOWN_NAME = "town"
        private const val KEY_ZONE_ID = "zone_id"
        private const val KEY_ZONE_NAME = "zone"

        /**
         * Reads the authority this provider class is declared with in the manifest; Android 13 and
         * later take the ComponentInfoFlags overload. If the component is not declared in this
         * package, the error is logged and null is returned.
         */
        @JvmStatic
        fun getProviderAuthority(context: Context): String? {
            val componentName = ComponentName(context, LocationsProvider::class.java.name)
            try {
                val providerInfo: ProviderInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.getProviderInfo(componentName, PackageManager.ComponentInfoFlags.of(0))
                } else {
                    context.packageManager.getProviderInfo(componentName, 0)
                }
                return providerInfo.authority
            } catch (e: PackageManager.NameNotFoundException) {
                Logs.forest.error(e)
            }
            return null
        }

        @JvmStatic
        fun buildContentUri(authority: String?, path: String?): Uri {
            return Uri.Builder()
                    .authority(authority)
                    .scheme(ContentResolver.SCHEME_CONTENT)
                    .appendPath(path)
                    .build()
        }

        /**
         * Reads one region object and inserts its region, cities, towns and zones, returning 1
         * plus the number of city, town and zone rows. The region id may appear after the cities
         * array, so city and town rows are first inserted without region_id and set afterwards by
         * their returned _id.
         */
        @Throws(IOException::class)
        private fun importRegion(database: SQLiteDatabase, reader: JsonReader): Int {
            val regionValues = ContentValues(2)
            // Row ids returned by insert, kept so region_id can be set on exactly these rows once
            // parsing ends; zonesUris only feeds the returned count.
            val cityUris: MutableList<Long> = ArrayList()
            val townsUris: MutableList<Long> = ArrayList()
            val zonesUris: MutableList<Long> = ArrayList()
            var regionId: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "cities" -> {
                        reader.beginArray()
                        while (reader.hasNext()) {
                            val cityValues = ContentValues(2)
                            val townValues: MutableList<ContentValues> = ArrayList()
                            val zoneValues: MutableList<ContentValues> = ArrayList()
                            reader.beginObject()
                            // cityId and townId are filled from this city's own keys and applied
                            // only after the object closes, so towns and zones receive them
                            // whatever order the keys arrive in.
                            var cityId: String? = null
                            var townId: String? = null
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    "id" -> {
                                        cityId = reader.nextString()
                                        cityValues.put(KEY_CITY_ID, cityId)
                                    }

                                    "name" -> cityValues.put(KEY_CITY_NAME, reader.nextString())
                                    "towns" -> {
                                        // towns is an object mapping each town_id to its name, so
                                        // {"A1":"Name"} becomes one town row.
                                        reader.beginObject()
                                        while (reader.hasNext()) {
                                            val cv = ContentValues(3)
                                            cv.put(KEY_TOWN_ID, reader.nextName())
                                            cv.put(KEY_TOWN_NAME, reader.nextString())
                                            townValues.add(cv)
                                        }
                                        reader.endObject()
                                    }

                                    "town_id" -> townId = reader.nextString()
                                    "zones" -> {
                                        // zones maps zone_id to zone name, and every zone of this
                                        // city is tied to the single town_id given on the city
                                        // object.
                                        reader.beginObject()
                                        while (reader.hasNext()) {
                                            val cv = ContentValues(3)
                                            cv.put(KEY_ZONE_ID, reader.nextName())
                                            cv.put(KEY_ZONE_NAME, reader.nextString())
                                            zoneValues.add(cv)
                                        }
                                        reader.endObject()
                                    }

                                    else -> {
                                    }
                                }
                            }
                            reader.endObject()
                            // The city row goes in without region_id, which the update loop after
                            // parsing fills in.
                            cityUris.add(
                                database.insert(TABLE_CITY, null, cityValues)
                            )
                            // Insert towns
                            var tmpTownValues: ContentValues?
                            for (townIndex in townValues.indices) {
                                tmpTownValues = townValues[townIndex]
                                // Each town takes the city_id read from the same city object.
                                tmpTownValues.put(KEY_CITY_ID, cityId)
                                townsUris.add(
                                    database.insert(TABLE_TOWN, null, tmpTownValues)
                                )
                            }
                            var tmpZoneValues: ContentValues?
                            for (zoneIndex in zoneValues.indices) {
                                tmpZoneValues = zoneValues[zoneIndex]
                                tmpZoneValues.put(KEY_TOWN_ID, townId)
                                zonesUris.add(
                                    database.insert(TABLE_ZONE, null, tmpZoneValues)
                                )
                            }
                        }
                        reader.endArray()
                    }

                    "id" -> {
                        regionId = reader.nextString()
                        regionValues.put(KEY_REGION_ID, regionId)
                    }

                    "name" -> regionValues.put(KEY_REGION_NAME, reader.nextString())
                    else -> {
                    }
                }
            }
            reader.endObject()
            // The region row already has its id and name, so it needs no later update and is not
            // tracked in a list.
            database.insert(TABLE_REGION, null, regionValues)

            // At this point the parsing is complete.
            // Set the region id on the inserted city and town rows.
            val cv = ContentValues(1)
            // The same region_id value is applied to every recorded city and town row; zone rows
            // have no region_id column.
            cv.put(KEY_REGION_ID, regionId)
            for (index in cityUris.indices) {
                database.update(
                    TABLE_CITY, cv, "_id=?",
                    arrayOf(cityUris[index].toString())
                )
            }
            for (index in townsUris.indices) {
                database.update(
                    TABLE_TOWN, cv, "_id=?",
                    arrayOf(townsUris[index].toString())
                )
            }
            // One region with 3 cities, 10 towns and no zones returns 1 + 3 + 10 + 0 = 14.
            return 1 + cityUris.size + townsUris.size + zonesUris.size // 1 for the region and the rest is the count.
        }
    }
}
