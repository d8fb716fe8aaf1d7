/*
 * Moves FavoriteEntity from schema 13 to 14 by a create, copy, drop and rename sequence: a table
 * is built under a temporary name, the listed columns are copied across, the old table is dropped
 * and the new one takes its name. The steps must run in this order, since each relies on the table
 * names the previous one leaves behind.
 */
package it.subito.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.storage.migration.FavoriteAdMigrationSpec;

final class RebuildFavoriteEntityMigration extends Migration {
    /**
     * Created with the migration object and reused by each migrate call.
     */
    private final FavoriteAdMigrationSpec postMigrateHelper = new FavoriteAdMigrationSpec();

    /**
     * The versions are fixed here rather than passed in, so this object covers only the step from
     * 13 to 14.
     */
    public RebuildFavoriteEntityMigration() {
        super(13, 14);
    }

    // Recreates FavoriteEntity with the new schema and copies the existing rows over.
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        // ad_urn is the primary key, so two source rows with the same urn make the copy fail, as
        // does a NULL in any NOT NULL column such as ad_title. The two visibility columns stay
        // nullable INTEGER, matching how the visibility-options migration adds them. Because of IF
        // NOT EXISTS, a table already present under this name is kept, along with any rows in it,
        // rather than replaced.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_FavoriteEntity` (`date` INTEGER NOT NULL, `ad_urn` TEXT NOT NULL, `ad_adTypeId` TEXT NOT NULL, `ad_categoryId` TEXT NOT NULL, `ad_macrocategoryId` TEXT NOT NULL, `ad_title` TEXT NOT NULL, `ad_body` TEXT NOT NULL, `ad_publicationDateTimestamp` INTEGER NOT NULL, `ad_images` TEXT NOT NULL, `ad_features` TEXT NOT NULL, `ad_webUrl` TEXT NOT NULL, `ad_mobileUrl` TEXT NOT NULL, `ad_advertiserName` TEXT NOT NULL, `ad_isCompany` INTEGER NOT NULL, `ad_email` TEXT, `ad_phone` TEXT, `ad_userId` TEXT NOT NULL, `ad_advertiserTypeName` TEXT NOT NULL, `ad_shopId` TEXT, `ad_shopName` TEXT, `ad_zone_id` TEXT, `ad_zone_displayValue` TEXT, `ad_town_id` TEXT, `ad_town_displayValue` TEXT, `ad_town_friendlyName` TEXT, `ad_town_hasZones` INTEGER, `ad_province_id` TEXT, `ad_province_displayValue` TEXT, `ad_province_friendlyName` TEXT, `ad_province_shortDisplayValue` TEXT, `ad_region_id` TEXT, `ad_region_displayValue` TEXT, `ad_region_friendlyName` TEXT, `ad_region_neighborRegionsId` TEXT, `ad_neighborRegions_id` TEXT, `ad_neighborRegions_displayValue` TEXT, `ad_neighborRegions_friendlyName` TEXT, `ad_neighborRegions_original_regionid` TEXT, `ad_neighborRegions_original_regiondisplayValue` TEXT, `ad_neighborRegions_original_regionfriendlyName` TEXT, `ad_neighborRegions_original_regionneighborRegionsId` TEXT, `ad_radiusDistance_metersDistance` INTEGER, `ad_radiusDistance_description` TEXT, `ad_radiusDistance_centerlatitude` REAL, `ad_radiusDistance_centerlongitude` REAL, `ad_radiusDistance_centerpostalCode` TEXT, `ad_radiusDistance_centerstreet` TEXT, `ad_radiusDistance_centercity` TEXT, `ad_radiusDistance_centerregion` TEXT, `ad_radiusDistance_centercountry` TEXT, `ad_map_data_address` TEXT, `ad_map_data_latitude` TEXT, `ad_map_data_longitude` TEXT, `ad_map_data_zoom` TEXT, `ad_map_data_zip` TEXT, `ad_visibility_options_gallery` INTEGER, `ad_visibility_options_urgent` INTEGER, PRIMARY KEY(`ad_urn`))");
        // Both column lists name the same columns in the same order, so each value lands in the
        // column of the same name. The SELECT needs every listed column to exist in the old table,
        // including the two visibility columns; any old column not listed here is lost with the
        // drop.
        database.execSQL("INSERT INTO `_new_FavoriteEntity` (`date`,`ad_urn`,`ad_adTypeId`,`ad_categoryId`,`ad_macrocategoryId`,`ad_title`,`ad_body`,`ad_publicationDateTimestamp`,`ad_images`,`ad_features`,`ad_webUrl`,`ad_mobileUrl`,`ad_advertiserName`,`ad_isCompany`,`ad_email`,`ad_phone`,`ad_userId`,`ad_advertiserTypeName`,`ad_shopId`,`ad_shopName`,`ad_zone_id`,`ad_zone_displayValue`,`ad_town_id`,`ad_town_displayValue`,`ad_town_friendlyName`,`ad_town_hasZones`,`ad_province_id`,`ad_province_displayValue`,`ad_province_friendlyName`,`ad_province_shortDisplayValue`,`ad_region_id`,`ad_region_displayValue`,`ad_region_friendlyName`,`ad_region_neighborRegionsId`,`ad_neighborRegions_id`,`ad_neighborRegions_displayValue`,`ad_neighborRegions_friendlyName`,`ad_neighborRegions_original_regionid`,`ad_neighborRegions_original_regiondisplayValue`,`ad_neighborRegions_original_regionfriendlyName`,`ad_neighborRegions_original_regionneighborRegionsId`,`ad_radiusDistance_metersDistance`,`ad_radiusDistance_description`,`ad_radiusDistance_centerlatitude`,`ad_radiusDistance_centerlongitude`,`ad_radiusDistance_centerpostalCode`,`ad_radiusDistance_centerstreet`,`ad_radiusDistance_centercity`,`ad_radiusDistance_centerregion`,`ad_radiusDistance_centercountry`,`ad_map_data_address`,`ad_map_data_latitude`,`ad_map_data_longitude`,`ad_map_data_zoom`,`ad_map_data_zip`,`ad_visibility_options_gallery`,`ad_visibility_options_urgent`) SELECT `date`,`ad_urn`,`ad_adTypeId`,`ad_categoryId`,`ad_macrocategoryId`,`ad_title`,`ad_body`,`ad_publicationDateTimestamp`,`ad_images`,`ad_features`,`ad_webUrl`,`ad_mobileUrl`,`ad_advertiserName`,`ad_isCompany`,`ad_email`,`ad_phone`,`ad_userId`,`ad_advertiserTypeName`,`ad_shopId`,`ad_shopName`,`ad_zone_id`,`ad_zone_displayValue`,`ad_town_id`,`ad_town_displayValue`,`ad_town_friendlyName`,`ad_town_hasZones`,`ad_province_id`,`ad_province_displayValue`,`ad_province_friendlyName`,`ad_province_shortDisplayValue`,`ad_region_id`,`ad_region_displayValue`,`ad_region_friendlyName`,`ad_region_neighborRegionsId`,`ad_neighborRegions_id`,`ad_neighborRegions_displayValue`,`ad_neighborRegions_friendlyName`,`ad_neighborRegions_original_regionid`,`ad_neighborRegions_original_regiondisplayValue`,`ad_neighborRegions_original_regionfriendlyName`,`ad_neighborRegions_original_regionneighborRegionsId`,`ad_radiusDistance_metersDistance`,`ad_radiusDistance_description`,`ad_radiusDistance_centerlatitude`,`ad_radiusDistance_centerlongitude`,`ad_radiusDistance_centerpostalCode`,`ad_radiusDistance_centerstreet`,`ad_radiusDistance_centercity`,`ad_radiusDistance_centerregion`,`ad_radiusDistance_centercountry`,`ad_map_data_address`,`ad_map_data_latitude`,`ad_map_data_longitude`,`ad_map_data_zoom`,`ad_map_data_zip`,`ad_visibility_options_gallery`,`ad_visibility_options_urgent` FROM `FavoriteEntity`");
        // The old table must be gone before the rename, because SQLite refuses to rename a table
        // onto a name that is already taken.
        database.execSQL("DROP TABLE `FavoriteEntity`");
        // After this the rebuilt table answers to FavoriteEntity, the name the other migrations
        // here address.
        database.execSQL("ALTER TABLE `_new_FavoriteEntity` RENAME TO `FavoriteEntity`");
        // Runs last, so the helper sees the finished table under its final name.
        this.postMigrateHelper.onPostMigrate(database);
    }
}
