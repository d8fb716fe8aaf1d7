/*
 * Writes one FavoriteEntity into the FavoriteEntity table as an INSERT OR REPLACE statement,
 * through Room's EntityInsertionAdapter base. createQuery supplies the SQL, and bind fills it for
 * each entity. Each value is bound by its 1-based position in the column list, so the column order
 * in createQuery and the indexes in bind must match exactly. Nested optional location, map and
 * visibility blocks are flattened into prefixed columns. Booleans are stored as 1/0, and the image
 * and feature lists are stored as JSON text.
 */
package it.subito.database.favorites

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.ads.database.AdFeatureEntity
import app.ads.database.AdImageEntity
import app.ads.database.AdTalviTecVisibilityEntity
import app.ads.database.ListingAdEntity
import app.ads.database.MapDataEntity
import it.subito.database.SubitoRoomDatabase_Impl
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app.ads.location.RadiusCenterEntity
import app.ads.location.NeighborRegionsEntity
import app.ads.location.ProvinceEntity
import app.ads.location.RadiusDistanceEntity
import app.ads.location.RegionEntity
import app.ads.location.TownEntity
import app.ads.location.ZoneEntity

internal class FavoriteEntityInsertionAdapter(
  private val __dao: FavoriteDaoImpl,
  __db: SubitoRoomDatabase_Impl
) : EntityInsertionAdapter<FavoriteEntity>(__db) {
  /**
   * The column order here sets the placeholder indexes used in bind, from date at 1 through
   * ad_visibility_options_urgent at 58. Inserting a column in the middle means adding a
   * placeholder and shifting every later bind index. Because of OR REPLACE, a row that already has
   * the same ad_urn primary key is replaced instead of causing a failure.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `FavoriteEntity` (`date`,`ad_urn`,`ad_adTypeId`,`ad_categoryId`,`ad_macrocategoryId`,`ad_title`,`ad_body`,`ad_publicationDateTimestamp`,`ad_images`,`ad_features`,`ad_webUrl`,`ad_mobileUrl`,`ad_advertiserName`,`ad_isCompany`,`ad_email`,`ad_phone`,`ad_userId`,`ad_advertiserTypeName`,`ad_advertiserProTrxEnabled`,`ad_shopId`,`ad_shopName`,`ad_zone_id`,`ad_zone_displayValue`,`ad_town_id`,`ad_town_displayValue`,`ad_town_friendlyName`,`ad_town_hasZones`,`ad_province_id`,`ad_province_displayValue`,`ad_province_friendlyName`,`ad_province_shortDisplayValue`,`ad_region_id`,`ad_region_displayValue`,`ad_region_friendlyName`,`ad_region_neighborRegionsId`,`ad_neighborRegions_id`,`ad_neighborRegions_displayValue`,`ad_neighborRegions_friendlyName`,`ad_neighborRegions_original_regionid`,`ad_neighborRegions_original_regiondisplayValue`,`ad_neighborRegions_original_regionfriendlyName`,`ad_neighborRegions_original_regionneighborRegionsId`,`ad_radiusDistance_metersDistance`,`ad_radiusDistance_description`,`ad_radiusDistance_centerlatitude`,`ad_radiusDistance_centerlongitude`,`ad_radiusDistance_centerpostalCode`,`ad_radiusDistance_centerstreet`,`ad_radiusDistance_centercity`,`ad_radiusDistance_centerregion`,`ad_radiusDistance_centercountry`,`ad_map_data_address`,`ad_map_data_latitude`,`ad_map_data_longitude`,`ad_map_data_zoom`,`ad_map_data_zip`,`ad_visibility_options_gallery`,`ad_visibility_options_urgent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Index 1 is date, not the primary key, because date comes first in the column list. Every index
   * from 1 to 58 is bound on each call, either with a value or with NULL.
   */
  protected override fun bind(statement: SupportSQLiteStatement, entity: FavoriteEntity) {
    statement.bindLong(1, entity.date)
    val _tmpad: ListingAdEntity = entity.ad
    // urn fills the primary key column, so two favorites with the same urn end up as one row, and
    // the later insert wins.
    statement.bindString(2, _tmpad.urn)
    statement.bindString(3, _tmpad.adTypeId)
    statement.bindString(4, _tmpad.categoryId)
    statement.bindString(5, _tmpad.macrocategoryId)
    statement.bindString(6, _tmpad.title)
    statement.bindString(7, _tmpad.body)
    statement.bindLong(8, _tmpad.publicationDateTimestamp)
    // Image and feature lists are stored as JSON strings
    val _tmp: String = Json.encodeToString(ListSerializer(AdImageEntity.serializer()), _tmpad.images)
    statement.bindString(9, _tmp)
    // The default Json instance and the list serializer set the exact text stored in ad_features.
    // An empty feature list is stored as [] rather than NULL.
    val _tmp_1: String = Json.encodeToString(ListSerializer(AdFeatureEntity.serializer()), _tmpad.features)
    statement.bindString(10, _tmp_1)
    statement.bindString(11, _tmpad.webUrl)
    statement.bindString(12, _tmpad.mobileUrl)
    statement.bindString(13, _tmpad.advertiserName)
    // SQLite has no boolean type, so isCompany = true binds 1 and false binds 0. The same rule
    // applies to every flag below.
    val _tmp_2: Int = if (_tmpad.isCompany) 1 else 0
    statement.bindLong(14, _tmp_2.toLong())
    val _tmpEmail: String? = _tmpad.email
    // Nullable scalar fields bind SQL NULL rather than an empty string, so NULL and "" stay
    // distinct in the table.
    if (_tmpEmail == null) {
      statement.bindNull(15)
    } else {
      statement.bindString(15, _tmpEmail)
    }
    val _tmpPhone: String? = _tmpad.phone
    if (_tmpPhone == null) {
      statement.bindNull(16)
    } else {
      statement.bindString(16, _tmpPhone)
    }
    statement.bindString(17, _tmpad.userId)
    statement.bindString(18, _tmpad.advertiserTypeName)
    val _tmp_3: Int = if (_tmpad.advertiserProTrxEnabled) 1 else 0
    statement.bindLong(19, _tmp_3.toLong())
    val _tmpShopId: String? = _tmpad.shopId
    if (_tmpShopId == null) {
      statement.bindNull(20)
    } else {
      statement.bindString(20, _tmpShopId)
    }
    val _tmpShopName: String? = _tmpad.shopName
    if (_tmpShopName == null) {
      statement.bindNull(21)
    } else {
      statement.bindString(21, _tmpShopName)
    }
    // When an embedded block is absent, every one of its columns gets NULL. All-NULL zone columns
    // therefore mean there is no zone, while a present zone fills columns 22 and 23.
    val _tmpzone: ZoneEntity? = _tmpad.zone
    if (_tmpzone != null) {
      statement.bindString(22, _tmpzone.id)
      statement.bindString(23, _tmpzone.displayValue)
    } else {
      statement.bindNull(22)
      statement.bindNull(23)
    }
    val _tmptown: TownEntity? = _tmpad.town
    if (_tmptown != null) {
      statement.bindString(24, _tmptown.id)
      statement.bindString(25, _tmptown.displayValue)
      statement.bindString(26, _tmptown.friendlyName)
      // hasZones is stored as 1/0 only when town is present. Otherwise column 27 is NULL, which is
      // a different value from 0.
      val _tmp_4: Int = if (_tmptown.hasZones) 1 else 0
      statement.bindLong(27, _tmp_4.toLong())
    } else {
      statement.bindNull(24)
      statement.bindNull(25)
      statement.bindNull(26)
      statement.bindNull(27)
    }
    val _tmpprovince: ProvinceEntity? = _tmpad.province
    if (_tmpprovince != null) {
      statement.bindString(28, _tmpprovince.id)
      statement.bindString(29, _tmpprovince.displayValue)
      statement.bindString(30, _tmpprovince.friendlyName)
      statement.bindString(31, _tmpprovince.shortDisplayValue)
    } else {
      statement.bindNull(28)
      statement.bindNull(29)
      statement.bindNull(30)
      statement.bindNull(31)
    }
    val _tmpregion: RegionEntity? = _tmpad.region
    if (_tmpregion != null) {
      statement.bindString(32, _tmpregion.id)
      statement.bindString(33, _tmpregion.displayValue)
      statement.bindString(34, _tmpregion.friendlyName)
      // A region can be present while its neighborRegionsId is null. In that case columns 32 to 34
      // hold values and column 35 is NULL.
      val _tmpNeighborRegionsId: String? = _tmpregion.neighborRegionsId
      if (_tmpNeighborRegionsId == null) {
        statement.bindNull(35)
      } else {
        statement.bindString(35, _tmpNeighborRegionsId)
      }
    } else {
      statement.bindNull(32)
      statement.bindNull(33)
      statement.bindNull(34)
      statement.bindNull(35)
    }
    val _tmpneighborRegions: NeighborRegionsEntity? = _tmpad.neighborRegions
    if (_tmpneighborRegions != null) {
      statement.bindString(36, _tmpneighborRegions.id)
      statement.bindString(37, _tmpneighborRegions.displayValue)
      statement.bindString(38, _tmpneighborRegions.friendlyName)
      // originalRegion is non-null inside a present neighborRegions, so its id, displayValue and
      // friendlyName always fill columns 39 to 41. Only its neighborRegionsId can be NULL.
      val _tmp_5: RegionEntity = _tmpneighborRegions.originalRegion
      statement.bindString(39, _tmp_5.id)
      statement.bindString(40, _tmp_5.displayValue)
      statement.bindString(41, _tmp_5.friendlyName)
      val _tmpNeighborRegionsId_1: String? = _tmp_5.neighborRegionsId
      if (_tmpNeighborRegionsId_1 == null) {
        statement.bindNull(42)
      } else {
        statement.bindString(42, _tmpNeighborRegionsId_1)
      }
    } else {
      // These seven NULLs cover neighborRegions together with its nested original region, which is
      // columns 36 to 42.
      statement.bindNull(36)
      statement.bindNull(37)
      statement.bindNull(38)
      statement.bindNull(39)
      statement.bindNull(40)
      statement.bindNull(41)
      statement.bindNull(42)
    }
    val _tmpradiusDistance: RadiusDistanceEntity? = _tmpad.radiusDistance
    if (_tmpradiusDistance != null) {
      statement.bindLong(43, _tmpradiusDistance.metersDistance.toLong())
      statement.bindString(44, _tmpradiusDistance.description)
      val _tmp_6: RadiusCenterEntity = _tmpradiusDistance.radiusCenter
      statement.bindDouble(45, _tmp_6.latitude.toDouble())
      statement.bindDouble(46, _tmp_6.longitude.toDouble())
      statement.bindString(47, _tmp_6.postalCode)
      statement.bindString(48, _tmp_6.street)
      statement.bindString(49, _tmp_6.city)
      statement.bindString(50, _tmp_6.region)
      statement.bindString(51, _tmp_6.country)
    } else {
      // These nine NULLs cover the radius distance and its center, which is columns 43 to 51.
      statement.bindNull(43)
      statement.bindNull(44)
      statement.bindNull(45)
      statement.bindNull(46)
      statement.bindNull(47)
      statement.bindNull(48)
      statement.bindNull(49)
      statement.bindNull(50)
      statement.bindNull(51)
    }
    val _tmpmapData: MapDataEntity? = _tmpad.mapData
    if (_tmpmapData != null) {
      // Inside map data that is present, address and zip may still be NULL. Latitude, longitude
      // and zoom are always bound as strings, not numbers.
      val _tmpAddress: String? = _tmpmapData.address
      if (_tmpAddress == null) {
        statement.bindNull(52)
      } else {
        statement.bindString(52, _tmpAddress)
      }
      statement.bindString(53, _tmpmapData.latitude)
      statement.bindString(54, _tmpmapData.longitude)
      statement.bindString(55, _tmpmapData.zoom)
      val _tmpZip: String? = _tmpmapData.zip
      if (_tmpZip == null) {
        statement.bindNull(56)
      } else {
        statement.bindString(56, _tmpZip)
      }
    } else {
      statement.bindNull(52)
      statement.bindNull(53)
      statement.bindNull(54)
      statement.bindNull(55)
      statement.bindNull(56)
    }
    // Both visibility flags are stored as 1/0 when the object exists. For example, gallery = false
    // and urgent = true bind 0 and 1. When the object is absent, both columns are NULL.
    val _tmppaidOptionsVisibility: AdTalviTecVisibilityEntity? = _tmpad.talviTecVisibility
    if (_tmppaidOptionsVisibility != null) {
      val _tmp_7: Int = if (_tmppaidOptionsVisibility.gallery) 1 else 0
      statement.bindLong(57, _tmp_7.toLong())
      val _tmp_8: Int = if (_tmppaidOptionsVisibility.urgent) 1 else 0
      statement.bindLong(58, _tmp_8.toLong())
    } else {
      statement.bindNull(57)
      statement.bindNull(58)
    }
  }
}
