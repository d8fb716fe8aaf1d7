package app.ads.location

/**
 * Keeps only a zone's id and displayValue, with no friendlyName.
 */
data class ZoneEntity(
    val id: String,
    val displayValue: String,
)
