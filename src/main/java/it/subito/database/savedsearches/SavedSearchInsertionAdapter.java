/*
 * Writes a SavedAdSearchEntity as one row of SavedAdSearchEntity by binding its own fields, its
 * nested AdSearchEntity and each optional location object into the 45 placeholders of an INSERT OR
 * REPLACE statement. Room's EntityInsertionAdapter takes the SQL from createQuery, calls bind for
 * each entity and executes the statement. The flattened layout is the one LoadSavedSearchCallable
 * reads back: an absent object is written as NULL in every one of its columns, which the reader
 * turns back into null, and the filter lists are encoded to strings through the owning DAO's
 * converters.
 */
package it.subito.database.savedsearches;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.subito.database.SubitoRoomDatabase_Impl;
import app.ads.location.NeighborRegionsEntity;
import app.ads.location.ProvinceEntity;
import app.ads.location.RadiusCenterEntity;
import app.ads.location.RadiusDistanceEntity;
import app.ads.location.RegionEntity;
import app.ads.location.TownEntity;
import app.ads.location.ZoneEntity;

public final class SavedSearchInsertionAdapter extends EntityInsertionAdapter<SavedAdSearchEntity> {
    /**
     * DAO whose converters encode the four filter lists; the database itself goes to the
     * superclass.
     */
    final SavedAdSearchDaoImpl owner;

    SavedSearchInsertionAdapter(SavedAdSearchDaoImpl savedAdSearchDaoImpl, SubitoRoomDatabase_Impl subitoRoomDatabase_Impl) {
        super(subitoRoomDatabase_Impl);
        this.owner = savedAdSearchDaoImpl;
    }

    @Override // androidx.room.EntityInsertionAdapter
    protected final void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, @NonNull SavedAdSearchEntity savedAdSearchEntity) {
        SavedAdSearchEntity savedAdSearchEntity2 = savedAdSearchEntity;
        supportSQLiteStatement.bindString(1, savedAdSearchEntity2.getId());
        supportSQLiteStatement.bindLong(2, savedAdSearchEntity2.getAdSearchHashCode());
        supportSQLiteStatement.bindLong(3, savedAdSearchEntity2.getCreatedDate());
        supportSQLiteStatement.bindLong(4, savedAdSearchEntity2.getUpdatedDate());
        // Booleans are stored as 1 or 0, which the reader turns back into true or false with a
        // non-zero test.
        supportSQLiteStatement.bindLong(5, savedAdSearchEntity2.getDeleted() ? 1L : 0L);
        AdSearchEntity adSearch = savedAdSearchEntity2.getAdSearch();
        supportSQLiteStatement.bindString(6, adSearch.getCategories());
        supportSQLiteStatement.bindString(7, adSearch.getAdType());
        // A null keyword becomes SQL NULL, and the reader's isNull check on this column yields
        // null again; userId below works the same way.
        if (adSearch.getKeyword() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, adSearch.getKeyword());
        }
        supportSQLiteStatement.bindLong(9, adSearch.isTitleSearch() ? 1L : 0L);
        if (adSearch.getUserId() == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, adSearch.getUserId());
        }
        supportSQLiteStatement.bindString(11, adSearch.getOrderBy());
        SavedAdSearchDaoImpl owner = this.owner;
        // Each filter list is stored as the converter's string form in its own column, 12 to 15,
        // and decoded on load by the matching decode method.
        supportSQLiteStatement.bindString(12, owner.getConverters().encodeBooleanSearchFilters(adSearch.getBooleanSearchFilters()));
        supportSQLiteStatement.bindString(13, owner.getConverters().encodeSingleSearchFilters(adSearch.getSingleSearchFilters()));
        supportSQLiteStatement.bindString(14, owner.getConverters().encodeMultipleSearchFilters(adSearch.getMultipleSearchFilters()));
        supportSQLiteStatement.bindString(15, owner.getConverters().encodeRangeSearchFilters(adSearch.getRangeSearchFilters()));
        NeighborRegionsEntity neighborRegions = adSearch.getNeighborRegions();
        // When neighbor regions are present, its three fields fill 16 to 18 and its original
        // region fills 19 to 22; of these only the original region's neighbor ids may be null.
        if (neighborRegions != null) {
            supportSQLiteStatement.bindString(16, neighborRegions.getId());
            supportSQLiteStatement.bindString(17, neighborRegions.getDisplayValue());
            supportSQLiteStatement.bindString(18, neighborRegions.getFriendlyName());
            RegionEntity originalRegion = neighborRegions.getOriginalRegion();
            supportSQLiteStatement.bindString(19, originalRegion.getId());
            supportSQLiteStatement.bindString(20, originalRegion.getDisplayValue());
            supportSQLiteStatement.bindString(21, originalRegion.getFriendlyName());
            if (originalRegion.getNeighborRegionsId() == null) {
                supportSQLiteStatement.bindNull(22);
            } else {
                supportSQLiteStatement.bindString(22, originalRegion.getNeighborRegionsId());
            }
        } else {
            // The seven neighbor columns, 16 to 22, are bound null.
            supportSQLiteStatement.bindNull(16);
            supportSQLiteStatement.bindNull(17);
            supportSQLiteStatement.bindNull(18);
            supportSQLiteStatement.bindNull(19);
            supportSQLiteStatement.bindNull(20);
            supportSQLiteStatement.bindNull(21);
            supportSQLiteStatement.bindNull(22);
        }
        RegionEntity region = adSearch.getRegion();
        // Region uses columns 23 to 26, with the same nullable neighbor ids handling as the
        // original region above.
        if (region != null) {
            supportSQLiteStatement.bindString(23, region.getId());
            supportSQLiteStatement.bindString(24, region.getDisplayValue());
            supportSQLiteStatement.bindString(25, region.getFriendlyName());
            if (region.getNeighborRegionsId() == null) {
                supportSQLiteStatement.bindNull(26);
            } else {
                supportSQLiteStatement.bindString(26, region.getNeighborRegionsId());
            }
        } else {
            supportSQLiteStatement.bindNull(23);
            supportSQLiteStatement.bindNull(24);
            supportSQLiteStatement.bindNull(25);
            supportSQLiteStatement.bindNull(26);
        }
        ProvinceEntity province = adSearch.getProvince();
        // Province fills 27 to 30 with four strings, or all four are bound NULL when the search
        // has no province.
        if (province != null) {
            supportSQLiteStatement.bindString(27, province.getId());
            supportSQLiteStatement.bindString(28, province.getDisplayValue());
            supportSQLiteStatement.bindString(29, province.getFriendlyName());
            supportSQLiteStatement.bindString(30, province.getShortDisplayValue());
        } else {
            supportSQLiteStatement.bindNull(27);
            supportSQLiteStatement.bindNull(28);
            supportSQLiteStatement.bindNull(29);
            supportSQLiteStatement.bindNull(30);
        }
        TownEntity town = adSearch.getTown();
        // Town fills 31 to 34; a present town binds hasZones as 0 or 1, never NULL, so the reader
        // always rebuilds it.
        if (town != null) {
            supportSQLiteStatement.bindString(31, town.getId());
            supportSQLiteStatement.bindString(32, town.getDisplayValue());
            supportSQLiteStatement.bindString(33, town.getFriendlyName());
            supportSQLiteStatement.bindLong(34, town.getHasZones() ? 1L : 0L);
        } else {
            supportSQLiteStatement.bindNull(31);
            supportSQLiteStatement.bindNull(32);
            supportSQLiteStatement.bindNull(33);
            supportSQLiteStatement.bindNull(34);
        }
        ZoneEntity zone = adSearch.getZone();
        // Zone fills 35 and 36, or both are NULL, which is the only case the reader maps back to a
        // null zone.
        if (zone != null) {
            supportSQLiteStatement.bindString(35, zone.getId());
            supportSQLiteStatement.bindString(36, zone.getDisplayValue());
        } else {
            supportSQLiteStatement.bindNull(35);
            supportSQLiteStatement.bindNull(36);
        }
        RadiusDistanceEntity radiusDistance = adSearch.getRadiusDistance();
        // Radius distance fills 37 and 38 and its center fills 39 to 45, with the coordinates
        // bound as doubles.
        if (radiusDistance != null) {
            supportSQLiteStatement.bindLong(37, radiusDistance.getMetersDistance());
            supportSQLiteStatement.bindString(38, radiusDistance.getDescription());
            RadiusCenterEntity radiusCenter = radiusDistance.getRadiusCenter();
            supportSQLiteStatement.bindDouble(39, radiusCenter.getLatitude());
            supportSQLiteStatement.bindDouble(40, radiusCenter.getLongitude());
            supportSQLiteStatement.bindString(41, radiusCenter.getPostalCode());
            supportSQLiteStatement.bindString(42, radiusCenter.getStreet());
            supportSQLiteStatement.bindString(43, radiusCenter.getCity());
            supportSQLiteStatement.bindString(44, radiusCenter.getRegion());
            supportSQLiteStatement.bindString(45, radiusCenter.getCountry());
            // Returning here skips the null bindings below, which run only for a search without a
            // radius.
            return;
        }
        supportSQLiteStatement.bindNull(37);
        supportSQLiteStatement.bindNull(38);
        supportSQLiteStatement.bindNull(39);
        supportSQLiteStatement.bindNull(40);
        supportSQLiteStatement.bindNull(41);
        supportSQLiteStatement.bindNull(42);
        supportSQLiteStatement.bindNull(43);
        supportSQLiteStatement.bindNull(44);
        supportSQLiteStatement.bindNull(45);
    }

    @Override // androidx.room.SharedSQLiteStatement
    @NonNull
    protected final String createQuery() {
        // Forty-five columns and forty-five placeholders, in the order bind uses; OR REPLACE means
        // a row that conflicts with an existing primary or unique key replaces that row instead of
        // making the insert fail.
        return "INSERT OR REPLACE INTO `SavedAdSearchEntity` (`id`,`ad_search_hash_code`,`createdDate`,`updatedDate`,`deleted`,`ad_searchcategories`,`ad_searchadType`,`ad_searchkeyword`,`ad_searchisTitleSearch`,`ad_searchuserId`,`ad_searchorderBy`,`ad_searchbooleanSearchFilters`,`ad_searchsingleSearchFilters`,`ad_searchmultipleSearchFilters`,`ad_searchrangeSearchFilters`,`ad_searchneighborid`,`ad_searchneighbordisplayValue`,`ad_searchneighborfriendlyName`,`ad_searchneighbororiginal_regionid`,`ad_searchneighbororiginal_regiondisplayValue`,`ad_searchneighbororiginal_regionfriendlyName`,`ad_searchneighbororiginal_regionneighborRegionsId`,`ad_searchregionid`,`ad_searchregiondisplayValue`,`ad_searchregionfriendlyName`,`ad_searchregionneighborRegionsId`,`ad_searchprovinceid`,`ad_searchprovincedisplayValue`,`ad_searchprovincefriendlyName`,`ad_searchprovinceshortDisplayValue`,`ad_searchtownid`,`ad_searchtowndisplayValue`,`ad_searchtownfriendlyName`,`ad_searchtownhasZones`,`ad_searchzoneid`,`ad_searchzonedisplayValue`,`ad_searchradiusDistancemetersDistance`,`ad_searchradiusDistancedescription`,`ad_searchradiusDistancecenterlatitude`,`ad_searchradiusDistancecenterlongitude`,`ad_searchradiusDistancecenterpostalCode`,`ad_searchradiusDistancecenterstreet`,`ad_searchradiusDistancecentercity`,`ad_searchradiusDistancecenterregion`,`ad_searchradiusDistancecentercountry`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
