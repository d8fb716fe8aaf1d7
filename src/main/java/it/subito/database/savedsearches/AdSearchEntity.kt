package it.subito.database.savedsearches

import androidx.room.Embedded
import it.subito.database.savedsearches.Neighbor
import search3.Province
import search3.RadiusDistance
import searchlocation.Region
import searchlocation.Town
import searchlocation.Zone

/**
 * Room prepends each prefix to the embedded type's column names with no separator. Distinct
 * prefixes keep same-named fields apart. The four filter lists need type converters to be stored.
 */
data class AdSearchEntity(
    val categories: String,
    val adType: String,
    val keyword: String?,
    val isTitleSearch: Boolean,
    val userId: String?,
    val orderBy: String,
    @Embedded(prefix = "neighbor")
    val neighborRegions: Neighbor?,
    @Embedded(prefix = "region")
    val region: Region?,
    @Embedded(prefix = "province")
    val province: Province?,
    @Embedded(prefix = "town")
    val town: Town?,
    @Embedded(prefix = "zone")
    val zone: Zone?,
    @Embedded(prefix = "radiusDistance")
    val radiusDistance: RadiusDistance?,
    val booleanSearchFilters: List<BooleanSearchFilterEntity>,
    val singleSearchFilters: List<SingleSearchFilterEntity>,
    val multipleSearchFilters: List<MultipleSearchFilterEntity>,
    val rangeSearchFilters: List<RangeSearchFilterEntity>,
)
