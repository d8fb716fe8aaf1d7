package it.subito.deeplink.impl.search

/**
 * Each level carries its query key; NearbyRegion has none, so its key is null.
 */
sealed class LocationQuery(val key: String?, open val friendlyName: String) {

    data class Region(override val friendlyName: String) : LocationQuery("r", friendlyName)

    data class Province(override val friendlyName: String) : LocationQuery("c", friendlyName)

    data class Town(override val friendlyName: String) : LocationQuery("t", friendlyName)

    data class NearbyRegion(override val friendlyName: String) : LocationQuery(null, friendlyName)
}
