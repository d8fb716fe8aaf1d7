package app.ads.location

/**
 * neighborRegionsId may be null and maps unchanged to and from Region2.
 */
data class RegionEntity(
    val id: String,
    val displayValue: String,
    val friendlyName: String,
    val neighborRegionsId: String?,
)
