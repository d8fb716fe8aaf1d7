/*
 * Reads at most one saved search from the database. It runs the query it was given, maps the first
 * row's flat, prefixed columns back into a SavedAdSearchEntity with its nested AdSearchEntity and
 * optional location objects, and returns null when no row comes back. Filter lists stored as
 * strings are decoded through the DAO's converters, the counterpart of the encoding done in
 * SavedSearchInsertionAdapter. The cursor is closed and the query released in a finally block, so
 * an instance serves a single call.
 */
package it.subito.database.savedsearches;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.List;
import java.util.concurrent.Callable;

import app.ads.location.NeighborRegionsEntity;
import app.ads.location.ProvinceEntity;
import app.ads.location.RadiusCenterEntity;
import app.ads.location.RadiusDistanceEntity;
import app.ads.location.RegionEntity;
import app.ads.location.TownEntity;
import app.ads.location.ZoneEntity;

final class LoadSavedSearchCallable implements Callable<SavedAdSearchEntity> {
    /**
     * Source of both the database the query runs on and the type converters used for the four
     * filter columns.
     */
    final SavedAdSearchDaoImpl dao;
    /**
     * Query with its arguments already bound; it is released to Room's pool at the end of call.
     */
    final RoomSQLiteQuery query;

    LoadSavedSearchCallable(SavedAdSearchDaoImpl savedAdSearchDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = savedAdSearchDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    @Nullable
    public final SavedAdSearchEntity call() throws Exception {
        SavedAdSearchDaoImpl dao = this.dao;
        RoomDatabase database = dao.getDatabase();
        RoomSQLiteQuery query = this.query;
        // false tells Room not to copy the result into memory first and null gives no cancellation
        // signal, so the cursor reads straight from the database until it is closed below.
        Cursor cursor = DBUtil.query(database, query, false, null);
        SavedAdSearchEntity result;
        try {
            // Every column index is resolved once by name before any row is read;
            // getColumnIndexOrThrow throws if the query's result lacks a column, so a query
            // selecting fewer columns fails here instead of returning a half-filled entity. The
            // names are the embedded prefixes joined to field names and match the INSERT column
            // list in SavedSearchInsertionAdapter.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int hashCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_search_hash_code");
            int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            int updatedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedDate");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int categoriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchcategories");
            int adTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchadType");
            int keywordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchkeyword");
            int titleSearchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchisTitleSearch");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchuserId");
            int orderByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchorderBy");
            int booleanFiltersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchbooleanSearchFilters");
            int singleFiltersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchsingleSearchFilters");
            int multipleFiltersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchmultipleSearchFilters");
            int rangeFiltersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchrangeSearchFilters");
            int neighborIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchneighborid");
            int neighborDisplayValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchneighbordisplayValue");
            int neighborFriendlyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchneighborfriendlyName");
            int originalRegionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchneighbororiginal_regionid");
            int originalRegionDisplayValueIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    "ad_searchneighbororiginal_regiondisplayValue");
            int originalRegionFriendlyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    "ad_searchneighbororiginal_regionfriendlyName");
            int originalRegionNeighborsIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    "ad_searchneighbororiginal_regionneighborRegionsId");
            int regionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchregionid");
            int regionDisplayValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchregiondisplayValue");
            int regionFriendlyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchregionfriendlyName");
            int regionNeighborsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchregionneighborRegionsId");
            int provinceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchprovinceid");
            int provinceDisplayValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchprovincedisplayValue");
            int provinceFriendlyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchprovincefriendlyName");
            int provinceShortDisplayValueIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    "ad_searchprovinceshortDisplayValue");
            int townIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchtownid");
            int townDisplayValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchtowndisplayValue");
            int townFriendlyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchtownfriendlyName");
            int townHasZonesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchtownhasZones");
            int zoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchzoneid");
            int zoneDisplayValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchzonedisplayValue");
            int metersDistanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchradiusDistancemetersDistance");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchradiusDistancedescription");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchradiusDistancecenterlatitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    "ad_searchradiusDistancecenterlongitude");
            int postalCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    "ad_searchradiusDistancecenterpostalCode");
            int streetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchradiusDistancecenterstreet");
            int cityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchradiusDistancecentercity");
            int centerRegionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchradiusDistancecenterregion");
            int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_searchradiusDistancecentercountry");
            // Only the first row is mapped and any further rows are ignored; an empty result skips
            // all mapping and leads to the null result in the else branch.
            if (cursor.moveToFirst()) {
                String id = cursor.getString(idIndex);
                int hashCode = cursor.getInt(hashCodeIndex);
                long createdDate = cursor.getLong(createdDateIndex);
                long updatedDate = cursor.getLong(updatedDateIndex);
                // Booleans are stored as integers: any non-zero value reads as true and 0 as
                // false, matching the 1 or 0 the insertion adapter binds.
                boolean deleted = cursor.getInt(deletedIndex) != 0;
                String categories = cursor.getString(categoriesIndex);
                String adType = cursor.getString(adTypeIndex);
                // keyword and userId are the top-level text columns checked for NULL, so a stored
                // NULL comes back as null; id, categories, adType and orderBy are read with
                // getString directly.
                String keyword = cursor.isNull(keywordIndex) ? null : cursor.getString(keywordIndex);
                boolean isTitleSearch = cursor.getInt(titleSearchIndex) != 0;
                String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                String orderBy = cursor.getString(orderByIndex);
                String booleanFiltersJson = cursor.getString(booleanFiltersIndex);
                // Each filter column holds a string that the DAO's converters turn back into a
                // list; decoding runs while the cursor is still open, so a converter exception
                // still reaches the finally block.
                List<BooleanSearchFilterEntity> booleanFilters =
                        dao.getConverters().decodeBooleanSearchFilters(booleanFiltersJson);
                String singleFiltersJson = cursor.getString(singleFiltersIndex);
                List<SingleSearchFilterEntity> singleFilters =
                        dao.getConverters().decodeSingleSearchFilters(singleFiltersJson);
                String multipleFiltersJson = cursor.getString(multipleFiltersIndex);
                List<MultipleSearchFilterEntity> multipleFilters =
                        dao.getConverters().decodeMultipleSearchFilters(multipleFiltersJson);
                String rangeFiltersJson = cursor.getString(rangeFiltersIndex);
                List<RangeSearchFilterEntity> rangeFilters =
                        dao.getConverters().decodeRangeSearchFilters(rangeFiltersJson);
                NeighborRegionsEntity neighbor;
                // An embedded object is rebuilt only if at least one of its columns is non-NULL.
                // When all seven neighbor columns are NULL, which is what the insertion adapter
                // writes for a search without neighbor regions, neighbor stays null.
                if (cursor.isNull(neighborIdIndex) && (cursor.isNull(neighborDisplayValueIndex)
                        && (cursor.isNull(neighborFriendlyNameIndex) && (cursor.isNull(originalRegionIdIndex)
                        && (cursor.isNull(originalRegionDisplayValueIndex)
                        && (cursor.isNull(originalRegionFriendlyNameIndex)
                        && cursor.isNull(originalRegionNeighborsIndex))))))) {
                    neighbor = null;
                } else {
                    String neighborId = cursor.getString(neighborIdIndex);
                    String neighborDisplayValue = cursor.getString(neighborDisplayValueIndex);
                    String neighborFriendlyName = cursor.getString(neighborFriendlyNameIndex);
                    String originalRegionId = cursor.getString(originalRegionIdIndex);
                    String originalRegionDisplayValue = cursor.getString(originalRegionDisplayValueIndex);
                    String originalRegionFriendlyName = cursor.getString(originalRegionFriendlyNameIndex);
                    // Within the neighbor group, only the original region's neighbor ids column is
                    // checked for NULL before reading.
                    String originalRegionNeighbors = cursor.isNull(originalRegionNeighborsIndex)
                            ? null : cursor.getString(originalRegionNeighborsIndex);
                    // The four original_region columns become the RegionEntity nested inside the
                    // NeighborRegionsEntity.
                    RegionEntity originalRegion = new RegionEntity(originalRegionId, originalRegionDisplayValue,
                            originalRegionFriendlyName, originalRegionNeighbors);
                    neighbor = new NeighborRegionsEntity(neighborId, neighborDisplayValue, neighborFriendlyName, originalRegion);
                }
                RegionEntity region;
                // Same all-NULL rule for the four region columns: any one non-NULL value makes
                // region non-null.
                if (cursor.isNull(regionIdIndex) && (cursor.isNull(regionDisplayValueIndex)
                        && (cursor.isNull(regionFriendlyNameIndex) && cursor.isNull(regionNeighborsIndex)))) {
                    region = null;
                } else {
                    String regionId = cursor.getString(regionIdIndex);
                    String regionDisplayValue = cursor.getString(regionDisplayValueIndex);
                    String regionFriendlyName = cursor.getString(regionFriendlyNameIndex);
                    String regionNeighbors = cursor.isNull(regionNeighborsIndex)
                            ? null : cursor.getString(regionNeighborsIndex);
                    region = new RegionEntity(regionId, regionDisplayValue, regionFriendlyName, regionNeighbors);
                }
                ProvinceEntity province;
                // The four province columns follow the same rule; all four are read with getString
                // once any of them is non-NULL.
                if (cursor.isNull(provinceIdIndex) && (cursor.isNull(provinceDisplayValueIndex)
                        && (cursor.isNull(provinceFriendlyNameIndex) && cursor.isNull(provinceShortDisplayValueIndex)))) {
                    province = null;
                } else {
                    String provinceId = cursor.getString(provinceIdIndex);
                    String provinceDisplayValue = cursor.getString(provinceDisplayValueIndex);
                    String provinceFriendlyName = cursor.getString(provinceFriendlyNameIndex);
                    String provinceShortDisplayValue = cursor.getString(provinceShortDisplayValueIndex);
                    province = new ProvinceEntity(provinceId, provinceDisplayValue, provinceFriendlyName,
                            provinceShortDisplayValue);
                }
                TownEntity town;
                // A stored hasZones of 0 is not NULL, so a row whose town id, display value and
                // friendly name are NULL but whose hasZones is 0 still yields a TownEntity; town
                // is null only when hasZones is NULL too.
                if (cursor.isNull(townIdIndex) && (cursor.isNull(townDisplayValueIndex)
                        && (cursor.isNull(townFriendlyNameIndex) && cursor.isNull(townHasZonesIndex)))) {
                    town = null;
                } else {
                    String townId = cursor.getString(townIdIndex);
                    String townDisplayValue = cursor.getString(townDisplayValueIndex);
                    String townFriendlyName = cursor.getString(townFriendlyNameIndex);
                    boolean hasZones = cursor.getInt(townHasZonesIndex) != 0;
                    town = new TownEntity(townId, townDisplayValue, townFriendlyName, hasZones);
                }
                ZoneEntity zone;
                // Zone has just two columns, and both must be NULL for zone to be null.
                if (cursor.isNull(zoneIdIndex) && cursor.isNull(zoneDisplayValueIndex)) {
                    zone = null;
                } else {
                    String zoneId = cursor.getString(zoneIdIndex);
                    String zoneDisplayValue = cursor.getString(zoneDisplayValueIndex);
                    zone = new ZoneEntity(zoneId, zoneDisplayValue);
                }
                RadiusDistanceEntity radiusDistance;
                // All nine radius columns, from the distance through the center's country, must be
                // NULL for radiusDistance to be null; otherwise a RadiusCenterEntity is built from
                // the seven center columns and wrapped with the distance and description.
                if (cursor.isNull(metersDistanceIndex) && (cursor.isNull(descriptionIndex)
                        && (cursor.isNull(latitudeIndex) && (cursor.isNull(longitudeIndex)
                        && (cursor.isNull(postalCodeIndex) && (cursor.isNull(streetIndex)
                        && (cursor.isNull(cityIndex)
                        && (cursor.isNull(centerRegionIndex) && cursor.isNull(countryIndex))))))))) {
                    radiusDistance = null;
                } else {
                    int metersDistance = cursor.getInt(metersDistanceIndex);
                    String description = cursor.getString(descriptionIndex);
                    float latitude = cursor.getFloat(latitudeIndex);
                    float longitude = cursor.getFloat(longitudeIndex);
                    String postalCode = cursor.getString(postalCodeIndex);
                    String street = cursor.getString(streetIndex);
                    String city = cursor.getString(cityIndex);
                    String centerRegion = cursor.getString(centerRegionIndex);
                    String country = cursor.getString(countryIndex);
                    RadiusCenterEntity radiusCenter = new RadiusCenterEntity(latitude, longitude, postalCode, street, city,
                            centerRegion, country);
                    radiusDistance = new RadiusDistanceEntity(radiusCenter, metersDistance, description);
                }
                // The argument order differs from the column order: the six location objects come
                // before the four filter lists.
                AdSearchEntity adSearch = new AdSearchEntity(categories, adType, keyword, isTitleSearch, userId,
                        orderBy, neighbor, region, province, town, zone, radiusDistance, booleanFilters,
                        singleFilters, multipleFilters, rangeFilters);
                // The hash code, timestamps and deleted flag belong to the outer entity, not to
                // the AdSearchEntity it wraps.
                result = new SavedAdSearchEntity(id, adSearch, hashCode, createdDate, updatedDate, deleted);
            } else {
                result = null;
            }
        } finally {
            // Closing the cursor and releasing the query run even when a column lookup, a read or
            // a converter throws; once released, the query object goes back to Room's pool and
            // must not be used again.
            cursor.close();
            query.release();
        }
        return result;
    }
}
