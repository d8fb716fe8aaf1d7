/*
 * Stores, removes and reads favorite ads in the Room database behind the FavoritesDao contract.
 * Writes run through CoroutinesRoom.execute with the transaction flag set: deleteByUrn drives a
 * shared delete statement itself, while deleteAll and insertAll hand this DAO to helper callables.
 * existsByUrn runs a one-off COUNT query that the caller can cancel. observeAll returns a Flow
 * that re-runs SELECT * whenever Room reports the FavoriteEntity table as changed, and maps each
 * row into a FavoriteEntity wrapping a nested ListingAdEntity. truncateAndInsert runs the parent's
 * version inside one withTransaction block, so its writes commit or roll back together.
 */
package it.subito.database.favorites

import app.ads.database.AdFeatureEntity
import app.ads.database.AdTalviTecVisibilityEntity
import app.ads.database.ListingAdEntity
import app.ads.database.ListingAdEntityTypeConverters
import app.ads.database.MapDataEntity
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import it.subito.database.SubitoRoomDatabase_Impl
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app.ads.location.NeighborRegionsEntity
import app.ads.location.ProvinceEntity
import app.ads.location.RadiusCenterEntity
import app.ads.location.RadiusDistanceEntity
import app.ads.location.RegionEntity
import app.ads.location.TownEntity
import app.ads.location.ZoneEntity

@Suppress("ktlint")
class FavoriteDaoImpl(val database: SubitoRoomDatabase_Impl) : FavoritesDao() {
    /**
     * ListingAdEntityTypeConverters is referenced without a constructor call, so every DAO shares
     * the one object; observeAll uses it to turn the stored ad_images text back into an image
     * list. It is internal, so helpers in the same module can reach it as well.
     */
    internal val converters = ListingAdEntityTypeConverters

    /**
     * Built with both this DAO and the database. It is not private, so code holding this DAO, such
     * as the insert callable below, can reach it.
     */
    val insertionAdapter: EntityInsertionAdapter<FavoriteEntity> = FavoriteEntityInsertionAdapter(this, database)
    /**
     * A single shared statement that is reused across calls: each use must acquire it, bind it and
     * then release it, or later callers cannot reuse it.
     */
    private val deleteStatement: SharedSQLiteStatement = DeleteFavoriteByUrnStatement(database)
    /**
     * The delete-all counterpart of deleteStatement. It is not private, so the delete-all
     * callable, which is given this DAO, can reach it.
     */
    val clearStatement: SharedSQLiteStatement = DeleteAllFavoritesStatement(database)

    /**
     * Removes the favorite whose ad_urn equals urn. If no row matches, the update changes zero
     * rows and no error is raised, because the returned count is ignored. The Callable runs on
     * Room's executor, and the true flag marks it as a write so Room runs it on its transaction
     * path.
     */
    override suspend fun deleteByUrn(urn: String) {
        return CoroutinesRoom.execute(
            database,
            true,
            object : Callable<Unit> {
                public override fun call() {
                    // The statement is acquired before the outer try, so the finally block only
                    // ever releases a statement that was actually obtained.
                    val stmt: SupportSQLiteStatement = deleteStatement.acquire()
                    // SQLite bind indexes are one-based, so 1 fills the single ? placeholder of
                    // the delete statement.
                    stmt.bindString(1, urn)
                    try {
                        // beginTransaction sits inside the outer try, so the statement is still
                        // released if starting the transaction throws.
                        database.beginTransaction()
                        try {
                            // The number of deleted rows is discarded. deleteByUrn only promises
                            // that a matching row is gone afterwards.
                            stmt.executeUpdateDelete()
                            // This line is reached only if executeUpdateDelete returned normally.
                            // If the delete throws, the flag is never set and endTransaction rolls
                            // the transaction back.
                            database.setTransactionSuccessful()
                        } finally {
                            // Every begin needs a matching end, even on failure. Without it the
                            // database connection would stay inside an open transaction.
                            database.endTransaction()
                        }
                    } finally {
                        // The statement is released last, after the transaction has ended, so the
                        // shared statement goes back for reuse whether the delete succeeded or
                        // failed.
                        deleteStatement.release(stmt)
                    }
                }
            },
        )
    }

    /**
     * The work is done by DeleteAllFavoritesCallable, which receives this DAO. The true flag sends
     * it down the write path, the same as deleteByUrn.
     */
    override suspend fun deleteAll() {
        CoroutinesRoom.execute(
            database,
            true,
            DeleteAllFavoritesCallable(this),
        )
    }

    /**
     * The vararg arrives as an array and is passed to the callable unchanged. Calling insertAll
     * with no arguments still schedules the callable, just with an empty array.
     */
    override suspend fun insertAll(vararg entities: FavoriteEntity) {
        CoroutinesRoom.execute(
            database,
            true,
            InsertFavoritesCallable(this, entities),
        )
    }

    /**
     * Tells whether at least one favorite has ad_urn equal to urn. COUNT always yields exactly one
     * row, even on an empty table, and the > 0 comparison turns it into 0 or 1. For example, two
     * matching rows give COUNT 2, then 2 > 0 gives 1, and that is read as true.
     */
    override suspend fun existsByUrn(urn: String): Boolean {
        val _sql: String = "SELECT COUNT(ad_urn) > 0 FROM FavoriteEntity WHERE ad_urn = ?"
        // Takes a query object from Room's pool with one argument slot. The finally block inside
        // the callable gives it back, so it must not be used after the call returns.
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        val _argIndex: Int = 1
        // The urn is bound as a parameter rather than spliced into the SQL text, so quotes inside
        // a urn cannot change the query.
        _statement.bindString(_argIndex, urn)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        // The false flag marks this as a read, so no transaction is opened. The cancellation
        // signal lets the coroutine abort the query while it is running.
        return androidx.room.CoroutinesRoom.execute(
            database,
            false,
            _cancellationSignal,
            Callable {
                // The false argument asks Room not to copy the cursor, and the signal above is
                // passed to the query so that cancelling the coroutine can interrupt it.
                val _cursor: Cursor = query(database, _statement, false, _cancellationSignal)
                try {
                    // moveToFirst is expected to succeed because COUNT always returns one row. The
                    // else branch covers an empty cursor by reporting false.
                    if (_cursor.moveToFirst()) {
                        // Column 0 holds the boolean comparison as an integer, so any non-zero
                        // value means that at least one row matched.
                        val _result: Boolean = _cursor.getInt(0) != 0
                        _result
                    } else {
                        false
                    }
                } finally {
                    // The cursor is closed before the statement is released. Both steps are in
                    // finally, so they also run when the query fails or is cancelled.
                    _cursor.close()
                    _statement.release()
                }
            },
        )
    }

    /**
     * Returns a cold Flow: each collector gets the current rows, and then a fresh list every time
     * Room invalidates one of the tables listed below. The statement is acquired once here, not
     * inside call, so every re-run of the callable shares the same query object.
     */
    override fun observeAll(): Flow<List<FavoriteEntity>> {
        // The interpolation produces a literal *, so the query is SELECT * FROM FavoriteEntity. It
        // has no ORDER BY, so the order of the list is whatever order SQLite returns the rows in.
        val _sql: String = "SELECT ${"*"} FROM FavoriteEntity"
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        return androidx.room.CoroutinesRoom.createFlow(
            database,
            false,
            arrayOf("FavoriteEntity"),
            object : Callable<List<FavoriteEntity>> {
                override fun call(): List<FavoriteEntity> {
                    // Unlike existsByUrn, no cancellation signal is passed. Each emission runs the
                    // query to completion.
                    val _cursor: Cursor = query(database, _statement, false, null)
                    try {
                        // Column positions are looked up by name once per run instead of once per
                        // row. If a name is missing from the result, getColumnIndexOrThrow throws
                        // and the run fails. Columns of the embedded ad carry the ad_ prefix, and
                        // nested objects add their own prefix, as in ad_zone_id.
                        val _cursorIndexOfDate: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "date")
                        val _cursorIndexOfUrn: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_urn")
                        val _cursorIndexOfAdTypeId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_adTypeId")
                        val _cursorIndexOfCategoryId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_categoryId")
                        val _cursorIndexOfMacrocategoryId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_macrocategoryId")
                        val _cursorIndexOfTitle: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_title")
                        val _cursorIndexOfBody: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_body")
                        val _cursorIndexOfPublicationDateTimestamp: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_publicationDateTimestamp")
                        val _cursorIndexOfImages: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_images")
                        val _cursorIndexOfFeatures: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_features")
                        val _cursorIndexOfWebUrl: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_webUrl")
                        val _cursorIndexOfMobileUrl: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_mobileUrl")
                        val _cursorIndexOfAdvertiserName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_advertiserName")
                        val _cursorIndexOfIsCompany: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_isCompany")
                        val _cursorIndexOfEmail: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_email")
                        val _cursorIndexOfPhone: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_phone")
                        val _cursorIndexOfUserId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_userId")
                        val _cursorIndexOfAdvertiserTypeName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_advertiserTypeName")
                        val _cursorIndexOfAdvertiserProTrxEnabled: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_advertiserProTrxEnabled")
                        val _cursorIndexOfShopId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_shopId")
                        val _cursorIndexOfShopName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_shopName")
                        val _cursorIndexOfZoneId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_zone_id")
                        val _cursorIndexOfZoneDisplayValue: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_zone_displayValue")
                        val _cursorIndexOfTownId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_town_id")
                        val _cursorIndexOfTownDisplayValue: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_town_displayValue")
                        val _cursorIndexOfTownFriendlyName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_town_friendlyName")
                        val _cursorIndexOfTownHasZones: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_town_hasZones")
                        val _cursorIndexOfProvinceId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_province_id")
                        val _cursorIndexOfProvinceDisplayValue: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_province_displayValue")
                        val _cursorIndexOfProvinceFriendlyName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_province_friendlyName")
                        val _cursorIndexOfProvinceShortDisplayValue: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_province_shortDisplayValue")
                        val _cursorIndexOfRegionId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_region_id")
                        val _cursorIndexOfRegionDisplayValue: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_region_displayValue")
                        val _cursorIndexOfRegionFriendlyName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_region_friendlyName")
                        val _cursorIndexOfRegionNeighborRegionsId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_region_neighborRegionsId")
                        val _cursorIndexOfNeighborRegionsId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_neighborRegions_id")
                        val _cursorIndexOfNeighborRegionsDisplayValue: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_neighborRegions_displayValue")
                        val _cursorIndexOfNeighborRegionsFriendlyName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_neighborRegions_friendlyName")
                        val _cursorIndexOfNeighborRegionsOriginalRegionRegionId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_neighborRegions_original_regionid")
                        val _cursorIndexOfNeighborRegionsOriginalRegionRegionDisplayValue: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_neighborRegions_original_regiondisplayValue")
                        val _cursorIndexOfNeighborRegionsOriginalRegionRegionFriendlyName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_neighborRegions_original_regionfriendlyName")
                        val _cursorIndexOfNeighborRegionsOriginalRegionRegionNeighborRegionsId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_neighborRegions_original_regionneighborRegionsId")
                        val _cursorIndexOfMetersDistance: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_radiusDistance_metersDistance")
                        val _cursorIndexOfDescription: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_radiusDistance_description")
                        val _cursorIndexOfCenterLatitude: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_radiusDistance_centerlatitude")
                        val _cursorIndexOfCenterLongitude: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_radiusDistance_centerlongitude")
                        val _cursorIndexOfCenterPostalCode: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_radiusDistance_centerpostalCode")
                        val _cursorIndexOfCenterStreet: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_radiusDistance_centerstreet")
                        val _cursorIndexOfCenterCity: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_radiusDistance_centercity")
                        val _cursorIndexOfCenterRegion: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_radiusDistance_centerregion")
                        val _cursorIndexOfCenterCountry: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_radiusDistance_centercountry")
                        val _cursorIndexOfAddress: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_map_data_address")
                        val _cursorIndexOfLatitude: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_map_data_latitude")
                        val _cursorIndexOfLongitude: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_map_data_longitude")
                        val _cursorIndexOfZoom: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_map_data_zoom")
                        val _cursorIndexOfZip: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_map_data_zip")
                        val _cursorIndexOfGallery: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_visibility_options_gallery")
                        val _cursorIndexOfUrgent: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "ad_visibility_options_urgent")
                        // The list is presized to the row count, so adding the rows does not grow
                        // it again. An empty table yields an empty list, not null.
                        val _result: MutableList<FavoriteEntity> = ArrayList(_cursor.getCount())
                        // A fresh cursor starts before the first row, so moveToNext visits every
                        // row once and stops after the last one.
                        while (_cursor.moveToNext()) {
                            val _item: FavoriteEntity
                            val _tmpDate: Long
                            _tmpDate = _cursor.getLong(_cursorIndexOfDate)
                            val _tmpAd: ListingAdEntity
                            val _tmpUrn: String
                            // Fields declared as non-null String are read with getString directly.
                            // Only the fields declared nullable, such as email, phone and shop,
                            // check isNull first.
                            _tmpUrn = _cursor.getString(_cursorIndexOfUrn)
                            val _tmpAdTypeId: String
                            _tmpAdTypeId = _cursor.getString(_cursorIndexOfAdTypeId)
                            val _tmpCategoryId: String
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId)
                            val _tmpMacrocategoryId: String
                            _tmpMacrocategoryId = _cursor.getString(_cursorIndexOfMacrocategoryId)
                            val _tmpTitle: String
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                            val _tmpBody: String
                            _tmpBody = _cursor.getString(_cursorIndexOfBody)
                            val _tmpPublicationDateTimestamp: Long
                            _tmpPublicationDateTimestamp = _cursor.getLong(_cursorIndexOfPublicationDateTimestamp)
                            val _tmp: String
                            // Images are stored as a single text column and rebuilt into a list by
                            // the shared converters object.
                            _tmp = _cursor.getString(_cursorIndexOfImages)
                            val _tmpImages = converters.toImageList(_tmp)
                            val _tmpFeatures: List<AdFeatureEntity>
                            val _tmp_1: String?
                            _tmp_1 = _cursor.getString(_cursorIndexOfFeatures)
                            // ad_features holds a JSON array decoded with kotlinx Json. A NULL
                            // column becomes an empty list, so callers never see null features.
                            // Text that is not a valid list of AdFeatureEntity makes decoding
                            // throw, which fails the whole emission rather than just this row.
                            _tmpFeatures = if (_tmp_1 != null) {
                                Json.decodeFromString(ListSerializer(AdFeatureEntity.serializer()), _tmp_1)
                            } else {
                                emptyList()
                            }
                            val _tmpWebUrl: String
                            _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl)
                            val _tmpMobileUrl: String
                            _tmpMobileUrl = _cursor.getString(_cursorIndexOfMobileUrl)
                            val _tmpAdvertiserName: String
                            _tmpAdvertiserName = _cursor.getString(_cursorIndexOfAdvertiserName)
                            val _tmpIsCompany: Boolean
                            val _tmp_2: Int
                            // SQLite has no boolean type, so flags are stored as integers: 0 reads
                            // as false and any other value reads as true. For example, 1 gives
                            // true.
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompany)
                            _tmpIsCompany = _tmp_2 != 0
                            val _tmpEmail: String?
                            if (_cursor.isNull(_cursorIndexOfEmail)) {
                                _tmpEmail = null
                            } else {
                                _tmpEmail = _cursor.getString(_cursorIndexOfEmail)
                            }
                            val _tmpPhone: String?
                            if (_cursor.isNull(_cursorIndexOfPhone)) {
                                _tmpPhone = null
                            } else {
                                _tmpPhone = _cursor.getString(_cursorIndexOfPhone)
                            }
                            val _tmpUserId: String
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
                            val _tmpAdvertiserTypeName: String
                            _tmpAdvertiserTypeName = _cursor.getString(_cursorIndexOfAdvertiserTypeName)
                            val _tmpAdvertiserProTrxEnabled: Boolean
                            val _tmp_3: Int
                            _tmp_3 = _cursor.getInt(_cursorIndexOfAdvertiserProTrxEnabled)
                            _tmpAdvertiserProTrxEnabled = _tmp_3 != 0
                            val _tmpShopId: String?
                            if (_cursor.isNull(_cursorIndexOfShopId)) {
                                _tmpShopId = null
                            } else {
                                _tmpShopId = _cursor.getString(_cursorIndexOfShopId)
                            }
                            val _tmpShopName: String?
                            if (_cursor.isNull(_cursorIndexOfShopName)) {
                                _tmpShopName = null
                            } else {
                                _tmpShopName = _cursor.getString(_cursorIndexOfShopName)
                            }
                            // An embedded object is set to null only when all of its columns are
                            // NULL. If even one column has a value, the object is built from
                            // whatever each column holds. For example, a row with ad_zone_id set
                            // and ad_zone_displayValue NULL still produces a ZoneEntity.
                            val _tmpZone: ZoneEntity?
                            if (_cursor.isNull(_cursorIndexOfZoneId) &&
                                _cursor.isNull(_cursorIndexOfZoneDisplayValue)
                            ) {
                                _tmpZone = null
                            } else {
                                _tmpZone = ZoneEntity(
                                    _cursor.getString(_cursorIndexOfZoneId),
                                    _cursor.getString(_cursorIndexOfZoneDisplayValue),
                                )
                            }
                            // Same all-NULL rule across four columns. hasZones is stored as an
                            // integer and turned into a boolean with the same != 0 test as the
                            // other flags.
                            val _tmpTown: TownEntity?
                            if (_cursor.isNull(_cursorIndexOfTownId) &&
                                _cursor.isNull(_cursorIndexOfTownDisplayValue) &&
                                _cursor.isNull(_cursorIndexOfTownFriendlyName) &&
                                _cursor.isNull(_cursorIndexOfTownHasZones)
                            ) {
                                _tmpTown = null
                            } else {
                                _tmpTown = TownEntity(
                                    _cursor.getString(_cursorIndexOfTownId),
                                    _cursor.getString(_cursorIndexOfTownDisplayValue),
                                    _cursor.getString(_cursorIndexOfTownFriendlyName),
                                    _cursor.getInt(_cursorIndexOfTownHasZones) != 0,
                                )
                            }
                            // The province is built from four string columns, which are passed in
                            // column order: id, display value, friendly name and short display
                            // value.
                            val _tmpProvince: ProvinceEntity?
                            if (_cursor.isNull(_cursorIndexOfProvinceId) &&
                                _cursor.isNull(_cursorIndexOfProvinceDisplayValue) &&
                                _cursor.isNull(_cursorIndexOfProvinceFriendlyName) &&
                                _cursor.isNull(_cursorIndexOfProvinceShortDisplayValue)
                            ) {
                                _tmpProvince = null
                            } else {
                                _tmpProvince = ProvinceEntity(
                                    _cursor.getString(_cursorIndexOfProvinceId),
                                    _cursor.getString(_cursorIndexOfProvinceDisplayValue),
                                    _cursor.getString(_cursorIndexOfProvinceFriendlyName),
                                    _cursor.getString(_cursorIndexOfProvinceShortDisplayValue),
                                )
                            }
                            // The region counts as absent only if its neighborRegionsId column is
                            // also NULL. Inside the else branch, that one field is read
                            // null-safely, because a region can exist without it.
                            val _tmpRegion: RegionEntity?
                            if (_cursor.isNull(_cursorIndexOfRegionId) &&
                                _cursor.isNull(_cursorIndexOfRegionDisplayValue) &&
                                _cursor.isNull(_cursorIndexOfRegionFriendlyName) &&
                                _cursor.isNull(_cursorIndexOfRegionNeighborRegionsId)
                            ) {
                                _tmpRegion = null
                            } else {
                                val _tmpNeighborRegionsId: String?
                                if (_cursor.isNull(_cursorIndexOfRegionNeighborRegionsId)) {
                                    _tmpNeighborRegionsId = null
                                } else {
                                    _tmpNeighborRegionsId = _cursor.getString(_cursorIndexOfRegionNeighborRegionsId)
                                }
                                _tmpRegion = RegionEntity(
                                    _cursor.getString(_cursorIndexOfRegionId),
                                    _cursor.getString(_cursorIndexOfRegionDisplayValue),
                                    _cursor.getString(_cursorIndexOfRegionFriendlyName),
                                    _tmpNeighborRegionsId,
                                )
                            }
                            // The neighbor-regions group spans seven columns: three of its own,
                            // plus four for the original region it nests. The nested columns join
                            // the prefix and field name without a separator, as in
                            // ad_neighborRegions_original_regionid.
                            val _tmpNeighborRegions: NeighborRegionsEntity?
                            if (_cursor.isNull(_cursorIndexOfNeighborRegionsId) &&
                                _cursor.isNull(_cursorIndexOfNeighborRegionsDisplayValue) &&
                                _cursor.isNull(_cursorIndexOfNeighborRegionsFriendlyName) &&
                                _cursor.isNull(_cursorIndexOfNeighborRegionsOriginalRegionRegionId) &&
                                _cursor.isNull(_cursorIndexOfNeighborRegionsOriginalRegionRegionDisplayValue) &&
                                _cursor.isNull(_cursorIndexOfNeighborRegionsOriginalRegionRegionFriendlyName) &&
                                _cursor.isNull(_cursorIndexOfNeighborRegionsOriginalRegionRegionNeighborRegionsId)
                            ) {
                                _tmpNeighborRegions = null
                            } else {
                                // The nested original region is non-null once the group exists,
                                // even if all four of its own columns are NULL. Only its
                                // neighborRegionsId is read null-safely.
                                val _tmpOriginalRegion: RegionEntity
                                val _tmpNeighborRegionsOriginalRegionNeighborRegionsId: String?
                                if (_cursor.isNull(_cursorIndexOfNeighborRegionsOriginalRegionRegionNeighborRegionsId)) {
                                    _tmpNeighborRegionsOriginalRegionNeighborRegionsId = null
                                } else {
                                    _tmpNeighborRegionsOriginalRegionNeighborRegionsId = _cursor.getString(_cursorIndexOfNeighborRegionsOriginalRegionRegionNeighborRegionsId)
                                }
                                _tmpOriginalRegion = RegionEntity(
                                    _cursor.getString(_cursorIndexOfNeighborRegionsOriginalRegionRegionId),
                                    _cursor.getString(_cursorIndexOfNeighborRegionsOriginalRegionRegionDisplayValue),
                                    _cursor.getString(_cursorIndexOfNeighborRegionsOriginalRegionRegionFriendlyName),
                                    _tmpNeighborRegionsOriginalRegionNeighborRegionsId,
                                )
                                _tmpNeighborRegions = NeighborRegionsEntity(_cursor.getString(_cursorIndexOfNeighborRegionsId), _cursor.getString(_cursorIndexOfNeighborRegionsDisplayValue), _cursor.getString(_cursorIndexOfNeighborRegionsFriendlyName), _tmpOriginalRegion)
                            }
                            // The radius group covers the distance, the description and seven
                            // center columns. It becomes null only when all nine are NULL.
                            val _tmpRadiusDistance: RadiusDistanceEntity?
                            if (_cursor.isNull(_cursorIndexOfMetersDistance) &&
                                _cursor.isNull(_cursorIndexOfDescription) &&
                                _cursor.isNull(_cursorIndexOfCenterLatitude) &&
                                _cursor.isNull(_cursorIndexOfCenterLongitude) &&
                                _cursor.isNull(_cursorIndexOfCenterPostalCode) &&
                                _cursor.isNull(_cursorIndexOfCenterStreet) &&
                                _cursor.isNull(_cursorIndexOfCenterCity) &&
                                _cursor.isNull(_cursorIndexOfCenterRegion) &&
                                _cursor.isNull(_cursorIndexOfCenterCountry)
                            ) {
                                _tmpRadiusDistance = null
                            } else {
                                val _tmpDistance: Int
                                _tmpDistance = _cursor.getInt(_cursorIndexOfMetersDistance)
                                val _tmpDescription: String
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                                val _tmpCenter: RadiusCenterEntity
                                val _tmpLatitude: Float
                                // The center coordinates are read as Float, whereas MapDataEntity
                                // below stores its coordinates as strings.
                                _tmpLatitude = _cursor.getFloat(_cursorIndexOfCenterLatitude)
                                val _tmpLongitude: Float
                                _tmpLongitude = _cursor.getFloat(_cursorIndexOfCenterLongitude)
                                val _tmpPostalCode: String
                                _tmpPostalCode = _cursor.getString(_cursorIndexOfCenterPostalCode)
                                val _tmpStreet: String
                                _tmpStreet = _cursor.getString(_cursorIndexOfCenterStreet)
                                val _tmpCity: String
                                _tmpCity = _cursor.getString(_cursorIndexOfCenterCity)
                                val _tmpRegion_1: String
                                _tmpRegion_1 = _cursor.getString(_cursorIndexOfCenterRegion)
                                val _tmpCountry: String
                                _tmpCountry = _cursor.getString(_cursorIndexOfCenterCountry)
                                _tmpCenter = RadiusCenterEntity(_tmpLatitude, _tmpLongitude, _tmpPostalCode, _tmpStreet, _tmpCity, _tmpRegion_1, _tmpCountry)
                                // The constructor takes the center first and then the distance and
                                // description, so the argument order differs from the order in
                                // which the columns were read.
                                _tmpRadiusDistance = RadiusDistanceEntity(_tmpCenter, _tmpDistance, _tmpDescription)
                            }
                            // Map data is absent only when all five columns are NULL. Address and
                            // zip are nullable inside it, while latitude, longitude and zoom are
                            // read as non-null strings.
                            val _tmpMapData: MapDataEntity?
                            if (_cursor.isNull(_cursorIndexOfAddress) &&
                                _cursor.isNull(_cursorIndexOfLatitude) &&
                                _cursor.isNull(_cursorIndexOfLongitude) &&
                                _cursor.isNull(_cursorIndexOfZoom) &&
                                _cursor.isNull(_cursorIndexOfZip)
                            ) {
                                _tmpMapData = null
                            } else {
                                val _tmpAddress: String?
                                if (_cursor.isNull(_cursorIndexOfAddress)) {
                                    _tmpAddress = null
                                } else {
                                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress)
                                }
                                val _tmpLatitude_1: String
                                _tmpLatitude_1 = _cursor.getString(_cursorIndexOfLatitude)
                                val _tmpLongitude_1: String
                                _tmpLongitude_1 = _cursor.getString(_cursorIndexOfLongitude)
                                val _tmpZoom: String
                                _tmpZoom = _cursor.getString(_cursorIndexOfZoom)
                                val _tmpZip: String?
                                if (_cursor.isNull(_cursorIndexOfZip)) {
                                    _tmpZip = null
                                } else {
                                    _tmpZip = _cursor.getString(_cursorIndexOfZip)
                                }
                                _tmpMapData = MapDataEntity(_tmpAddress, _tmpLatitude_1, _tmpLongitude_1, _tmpZoom, _tmpZip)
                            }
                            // Both visibility flags are stored as integers. The object is omitted
                            // only when both columns are NULL. Otherwise a NULL flag reads as 0,
                            // which gives false.
                            val _tmpVisibilityOptions: AdTalviTecVisibilityEntity?
                            if (_cursor.isNull(_cursorIndexOfGallery) && _cursor.isNull(_cursorIndexOfUrgent)) {
                                _tmpVisibilityOptions = null
                            } else {
                                val _tmpGallery: Boolean
                                val _tmp_4: Int
                                _tmp_4 = _cursor.getInt(_cursorIndexOfGallery)
                                _tmpGallery = _tmp_4 != 0
                                val _tmpUrgent: Boolean
                                val _tmp_5: Int
                                _tmp_5 = _cursor.getInt(_cursorIndexOfUrgent)
                                _tmpUrgent = _tmp_5 != 0
                                _tmpVisibilityOptions = AdTalviTecVisibilityEntity(_tmpGallery, _tmpUrgent)
                            }
                            // The arguments are positional, so they must follow the
                            // ListingAdEntity constructor's order. The location and visibility
                            // objects go between body and the publication timestamp, not in the
                            // order the columns were read.
                            _tmpAd = ListingAdEntity(_tmpUrn, _tmpAdTypeId, _tmpCategoryId, _tmpMacrocategoryId, _tmpTitle, _tmpBody, _tmpZone, _tmpTown, _tmpProvince, _tmpRegion, _tmpNeighborRegions, _tmpRadiusDistance, _tmpMapData, _tmpVisibilityOptions, _tmpPublicationDateTimestamp, _tmpImages, _tmpFeatures, _tmpWebUrl, _tmpMobileUrl, _tmpAdvertiserName, _tmpIsCompany, _tmpEmail, _tmpPhone, _tmpUserId, _tmpAdvertiserTypeName, _tmpAdvertiserProTrxEnabled, _tmpShopId, _tmpShopName)
                            // The favorite wraps the rebuilt ad together with its own date column,
                            // which is stored apart from the ad_ columns.
                            _item = FavoriteEntity(_tmpAd, _tmpDate)
                            _result.add(_item)
                        }
                        // Each run returns a new list. Room emits it to collectors of the Flow.
                        return _result
                    } finally {
                        // Only the cursor is closed after each run. The statement stays open for
                        // the next invalidation.
                        _cursor.close()
                    }
                }

                // The query is reused on every emission, so it is released only when the callable is collected.
                protected fun finalize() {
                    _statement.release()
                }
            },
        )
    }

    /**
     * Runs the parent FavoritesDao implementation inside one Room transaction, suspending until it
     * commits. If anything inside throws, every write made in the block is rolled back and the
     * exception reaches the caller.
     */
    override suspend fun truncateAndInsert(entities: Array<out FavoriteEntity>) {
        return database.withTransaction { super@FavoriteDaoImpl.truncateAndInsert(entities) }
    }
}
