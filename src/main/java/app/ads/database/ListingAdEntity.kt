/*
 * Describes one listing ad as a single Room row. Location objects, map data and visibility options
 * are flattened into columns, and their prefixes keep same-named fields of different embedded
 * types apart. Room reads a nullable embedded object back as null when all of its columns are
 * null.
 */
package app.ads.database

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.TypeConverters
import app.ads.location.NeighborRegionsEntity
import app.ads.location.ProvinceEntity
import app.ads.location.RadiusDistanceEntity
import app.ads.location.RegionEntity
import app.ads.location.TownEntity
import app.ads.location.ZoneEntity

/**
 * Registers the converters Room uses for list fields such as images. A null, blank or unreadable
 * image column reads back as an empty list instead of failing the query. The default of false on
 * advertiserProTrxEnabled's column applies where a row is inserted without that value.
 */
@TypeConverters(ListingAdEntityTypeConverters::class)
data class ListingAdEntity(
    val urn: String,
    val adTypeId: String,
    val categoryId: String,
    val macrocategoryId: String,
    val title: String,
    val body: String,
    @Embedded(prefix = "zone_") val zone: ZoneEntity?,
    @Embedded(prefix = "town_") val town: TownEntity?,
    @Embedded(prefix = "province_") val province: ProvinceEntity?,
    @Embedded(prefix = "region_") val region: RegionEntity?,
    @Embedded(prefix = "neighborRegions_") val neighborRegions: NeighborRegionsEntity?,
    @Embedded(prefix = "radiusDistance_") val radiusDistance: RadiusDistanceEntity?,
    @Embedded(prefix = "map_data_") val mapData: MapDataEntity?,
    @Embedded(prefix = "visibility_options_") val talviTecVisibility: AdTalviTecVisibilityEntity?,
    val publicationDateTimestamp: Long,
    val images: List<AdImageEntity>,
    val features: List<AdFeatureEntity>,
    val webUrl: String,
    val mobileUrl: String,
    val advertiserName: String,
    val isCompany: Boolean,
    val email: String?,
    val phone: String?,
    val userId: String,
    val advertiserTypeName: String,
    @ColumnInfo(defaultValue = "false") val advertiserProTrxEnabled: Boolean,
    val shopId: String?,
    val shopName: String?,
)
