package app.ads.location

/**
 * Stored form of Province; id holds provinceId, all fields required.
 */
data class ProvinceEntity(
    val id: String,
    val displayValue: String,
    val friendlyName: String,
    val shortDisplayValue: String,
)
