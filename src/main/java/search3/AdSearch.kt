/*
 * Holds one ad search query as a serializable value, with defaults on every field so callers can
 * give only some, and renders a short text summary of it.
 */
package search3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.ad.api.search.AdSearch")
data class AdSearch @JvmOverloads constructor(
    val categories: List<String> = emptyList(),
    val adType: String = "s",
    val keyword: String? = null,
    val isTitleSearch: Boolean = false,
    val isCategoryOnlyResult: Boolean = false,
    val userId: String? = null,
    val orderBy: SortOrder = Defaults.defaultLayout,
    val location: Location2 = UnknownLocation(),
    val searchFilters: List<AdSearchFilter> = emptyList()
) {
    companion object
    /**
     * Null when categories is empty.
     */
    val firstCategory get() = categories.firstOrNull()

    /**
     * Drops categories, keyword and searchFilters when empty or null, and never lists userId,
     * orderBy or isCategoryOnlyResult; with all defaults the result is "adType=s,
     * isTitleSearch=false, location=" followed by the location's string form.
     */
    fun toSummary() = listOf(
            "categories=$categories".takeIf { categories.isNotEmpty() },
            "adType=$adType",
            "keyword=$keyword".takeIf { keyword != null },
            "isTitleSearch=$isTitleSearch",
            "location=$location",
            "searchFilters=$searchFilters".takeIf { searchFilters.isNotEmpty() },
        )
        .filterNotNull()
        .joinToString()
}
