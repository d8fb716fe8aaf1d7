/*
 * Holds one saved ad search: category, ad type, keyword, ordering, optional location parts and
 * four filter lists. Each location object is flattened into this row's own columns, while the
 * filter lists are stored as JSON text through the converters in SearchFilterConverters.
 */
package it.subito.database.savedsearches

import androidx.room.Embedded
import app.ads.location.NeighborRegionsEntity
import app.ads.location.ProvinceEntity
import app.ads.location.RadiusDistanceEntity
import app.ads.location.RegionEntity
import app.ads.location.TownEntity
import app.ads.location.ZoneEntity

/**
 * Room puts each prefix directly before an embedded field's column name, so a field x of region
 * becomes column regionx; a null embedded object is read back when all of its columns are null.
 */
data class AdSearchEntity(
    val categories: String,
    val adType: String,
    val keyword: String?,
    val isTitleSearch: Boolean,
    val userId: String?,
    val orderBy: String,
    @Embedded(prefix = "neighbor")
    val neighborRegions: NeighborRegionsEntity?,
    @Embedded(prefix = "region")
    val region: RegionEntity?,
    @Embedded(prefix = "province")
    val province: ProvinceEntity?,
    @Embedded(prefix = "town")
    val town: TownEntity?,
    @Embedded(prefix = "zone")
    val zone: ZoneEntity?,
    @Embedded(prefix = "radiusDistance")
    val radiusDistance: RadiusDistanceEntity?,
    val booleanSearchFilters: List<BooleanSearchFilterEntity>,
    val singleSearchFilters: List<SingleSearchFilterEntity>,
    val multipleSearchFilters: List<MultipleSearchFilterEntity>,
    val rangeSearchFilters: List<RangeSearchFilterEntity>,
)
