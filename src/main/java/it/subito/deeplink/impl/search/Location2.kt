package it.subito.deeplink.impl.search

/**
 * Each level carries its query key; NearbyRegion has none, so its key is null.
 */
sealed class Location2(val key: String?, open val friendlyName: String) {

    data class Region(override val friendlyName: String) : Location2("r", friendlyName)

    data class Province(override val friendlyName: String) : Location2("c", friendlyName)

    data class Town(override val friendlyName: String) : Location2("t", friendlyName)

    data class NearbyRegion(override val friendlyName: String) : Location2(null, friendlyName)
}
