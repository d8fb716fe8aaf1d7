/*
 * Binds a SavedAdSearchEntity, including its embedded search and location parts, onto Room's
 * UPDATE statement for that table. bind writes 46 parameters in the same order as the columns in
 * createQuery: first the entity's own fields, then the search fields and four filter sets encoded
 * through the DAO's converters, then one block of columns for each optional location part, and
 * finally the id again for the WHERE clause. An absent location part binds SQL NULL across its
 * whole block, so each of the 46 positions gets a value on every call.
 */
package it.subito.database.savedsearches;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ads.location.NeighborRegionsEntity;
import app.ads.location.ProvinceEntity;
import app.ads.location.RadiusCenterEntity;
import app.ads.location.RadiusDistanceEntity;
import app.ads.location.RegionEntity;
import app.ads.location.TownEntity;
import app.ads.location.ZoneEntity;
import it.subito.database.SubitoRoomDatabase_Impl;

final class SavedAdSearchUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * DAO that created this adapter; bind uses it only to reach its converters for the filter
     * collections.
     */
    final SavedAdSearchDaoImpl dao;

    SavedAdSearchUpdateAdapter(SavedAdSearchDaoImpl saveddaoimpl, SubitoRoomDatabase_Impl database) {
        super(database);
        dao = saveddaoimpl;
    }

    @Override
    protected final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object obj) {
        // Room passes the entity as Object because the adapter is declared without a type
        // argument, so it is cast here; any other type would throw ClassCastException.
        SavedAdSearchEntity entity = (SavedAdSearchEntity) obj;
        // Parameter 1 is the new value of id; the same id is bound again at 46 for the WHERE
        // clause, so the key is written back unchanged.
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getAdSearchHashCode());
        statement.bindLong(3, entity.getCreatedDate());
        statement.bindLong(4, entity.getUpdatedDate());
        // Booleans are stored as integers, true as 1 and false as 0, the same encoding used for
        // title search at 9 and hasZones at 34.
        statement.bindLong(5, (long) (entity.getDeleted() ? 1 : 0));
        AdSearchEntity adSearch = entity.getAdSearch();
        statement.bindString(6, adSearch.getCategories());
        statement.bindString(7, adSearch.getAdType());
        // Keyword and user id may be null, so they bind NULL explicitly instead of passing null to
        // bindString.
        if (adSearch.getKeyword() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, adSearch.getKeyword());
        }
        statement.bindLong(9, (long) (adSearch.isTitleSearch() ? 1 : 0));
        if (adSearch.getUserId() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, adSearch.getUserId());
        }
        statement.bindString(11, adSearch.getOrderBy());
        SavedAdSearchDaoImpl dao = this.dao;
        // The four filter collections become strings through the DAO's converters; the text format
        // is defined by those converters, not here.
        statement.bindString(12, dao.getConverters().encodeBooleanSearchFilters(adSearch.getBooleanSearchFilters()));
        statement.bindString(13, dao.getConverters().encodeSingleSearchFilters(adSearch.getSingleSearchFilters()));
        statement.bindString(14, dao.getConverters().encodeMultipleSearchFilters(adSearch.getMultipleSearchFilters()));
        statement.bindString(15, dao.getConverters().encodeRangeSearchFilters(adSearch.getRangeSearchFilters()));
        // Neighbor regions fill positions 16 to 22: three of its own fields, then three fields of
        // its original region plus that region's nullable neighbor-regions id; the original region
        // itself is read without a null check.
        NeighborRegionsEntity neighbor = adSearch.getNeighborRegions();
        if (neighbor != null) {
            statement.bindString(16, neighbor.getId());
            statement.bindString(17, neighbor.getDisplayValue());
            statement.bindString(18, neighbor.getFriendlyName());
            RegionEntity originalRegion = neighbor.getOriginalRegion();
            statement.bindString(19, originalRegion.getId());
            statement.bindString(20, originalRegion.getDisplayValue());
            statement.bindString(21, originalRegion.getFriendlyName());
            if (originalRegion.getNeighborRegionsId() == null) {
                statement.bindNull(22);
            } else {
                statement.bindString(22, originalRegion.getNeighborRegionsId());
            }
        } else {
            // With no neighbor regions, all seven positions are NULL, including the four that
            // belong to the original region.
            statement.bindNull(16);
            statement.bindNull(17);
            statement.bindNull(18);
            statement.bindNull(19);
            statement.bindNull(20);
            statement.bindNull(21);
            statement.bindNull(22);
        }
        // Region fills 23 to 26 and treats its neighbor-regions id as nullable, as the original
        // region above does.
        RegionEntity region = adSearch.getRegion();
        if (region != null) {
            statement.bindString(23, region.getId());
            statement.bindString(24, region.getDisplayValue());
            statement.bindString(25, region.getFriendlyName());
            if (region.getNeighborRegionsId() == null) {
                statement.bindNull(26);
            } else {
                statement.bindString(26, region.getNeighborRegionsId());
            }
        } else {
            statement.bindNull(23);
            statement.bindNull(24);
            statement.bindNull(25);
            statement.bindNull(26);
        }
        // Province fills 27 to 30 and town 31 to 34; each block is either fully bound or fully
        // NULL.
        ProvinceEntity province = adSearch.getProvince();
        if (province != null) {
            statement.bindString(27, province.getId());
            statement.bindString(28, province.getDisplayValue());
            statement.bindString(29, province.getFriendlyName());
            statement.bindString(30, province.getShortDisplayValue());
        } else {
            statement.bindNull(27);
            statement.bindNull(28);
            statement.bindNull(29);
            statement.bindNull(30);
        }
        TownEntity town = adSearch.getTown();
        if (town != null) {
            statement.bindString(31, town.getId());
            statement.bindString(32, town.getDisplayValue());
            statement.bindString(33, town.getFriendlyName());
            statement.bindLong(34, (long) (town.getHasZones() ? 1 : 0));
        } else {
            statement.bindNull(31);
            statement.bindNull(32);
            statement.bindNull(33);
            statement.bindNull(34);
        }
        // Zone has only two columns, 35 and 36.
        ZoneEntity zone = adSearch.getZone();
        if (zone != null) {
            statement.bindString(35, zone.getId());
            statement.bindString(36, zone.getDisplayValue());
        } else {
            statement.bindNull(35);
            statement.bindNull(36);
        }
        // Radius distance spans 37 to 45: meters and description, then latitude and longitude as
        // doubles and five address strings taken from its center.
        RadiusDistanceEntity radiusDistance = adSearch.getRadiusDistance();
        if (radiusDistance != null) {
            statement.bindLong(37, radiusDistance.getMetersDistance());
            statement.bindString(38, radiusDistance.getDescription());
            RadiusCenterEntity radiusCenter = radiusDistance.getRadiusCenter();
            statement.bindDouble(39, radiusCenter.getLatitude());
            statement.bindDouble(40, radiusCenter.getLongitude());
            statement.bindString(41, radiusCenter.getPostalCode());
            statement.bindString(42, radiusCenter.getStreet());
            statement.bindString(43, radiusCenter.getCity());
            statement.bindString(44, radiusCenter.getRegion());
            statement.bindString(45, radiusCenter.getCountry());
        } else {
            statement.bindNull(37);
            statement.bindNull(38);
            statement.bindNull(39);
            statement.bindNull(40);
            statement.bindNull(41);
            statement.bindNull(42);
            statement.bindNull(43);
            statement.bindNull(44);
            statement.bindNull(45);
        }
        // Final parameter picks the row by its current id; an entity with id "a" binds "a" at both
        // 1 and 46.
        statement.bindString(46, entity.getId());
    }

    @Override
    @NonNull
    protected final String createQuery()
    {
        // UPDATE OR ABORT stops the statement and undoes its changes if a constraint fails, such
        // as a clash on id; the column order here must match the bind positions above.
        return "UPDATE OR ABORT `SavedAdSearchEntity` SET `id` = ?,`ad_search_hash_code` = ?,`createdDate` = ?,`updatedDate` = ?,`deleted` = ?,`ad_searchcategories` = ?,`ad_searchadType` = ?,`ad_searchkeyword` = ?,`ad_searchisTitleSearch` = ?,`ad_searchuserId` = ?,`ad_searchorderBy` = ?,`ad_searchbooleanSearchFilters` = ?,`ad_searchsingleSearchFilters` = ?,`ad_searchmultipleSearchFilters` = ?,`ad_searchrangeSearchFilters` = ?,`ad_searchneighborid` = ?,`ad_searchneighbordisplayValue` = ?,`ad_searchneighborfriendlyName` = ?,`ad_searchneighbororiginal_regionid` = ?,`ad_searchneighbororiginal_regiondisplayValue` = ?,`ad_searchneighbororiginal_regionfriendlyName` = ?,`ad_searchneighbororiginal_regionneighborRegionsId` = ?,`ad_searchregionid` = ?,`ad_searchregiondisplayValue` = ?,`ad_searchregionfriendlyName` = ?,`ad_searchregionneighborRegionsId` = ?,`ad_searchprovinceid` = ?,`ad_searchprovincedisplayValue` = ?,`ad_searchprovincefriendlyName` = ?,`ad_searchprovinceshortDisplayValue` = ?,`ad_searchtownid` = ?,`ad_searchtowndisplayValue` = ?,`ad_searchtownfriendlyName` = ?,`ad_searchtownhasZones` = ?,`ad_searchzoneid` = ?,`ad_searchzonedisplayValue` = ?,`ad_searchradiusDistancemetersDistance` = ?,`ad_searchradiusDistancedescription` = ?,`ad_searchradiusDistancecenterlatitude` = ?,`ad_searchradiusDistancecenterlongitude` = ?,`ad_searchradiusDistancecenterpostalCode` = ?,`ad_searchradiusDistancecenterstreet` = ?,`ad_searchradiusDistancecentercity` = ?,`ad_searchradiusDistancecenterregion` = ?,`ad_searchradiusDistancecentercountry` = ? WHERE `id` = ?";
    }
}
