/*
 * Reads and writes saved ad searches in the SavedAdSearchEntity table through Room, wrapping every
 * method's work in CoroutinesRoom so callers simply suspend. Reads run a query, walk the cursor
 * and rebuild each row into a SavedAdSearchEntity that holds a nested AdSearchEntity, decoding the
 * four filter text columns with the shared converters and regrouping the location columns into
 * optional nested entities. Every reader filters on deleted == 0, while the delete, restore and
 * update methods act on rows directly and open an explicit transaction around their single
 * statement or adapter call. The prebuilt statements and adapters are created once at construction
 * and reused by each call.
 */
package it.subito.database.savedsearches

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import it.subito.database.SubitoRoomDatabase_Impl
import kotlinx.coroutines.flow.Flow
import app.ads.location.NeighborRegionsEntity
import app.ads.location.ProvinceEntity
import app.ads.location.RadiusCenterEntity
import app.ads.location.RadiusDistanceEntity
import app.ads.location.RegionEntity
import app.ads.location.TownEntity
import app.ads.location.ZoneEntity
import java.util.concurrent.Callable

/**
 * Implements SavedSearchesDao against the given Room database; the two suppressions apply to the
 * whole class, so a new unchecked cast or deprecated call added anywhere here raises no warning.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class SavedAdSearchDaoImpl(
    val database: SubitoRoomDatabase_Impl,
) : SavedSearchesDao() {

    /**
     * One converter instance serves every row of both list readers, turning each encoded filter
     * column back into its filter collection through the matching decode method.
     */
    val converters = SearchFilterConverters()

    /**
     * Built with this dao and the database; insertAll never touches it directly but passes this
     * dao to SavedAdSearchInsertCallable.
     */
    val insertionAdapter = SavedSearchInsertionAdapter(this, database)
    /**
     * Used only by updateAll here, which calls handleMultiple inside an explicit transaction.
     */
    private val updateAdapter = SavedAdSearchUpdateAdapter(this, database)

    /**
     * Built once and reused: callers take a statement with acquire, bind the id at index 1, and
     * pair acquire with release in a finally block so the statement is given back even when the
     * update throws.
     */
    private val deleteByIdStatement = SavedAdSearchMarkDeletedStatement(database)
    /**
     * Used by deleteAll, which binds nothing to it before running it.
     */
    private val deleteAllStatement = SavedAdSearchDeleteAllStatement(database)
    /**
     * Used by restore, which follows the same acquire, bind at index 1, run and release order as
     * markDeleted.
     */
    private val restoreByIdStatement = SavedAdSearchRestoreStatement(database)

    /**
     * Hands the whole array to SavedAdSearchInsertCallable with the true flag, which picks Room's
     * transaction dispatcher; how rows are written, and what happens on conflicts or an empty
     * array, is decided inside that callable.
     */
    override suspend fun insertAll(savedAdSearch: Array<SavedAdSearchEntity>) {
        // Room runs the callable at once when the caller already holds a transaction on this
        // database; otherwise the call switches to the chosen dispatcher and suspends until it
        // finishes.
        CoroutinesRoom.execute(
            database,
            true,
            SavedAdSearchInsertCallable(this, savedAdSearch),
        )
    }

    /**
     * Returns every row whose deleted column is 0 as one finished list, and an empty table gives
     * an empty list. The row mapping below is repeated in getAllFlow, so any column, type or
     * constructor change has to be made in both places.
     */
    override suspend fun getAllList(): List<SavedAdSearchEntity> {
        // Newest first by updatedDate: rows stamped 200 and 100 come back as the 200 row, then the
        // 100 row.
        val sql = "SELECT * FROM SavedAdSearchEntity WHERE deleted == 0 ORDER BY updatedDate DESC"
        // Zero bind arguments because the SQL has no placeholders; the statement serves this
        // single read and is released in the finally block below.
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        // The false flag runs the read on Room's query dispatcher; the lambda's last expression,
        // result, becomes the method's return value.
        return CoroutinesRoom.execute(database, false, createCancellationSignal()) {
            // The false argument makes Room hand back the live cursor rather than a copy, so rows
            // are read in place and the cursor is closed in finally.
            val cursor = query(database, statement, false, null)
            try {
                // Each lookup throws if the column is missing from the result, so a renamed column
                // fails here before any row is read instead of mapping wrong data.
                val indexId = getColumnIndexOrThrow(cursor, "id")
                val adSearchHashCodeIndex =
                    getColumnIndexOrThrow(cursor, "ad_search_hash_code")
                val createdDateIndex = getColumnIndexOrThrow(cursor, "createdDate")
                val updatedDateIndex = getColumnIndexOrThrow(cursor, "updatedDate")
                val deletedIndex = getColumnIndexOrThrow(cursor, "deleted")
                // Columns of the embedded search carry the ad_search prefix joined straight onto
                // the field name: ad_search plus categories gives ad_searchcategories.
                val categoryIndex = getColumnIndexOrThrow(cursor, "ad_searchcategories")
                val adTypeIndex = getColumnIndexOrThrow(cursor, "ad_searchadType")
                val keywordIndex = getColumnIndexOrThrow(cursor, "ad_searchkeyword")
                val titleIndex = getColumnIndexOrThrow(cursor, "ad_searchisTitleSearch")
                val userIdIndex = getColumnIndexOrThrow(cursor, "ad_searchuserId")
                val orderByIndex = getColumnIndexOrThrow(cursor, "ad_searchorderBy")
                val booleanFiltersIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchbooleanSearchFilters")
                val singleFiltersIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchsingleSearchFilters")
                val multipleFiltersIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchmultipleSearchFilters")
                val rangeFiltersIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchrangeSearchFilters")
                val neighborIdIndex = getColumnIndexOrThrow(cursor, "ad_searchneighborid")
                val neighborDisplayNameIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchneighbordisplayValue")
                val neighborFriendlyNameIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchneighborfriendlyName")
                // Nested groups chain their prefixes: ad_search plus neighbor plus original_region
                // plus id gives ad_searchneighbororiginal_regionid.
                val originalRegionIdIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchneighbororiginal_regionid")
                val originalRegionDisplayNameIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchneighbororiginal_regiondisplayValue")
                val originalRegionFriendlyNameIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchneighbororiginal_regionfriendlyName")
                val originalRegionNeighborRegionsIdIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchneighbororiginal_regionneighborRegionsId")
                val regionIdIndex = getColumnIndexOrThrow(cursor, "ad_searchregionid")
                val regionDisplayNameIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchregiondisplayValue")
                val regionFriendlyNameIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchregionfriendlyName")
                val regionNeighborRegionsIdIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchregionneighborRegionsId")
                val provinceIdIndex = getColumnIndexOrThrow(cursor, "ad_searchprovinceid")
                val provinceDisplayNameIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchprovincedisplayValue")
                val provinceFriendlyNameIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchprovincefriendlyName")
                val provinceShortDisplayNameIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchprovinceshortDisplayValue")
                val townIdIndex = getColumnIndexOrThrow(cursor, "ad_searchtownid")
                val townDisplayNameIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchtowndisplayValue")
                val townFriendlyNameIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchtownfriendlyName")
                val townHasZonesIndex = getColumnIndexOrThrow(cursor, "ad_searchtownhasZones")
                val zoneIdIndex = getColumnIndexOrThrow(cursor, "ad_searchzoneid")
                val zoneDisplayNameIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchzonedisplayValue")
                // The radius center sits one level deeper, so its latitude is ad_search plus
                // radiusDistance plus center plus latitude, giving
                // ad_searchradiusDistancecenterlatitude.
                val radiusDistanceMetersIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchradiusDistancemetersDistance")
                val radiusDistanceDescriptionIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchradiusDistancedescription")
                val radiusDistanceCenterLatitudeIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchradiusDistancecenterlatitude")
                val radiusDistanceCenterLongitudeIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchradiusDistancecenterlongitude")
                val radiusDistanceCenterPostalCodeIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchradiusDistancecenterpostalCode")
                val radiusDistanceCenterStreetIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchradiusDistancecenterstreet")
                val radiusDistanceCenterCityIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchradiusDistancecentercity")
                val radiusDistanceCenterRegionIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchradiusDistancecenterregion")
                val radiusDistanceCenterCountryIndex =
                    getColumnIndexOrThrow(cursor, "ad_searchradiusDistancecentercountry")
                // Presized to the matched row count so adding each row never makes the list grow
                // its storage.
                val result = ArrayList<SavedAdSearchEntity>(cursor.count)
                // The cursor starts before the first row, so the loop visits each row once and
                // does not run at all on an empty result.
                while (cursor.moveToNext()) {
                    val id: String
                    id = cursor.getString(indexId)
                    val adSearchHashCode: Int
                    adSearchHashCode = cursor.getInt(adSearchHashCodeIndex)
                    val createdDate: Long
                    // Both dates are read as Long integers exactly as stored; updatedDate is the
                    // same column the SQL sorts on.
                    createdDate = cursor.getLong(createdDateIndex)
                    val updatedDate: Long
                    updatedDate = cursor.getLong(updatedDateIndex)
                    val deleted: Boolean
                    // SQLite has no boolean type, so flags come back as integers: 0 maps to false
                    // and any other value, such as 1, to true. Given the WHERE clause, deleted is
                    // false for every row returned here.
                    val tmp = cursor.getInt(deletedIndex)
                    deleted = tmp != 0
                    val category: String
                    // category, adType and orderBy are read straight into non-null Strings, with
                    // no isNull check as keyword and userId get.
                    category = cursor.getString(categoryIndex)
                    val adType: String
                    adType = cursor.getString(adTypeIndex)
                    val keyword: String?
                    if (cursor.isNull(keywordIndex)) {
                        keyword = null
                    } else {
                        keyword = cursor.getString(keywordIndex)
                    }
                    val isTitleSearch: Boolean
                    val tmp_1 = cursor.getInt(titleIndex)
                    isTitleSearch = tmp_1 != 0
                    val userId: String?
                    if (cursor.isNull(userIdIndex)) {
                        userId = null
                    } else {
                        userId = cursor.getString(userIdIndex)
                    }
                    val orderBy: String
                    orderBy = cursor.getString(orderByIndex)
                    val booleanFiltersString: String
                    booleanFiltersString = cursor.getString(booleanFiltersIndex)
                    // Each filter group is stored as encoded text in its own column and decoded
                    // once per row, so four decodes run for every saved search read.
                    val booleanSearchFilters = converters.decodeBooleanSearchFilters(booleanFiltersString)
                    val singleFiltersString: String
                    singleFiltersString = cursor.getString(singleFiltersIndex)
                    val singleSearchFilters = converters.decodeSingleSearchFilters(singleFiltersString)
                    val multipleFiltersString: String
                    multipleFiltersString = cursor.getString(multipleFiltersIndex)
                    val multipleSearchFilters = converters.decodeMultipleSearchFilters(multipleFiltersString)
                    val rangeFiltersString: String
                    rangeFiltersString = cursor.getString(rangeFiltersIndex)
                    val rangeSearchFilters = converters.decodeRangeSearchFilters(rangeFiltersString)
                    // An embedded group becomes null only when every one of its columns is NULL;
                    // if any column holds a value, the columns are read and the nested object is
                    // built. For the neighbor group the check spans its own three columns plus the
                    // four of its nested original region, seven in all.
                    val neighbor = if (cursor.isNull(neighborIdIndex) && cursor.isNull(
                            neighborDisplayNameIndex,
                        ) && cursor.isNull(neighborFriendlyNameIndex) && cursor.isNull(
                            originalRegionIdIndex,
                        ) && cursor.isNull(originalRegionDisplayNameIndex) && cursor.isNull(
                            originalRegionFriendlyNameIndex,
                        ) && cursor.isNull(originalRegionNeighborRegionsIdIndex)
                    ) {
                        null
                    } else {
                        val neighborId: String = cursor.getString(neighborIdIndex)
                        val neighborDisplayName: String = cursor.getString(neighborDisplayNameIndex)
                        val neighborFriendlyName: String = cursor.getString(neighborFriendlyNameIndex)
                        val originalRegionId: String = cursor.getString(originalRegionIdIndex)
                        val originalRegionDisplayName: String =
                            cursor.getString(originalRegionDisplayNameIndex)
                        val originalRegionFriendlyName: String =
                            cursor.getString(originalRegionFriendlyNameIndex)
                        // Inside a built region, neighborRegionsId is the one optional field, so
                        // it keeps its own null check even once the group is known to be present.
                        val originalRegionNeighborRegionsId: String?
                        if (cursor.isNull(originalRegionNeighborRegionsIdIndex)) {
                            originalRegionNeighborRegionsId = null
                        } else {
                            originalRegionNeighborRegionsId =
                                cursor.getString(originalRegionNeighborRegionsIdIndex)
                        }
                        // The original region is built first because NeighborRegionsEntity takes
                        // it as its last constructor argument.
                        val originalRegion = RegionEntity(
                            originalRegionId, originalRegionDisplayName,
                            originalRegionFriendlyName, originalRegionNeighborRegionsId
                        )
                        NeighborRegionsEntity(
                            neighborId, neighborDisplayName,
                            neighborFriendlyName, originalRegion
                        )
                    }
                    // Same all-NULL rule as the neighbor group, here over the region's four
                    // columns, with neighborRegionsId again the only field read as nullable.
                    val region = if (cursor.isNull(regionIdIndex) && cursor.isNull(
                            regionDisplayNameIndex,
                        ) && cursor.isNull(regionFriendlyNameIndex) && cursor.isNull(
                            regionNeighborRegionsIdIndex,
                        )
                    ) {
                        null
                    } else {
                        val regionId: String = cursor.getString(regionIdIndex)
                        val regionDisplayName: String = cursor.getString(regionDisplayNameIndex)
                        val regionFriendlyName: String = cursor.getString(regionFriendlyNameIndex)
                        val regionNeighborRegionsId: String?
                        if (cursor.isNull(regionNeighborRegionsIdIndex)) {
                            regionNeighborRegionsId = null
                        } else {
                            regionNeighborRegionsId =
                                cursor.getString(regionNeighborRegionsIdIndex)
                        }
                        RegionEntity(
                            regionId, regionDisplayName,
                            regionFriendlyName, regionNeighborRegionsId
                        )
                    }
                    // Province uses the all-NULL rule over four columns and, once built, reads all
                    // four as non-null Strings, the short display value included.
                    val province = if (cursor.isNull(provinceIdIndex) && cursor.isNull(
                            provinceDisplayNameIndex,
                        ) && cursor.isNull(provinceFriendlyNameIndex) && cursor.isNull(
                            provinceShortDisplayNameIndex,
                        )
                    ) {
                        null
                    } else {
                        val provinceId: String = cursor.getString(provinceIdIndex)
                        val provinceDisplayName: String = cursor.getString(provinceDisplayNameIndex)
                        val provinceFriendlyName: String = cursor.getString(provinceFriendlyNameIndex)
                        val provinceShortDisplayName: String =
                            cursor.getString(provinceShortDisplayNameIndex)
                        ProvinceEntity(
                            provinceId, provinceDisplayName,
                            provinceFriendlyName, provinceShortDisplayName
                        )
                    }
                    // Town uses the all-NULL rule over four columns; its hasZones integer becomes
                    // a Boolean the same way as deleted, so 0 gives false and 1 gives true.
                    val town = if (cursor.isNull(townIdIndex) && cursor.isNull(
                            townDisplayNameIndex,
                        ) && cursor.isNull(townFriendlyNameIndex) && cursor.isNull(townHasZonesIndex)
                    ) {
                        null
                    } else {
                        val townId: String = cursor.getString(townIdIndex)
                        val townDisplayName: String = cursor.getString(townDisplayNameIndex)
                        val townFriendlyName: String = cursor.getString(townFriendlyNameIndex)
                        val townHasZones: Boolean
                        val tmp_2 = cursor.getInt(townHasZonesIndex)
                        townHasZones = tmp_2 != 0
                        TownEntity(
                            townId, townDisplayName,
                            townFriendlyName, townHasZones
                        )
                    }
                    // Zone has just two columns, id and display value, and is null only when both
                    // are NULL.
                    val zone = if (cursor.isNull(zoneIdIndex) && cursor.isNull(zoneDisplayNameIndex)) {
                        null
                    } else {
                        val zoneId: String = cursor.getString(zoneIdIndex)
                        val zoneDisplayName: String = cursor.getString(zoneDisplayNameIndex)
                        ZoneEntity(zoneId, zoneDisplayName)
                    }
                    // Radius is null only when all nine columns are NULL: two of its own, meters
                    // and description, and seven of its center.
                    val radiusDistance = if (cursor.isNull(radiusDistanceMetersIndex) && cursor.isNull(
                            radiusDistanceDescriptionIndex,
                        ) && cursor.isNull(radiusDistanceCenterLatitudeIndex) && cursor.isNull(
                            radiusDistanceCenterLongitudeIndex,
                        ) && cursor.isNull(radiusDistanceCenterPostalCodeIndex) && cursor.isNull(
                            radiusDistanceCenterStreetIndex,
                        ) && cursor.isNull(radiusDistanceCenterCityIndex) && cursor.isNull(
                            radiusDistanceCenterRegionIndex,
                        ) && cursor.isNull(radiusDistanceCenterCountryIndex)
                    ) {
                        null
                    } else {
                        val metersDistance: Int
                        metersDistance = cursor.getInt(radiusDistanceMetersIndex)
                        val distanceDescription: String
                        distanceDescription = cursor.getString(radiusDistanceDescriptionIndex)
                        val centerLatitude: Float
                        // Latitude and longitude are read as Float, so only about seven
                        // significant digits survive: a stored 45.46421 keeps its digits, while
                        // further decimal places are rounded away.
                        centerLatitude = cursor.getFloat(radiusDistanceCenterLatitudeIndex)
                        val centerLongitude: Float
                        centerLongitude = cursor.getFloat(radiusDistanceCenterLongitudeIndex)
                        val centerPostalCode: String
                        centerPostalCode = cursor.getString(radiusDistanceCenterPostalCodeIndex)
                        val centerStreet: String
                        centerStreet = cursor.getString(radiusDistanceCenterStreetIndex)
                        val centerCity: String
                        centerCity = cursor.getString(radiusDistanceCenterCityIndex)
                        val centerRegion: String
                        centerRegion = cursor.getString(radiusDistanceCenterRegionIndex)
                        val centerCountry: String
                        centerCountry = cursor.getString(radiusDistanceCenterCountryIndex)
                        // The center is assembled first because RadiusDistanceEntity takes it as
                        // its first argument, ahead of the meters and the description.
                        val center = RadiusCenterEntity(
                            centerLatitude, centerLongitude,
                            centerPostalCode, centerStreet, centerCity, centerRegion, centerCountry
                        )
                        RadiusDistanceEntity(
                            center,
                            metersDistance,
                            distanceDescription
                        )
                    }
                    // Arguments are positional, so their order must match the AdSearchEntity
                    // constructor exactly; swapping two String fields such as category and adType
                    // would still compile and put values in the wrong fields.
                    val _item =
                        AdSearchEntity(
                            category,
                            adType,
                            keyword,
                            isTitleSearch,
                            userId,
                            orderBy,
                            neighbor,
                            region,
                            province,
                            town,
                            zone,
                            radiusDistance,
                            booleanSearchFilters,
                            singleSearchFilters,
                            multipleSearchFilters,
                            rangeSearchFilters
                        )
                    // Wraps the rebuilt search with the row's bookkeeping columns; the hash code
                    // passed in is the stored column value, not one recomputed from the rebuilt
                    // search.
                    val item = SavedAdSearchEntity(
                        id,
                        _item,
                        adSearchHashCode,
                        createdDate,
                        updatedDate,
                        deleted
                    )
                    result.add(item)
                }
                result
            } finally {
                // Closing the cursor and releasing the statement sit in finally, so both run even
                // when a column lookup or a filter decode throws partway through.
                cursor.close()
                statement.release()
            }
        }
    }

    /**
     * Builds a Flow without running anything yet; the query runs when the flow is collected and
     * again each time Room reports a write to SavedAdSearchEntity, and every run emits the
     * complete list.
     */
    override fun getAllFlow(): Flow<List<SavedAdSearchEntity>> {
        val sql = "SELECT * FROM SavedAdSearchEntity WHERE deleted == 0 ORDER BY updatedDate DESC"
        // Acquired once when the flow is built, not per emission, so every re-run of the callable
        // binds nothing new and reuses this same statement.
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        // The false flag keeps each re-query out of a transaction, on Room's query dispatcher.
        return CoroutinesRoom.createFlow(
            database,
            false,
            arrayOf("SavedAdSearchEntity"),
            object : Callable<List<SavedAdSearchEntity>> {
                // Each call opens a new cursor and rebuilds the whole list from scratch, mapping
                // rows exactly as getAllList does.
                override fun call(): List<SavedAdSearchEntity> {
                    val cursor = query(database, statement, false, null)
                    try {
                        // Column indexes are looked up again on every emission because each call
                        // works on a new cursor.
                        val indexId = getColumnIndexOrThrow(cursor, "id")
                        val adSearchHashCodeIndex =
                            getColumnIndexOrThrow(cursor, "ad_search_hash_code")
                        val createdDateIndex = getColumnIndexOrThrow(cursor, "createdDate")
                        val updatedDateIndex = getColumnIndexOrThrow(cursor, "updatedDate")
                        val deletedIndex = getColumnIndexOrThrow(cursor, "deleted")
                        val categoryIndex = getColumnIndexOrThrow(cursor, "ad_searchcategories")
                        val adTypeIndex = getColumnIndexOrThrow(cursor, "ad_searchadType")
                        val keywordIndex = getColumnIndexOrThrow(cursor, "ad_searchkeyword")
                        val titleIndex = getColumnIndexOrThrow(cursor, "ad_searchisTitleSearch")
                        val userIdIndex = getColumnIndexOrThrow(cursor, "ad_searchuserId")
                        val orderByIndex = getColumnIndexOrThrow(cursor, "ad_searchorderBy")
                        val booleanFiltersIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchbooleanSearchFilters")
                        val singleFiltersIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchsingleSearchFilters")
                        val multipleFiltersIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchmultipleSearchFilters")
                        val rangeFiltersIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchrangeSearchFilters")
                        val neighborIdIndex = getColumnIndexOrThrow(cursor, "ad_searchneighborid")
                        val neighborDisplayNameIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchneighbordisplayValue")
                        val neighborFriendlyNameIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchneighborfriendlyName")
                        val originalRegionIdIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchneighbororiginal_regionid")
                        val originalRegionDisplayNameIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchneighbororiginal_regiondisplayValue")
                        val originalRegionFriendlyNameIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchneighbororiginal_regionfriendlyName")
                        val originalRegionNeighborRegionsIdIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchneighbororiginal_regionneighborRegionsId")
                        val regionIdIndex = getColumnIndexOrThrow(cursor, "ad_searchregionid")
                        val regionDisplayNameIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchregiondisplayValue")
                        val regionFriendlyNameIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchregionfriendlyName")
                        val regionNeighborRegionsIdIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchregionneighborRegionsId")
                        val provinceIdIndex = getColumnIndexOrThrow(cursor, "ad_searchprovinceid")
                        val provinceDisplayNameIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchprovincedisplayValue")
                        val provinceFriendlyNameIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchprovincefriendlyName")
                        val provinceShortDisplayNameIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchprovinceshortDisplayValue")
                        val townIdIndex = getColumnIndexOrThrow(cursor, "ad_searchtownid")
                        val townDisplayNameIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchtowndisplayValue")
                        val townFriendlyNameIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchtownfriendlyName")
                        val townHasZonesIndex = getColumnIndexOrThrow(cursor, "ad_searchtownhasZones")
                        val zoneIdIndex = getColumnIndexOrThrow(cursor, "ad_searchzoneid")
                        val zoneDisplayNameIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchzonedisplayValue")
                        val radiusDistanceMetersIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchradiusDistancemetersDistance")
                        val radiusDistanceDescriptionIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchradiusDistancedescription")
                        val radiusDistanceCenterLatitudeIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchradiusDistancecenterlatitude")
                        val radiusDistanceCenterLongitudeIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchradiusDistancecenterlongitude")
                        val radiusDistanceCenterPostalCodeIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchradiusDistancecenterpostalCode")
                        val radiusDistanceCenterStreetIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchradiusDistancecenterstreet")
                        val radiusDistanceCenterCityIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchradiusDistancecentercity")
                        val radiusDistanceCenterRegionIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchradiusDistancecenterregion")
                        val radiusDistanceCenterCountryIndex =
                            getColumnIndexOrThrow(cursor, "ad_searchradiusDistancecentercountry")
                        val result = ArrayList<SavedAdSearchEntity>(cursor.count)
                        // An empty table still produces an emission, an empty list, rather than
                        // skipping it.
                        while (cursor.moveToNext()) {
                            val id: String
                            id = cursor.getString(indexId)
                            val adSearchHashCode: Int
                            adSearchHashCode = cursor.getInt(adSearchHashCodeIndex)
                            val createdDate: Long
                            createdDate = cursor.getLong(createdDateIndex)
                            val updatedDate: Long
                            updatedDate = cursor.getLong(updatedDateIndex)
                            val deleted: Boolean
                            val tmp = cursor.getInt(deletedIndex)
                            deleted = tmp != 0
                            val category: String
                            category = cursor.getString(categoryIndex)
                            val adType: String
                            adType = cursor.getString(adTypeIndex)
                            val keyword: String?
                            if (cursor.isNull(keywordIndex)) {
                                keyword = null
                            } else {
                                keyword = cursor.getString(keywordIndex)
                            }
                            val isTitleSearch: Boolean
                            val tmp_1 = cursor.getInt(titleIndex)
                            isTitleSearch = tmp_1 != 0
                            val userId: String?
                            if (cursor.isNull(userIdIndex)) {
                                userId = null
                            } else {
                                userId = cursor.getString(userIdIndex)
                            }
                            val orderBy: String
                            orderBy = cursor.getString(orderByIndex)
                            val booleanFiltersString: String
                            booleanFiltersString = cursor.getString(booleanFiltersIndex)
                            val booleanSearchFilters = converters.decodeBooleanSearchFilters(booleanFiltersString)
                            val singleFiltersString: String
                            singleFiltersString = cursor.getString(singleFiltersIndex)
                            val singleSearchFilters = converters.decodeSingleSearchFilters(singleFiltersString)
                            val multipleFiltersString: String
                            multipleFiltersString = cursor.getString(multipleFiltersIndex)
                            val multipleSearchFilters = converters.decodeMultipleSearchFilters(multipleFiltersString)
                            val rangeFiltersString: String
                            rangeFiltersString = cursor.getString(rangeFiltersIndex)
                            val rangeSearchFilters = converters.decodeRangeSearchFilters(rangeFiltersString)
                            val neighbor = if (cursor.isNull(neighborIdIndex) && cursor.isNull(
                                    neighborDisplayNameIndex,
                                ) && cursor.isNull(neighborFriendlyNameIndex) && cursor.isNull(
                                    originalRegionIdIndex,
                                ) && cursor.isNull(originalRegionDisplayNameIndex) && cursor.isNull(
                                    originalRegionFriendlyNameIndex,
                                ) && cursor.isNull(originalRegionNeighborRegionsIdIndex)
                            ) {
                                null
                            } else {
                                val neighborId: String = cursor.getString(neighborIdIndex)
                                val neighborDisplayName: String = cursor.getString(neighborDisplayNameIndex)
                                val neighborFriendlyName: String = cursor.getString(neighborFriendlyNameIndex)
                                val originalRegionId: String = cursor.getString(originalRegionIdIndex)
                                val originalRegionDisplayName: String =
                                    cursor.getString(originalRegionDisplayNameIndex)
                                val originalRegionFriendlyName: String =
                                    cursor.getString(originalRegionFriendlyNameIndex)
                                val originalRegionNeighborRegionsId: String?
                                if (cursor.isNull(originalRegionNeighborRegionsIdIndex)) {
                                    originalRegionNeighborRegionsId = null
                                } else {
                                    originalRegionNeighborRegionsId =
                                        cursor.getString(originalRegionNeighborRegionsIdIndex)
                                }
                                val originalRegion = RegionEntity(
                                    originalRegionId, originalRegionDisplayName,
                                    originalRegionFriendlyName, originalRegionNeighborRegionsId
                                )
                                NeighborRegionsEntity(
                                    neighborId, neighborDisplayName,
                                    neighborFriendlyName, originalRegion
                                )
                            }
                            val region = if (cursor.isNull(regionIdIndex) && cursor.isNull(
                                    regionDisplayNameIndex,
                                ) && cursor.isNull(regionFriendlyNameIndex) && cursor.isNull(
                                    regionNeighborRegionsIdIndex,
                                )
                            ) {
                                null
                            } else {
                                val regionId: String = cursor.getString(regionIdIndex)
                                val regionDisplayName: String = cursor.getString(regionDisplayNameIndex)
                                val regionFriendlyName: String = cursor.getString(regionFriendlyNameIndex)
                                val regionNeighborRegionsId: String?
                                if (cursor.isNull(regionNeighborRegionsIdIndex)) {
                                    regionNeighborRegionsId = null
                                } else {
                                    regionNeighborRegionsId =
                                        cursor.getString(regionNeighborRegionsIdIndex)
                                }
                                RegionEntity(
                                    regionId, regionDisplayName,
                                    regionFriendlyName, regionNeighborRegionsId
                                )
                            }
                            val province = if (cursor.isNull(provinceIdIndex) && cursor.isNull(
                                    provinceDisplayNameIndex,
                                ) && cursor.isNull(provinceFriendlyNameIndex) && cursor.isNull(
                                    provinceShortDisplayNameIndex,
                                )
                            ) {
                                null
                            } else {
                                val provinceId: String = cursor.getString(provinceIdIndex)
                                val provinceDisplayName: String = cursor.getString(provinceDisplayNameIndex)
                                val provinceFriendlyName: String = cursor.getString(provinceFriendlyNameIndex)
                                val provinceShortDisplayName: String =
                                    cursor.getString(provinceShortDisplayNameIndex)
                                ProvinceEntity(
                                    provinceId, provinceDisplayName,
                                    provinceFriendlyName, provinceShortDisplayName
                                )
                            }
                            val town = if (cursor.isNull(townIdIndex) && cursor.isNull(
                                    townDisplayNameIndex,
                                ) && cursor.isNull(townFriendlyNameIndex) && cursor.isNull(townHasZonesIndex)
                            ) {
                                null
                            } else {
                                val townId: String = cursor.getString(townIdIndex)
                                val townDisplayName: String = cursor.getString(townDisplayNameIndex)
                                val townFriendlyName: String = cursor.getString(townFriendlyNameIndex)
                                val townHasZones: Boolean
                                val tmp_2 = cursor.getInt(townHasZonesIndex)
                                townHasZones = tmp_2 != 0
                                TownEntity(
                                    townId, townDisplayName,
                                    townFriendlyName, townHasZones
                                )
                            }
                            val zone = if (cursor.isNull(zoneIdIndex) && cursor.isNull(zoneDisplayNameIndex)) {
                                null
                            } else {
                                val zoneId: String = cursor.getString(zoneIdIndex)
                                val zoneDisplayName: String = cursor.getString(zoneDisplayNameIndex)
                                ZoneEntity(zoneId, zoneDisplayName)
                            }
                            val radiusDistance = if (cursor.isNull(radiusDistanceMetersIndex) && cursor.isNull(
                                    radiusDistanceDescriptionIndex,
                                ) && cursor.isNull(radiusDistanceCenterLatitudeIndex) && cursor.isNull(
                                    radiusDistanceCenterLongitudeIndex,
                                ) && cursor.isNull(radiusDistanceCenterPostalCodeIndex) && cursor.isNull(
                                    radiusDistanceCenterStreetIndex,
                                ) && cursor.isNull(radiusDistanceCenterCityIndex) && cursor.isNull(
                                    radiusDistanceCenterRegionIndex,
                                ) && cursor.isNull(radiusDistanceCenterCountryIndex)
                            ) {
                                null
                            } else {
                                val metersDistance: Int
                                metersDistance = cursor.getInt(radiusDistanceMetersIndex)
                                val distanceDescription: String
                                distanceDescription = cursor.getString(radiusDistanceDescriptionIndex)
                                val centerLatitude: Float
                                centerLatitude = cursor.getFloat(radiusDistanceCenterLatitudeIndex)
                                val centerLongitude: Float
                                centerLongitude = cursor.getFloat(radiusDistanceCenterLongitudeIndex)
                                val centerPostalCode: String
                                centerPostalCode = cursor.getString(radiusDistanceCenterPostalCodeIndex)
                                val centerStreet: String
                                centerStreet = cursor.getString(radiusDistanceCenterStreetIndex)
                                val centerCity: String
                                centerCity = cursor.getString(radiusDistanceCenterCityIndex)
                                val centerRegion: String
                                centerRegion = cursor.getString(radiusDistanceCenterRegionIndex)
                                val centerCountry: String
                                centerCountry = cursor.getString(radiusDistanceCenterCountryIndex)
                                val center = RadiusCenterEntity(
                                    centerLatitude, centerLongitude,
                                    centerPostalCode, centerStreet, centerCity, centerRegion, centerCountry
                                )
                                RadiusDistanceEntity(
                                    center,
                                    metersDistance,
                                    distanceDescription
                                )
                            }
                            val _item =
                                AdSearchEntity(
                                    category,
                                    adType,
                                    keyword,
                                    isTitleSearch,
                                    userId,
                                    orderBy,
                                    neighbor,
                                    region,
                                    province,
                                    town,
                                    zone,
                                    radiusDistance,
                                    booleanSearchFilters,
                                    singleSearchFilters,
                                    multipleSearchFilters,
                                    rangeSearchFilters
                                )
                            val item = SavedAdSearchEntity(
                                id,
                                _item,
                                adSearchHashCode,
                                createdDate,
                                updatedDate,
                                deleted
                            )
                            result.add(item)
                        }
                        return result
                    } finally {
                        cursor.close()
                    }
                }

                // The query is shared by every emission of the flow, so it is released only with the callable.
                protected fun finalize() {
                    statement.release()
                }
            },
        )
    }

    /**
     * Looks up one row by id, with deleted rows filtered out in SQL so a soft-deleted id is
     * treated like an unknown one. The bound statement is handed to LoadSavedSearchCallable
     * together with this dao, and turning the cursor into an entity happens there.
     */
    override suspend fun getById(id: String): SavedAdSearchEntity? {
        // LIMIT 1 caps the result at one row; with no ORDER BY, which row comes back if several
        // shared an id is left to SQLite.
        val sql = "SELECT * FROM SavedAdSearchEntity WHERE id == ? AND deleted == 0 LIMIT 1"
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        // Bind indices are 1-based, so index 1 fills the single ? in the SQL.
        statement.bindString(1, id)
        return CoroutinesRoom.execute(
            database,
            false,
            createCancellationSignal(),
            LoadSavedSearchCallable(this, statement),
        )
    }

    /**
     * Answers whether at least one row with deleted 0 stores the given hash code, reading a single
     * integer and building no entity.
     */
    override suspend fun existsByHashCode(adSearchHashCode: Int): Boolean {
        val sql =
            "SELECT EXISTS(SELECT 1 FROM SavedAdSearchEntity WHERE ad_search_hash_code == ? AND deleted == 0)"
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        // The Int is widened to Long for binding with its sign kept, so -5 binds as -5 and matches
        // a stored -5.
        statement.bindLong(1, adSearchHashCode.toLong())
        return CoroutinesRoom.execute(
            database,
            false,
            createCancellationSignal(),
        ) {
            // The cursor has one column, at index 0, holding the EXISTS result.
            val cursor = query(database, statement, false, null)
            try {
                val result: Boolean
                // EXISTS yields exactly one row holding 0 or 1, so the first branch is the normal
                // path; the else only covers an empty cursor and answers false.
                if (cursor.moveToFirst()) {
                    val `tmp`: Int
                    `tmp` = cursor.getInt(0)
                    result = `tmp` != 0
                } else {
                    result = false
                }
                result
            } finally {
                cursor.close()
                // Both cleanups sit in finally, so the statement is released even if reading the
                // cursor throws.
                statement.release()
            }
        }
    }

    /**
     * Runs the prebuilt statement with id as its only argument on Room's transaction dispatcher,
     * inside an explicit transaction. If the update throws, setTransactionSuccessful is skipped
     * and endTransaction rolls the change back; either way the outer finally returns the
     * statement.
     */
    override suspend fun markDeleted(id: String) {
        CoroutinesRoom.execute(
            database,
            true,
        ) {
            val stmt = deleteByIdStatement.acquire()
            stmt.bindString(1, id)
            try {
                database.beginTransaction()
                try {
                    // The count of changed rows that executeUpdateDelete returns is ignored, so an
                    // id with no matching row is not treated as an error.
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteByIdStatement.release(stmt)
            }
        }
    }

    /**
     * Removes rows outright with DELETE, not by flag, for every id in the array, so rows are
     * deleted whether their deleted column is 0 or not.
     */
    override suspend fun deleteByIds(ids: Array<String>) {
        CoroutinesRoom.execute(
            database,
            true,
        ) {
            val stringBuilder = newStringBuilder()
            stringBuilder.append("DELETE FROM SavedAdSearchEntity WHERE id IN (")
            // Adds one ? per id, separated by commas: three ids give id IN (?,?,?), and an empty
            // array gives IN (), which matches nothing. Each id takes one bound parameter, so the
            // array length is bounded by SQLite's limit on host parameters.
            appendPlaceholders(stringBuilder, ids.size)
            stringBuilder.append(")")
            // Compiled fresh on every call because the SQL text depends on ids.size.
            val _stmt = database.compileStatement(stringBuilder.toString())
            var _argIndex = 1
            // Binds in array order starting at 1, so the i-th id fills the i-th placeholder; a
            // repeated id just matches the same row twice.
            for (item in ids) {
                _stmt.bindString(_argIndex, item)
                _argIndex++
            }
            // The deletion runs in its own transaction, so it either completes in full or is
            // rolled back by endTransaction if the statement throws.
            database.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Keeps only the rows whose id is in the list and hard-deletes every other row, including rows
     * already marked deleted, since the SQL has no deleted filter.
     */
    override suspend fun deleteNotIn(ids: List<String>) {
        CoroutinesRoom.execute(
            database,
            true,
        ) {
            val stringBuilder = newStringBuilder()
            stringBuilder.append("DELETE FROM SavedAdSearchEntity WHERE id NOT IN (")
            val set = ids
            val size = set.size
            // With an empty list the SQL becomes NOT IN (), which SQLite accepts and treats as
            // true for every row, so every row is removed.
            appendPlaceholders(stringBuilder, size)
            stringBuilder.append(")")
            val _stmt = database.compileStatement(stringBuilder.toString())
            var _argIndex = 1
            // Binds ids in list order from index 1, matching the placeholders just appended.
            set.forEach {
                _stmt.bindString(_argIndex, it)
                _argIndex++
            }
            database.beginTransaction()
            try {
                // Same transaction handling as deleteByIds: an exception skips
                // setTransactionSuccessful, and endTransaction then rolls the deletion back.
                _stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Runs the prebuilt delete-all statement with nothing bound, inside its own transaction on
     * Room's transaction dispatcher.
     */
    override suspend fun deleteAll() {
        CoroutinesRoom.execute(
            database,
            true,
        ) {
            // Acquired before the outer try, so the finally block that releases it covers both the
            // transaction and the update.
            val _stmt = deleteAllStatement.acquire()
            try {
                database.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteAllStatement.release(_stmt)
            }
        }
    }

    /**
     * Mirrors markDeleted with the restore statement: the id is bound at index 1, the update runs
     * in its own transaction, and the statement is released in the outer finally.
     */
    override suspend fun restore(id: String) {
        CoroutinesRoom.execute(
            database,
            true,
        ) {
            val stmt = restoreByIdStatement.acquire()
            stmt.bindString(1, id)
            try {
                database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                restoreByIdStatement.release(stmt)
            }
        }
    }

    /**
     * Updates every entity in the array through the adapter inside one transaction. If any element
     * fails, setTransactionSuccessful is skipped and endTransaction rolls back the whole batch, so
     * no part of it stays applied.
     */
    override suspend fun updateAll(savedAdSearch: Array<SavedAdSearchEntity>) {
        CoroutinesRoom.execute(
            database,
            true,
        ) {
            database.beginTransaction()
            try {
                // The adapter works through the array inside the transaction opened above, so all
                // updates commit together.
                updateAdapter.handleMultiple(savedAdSearch)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }
}
