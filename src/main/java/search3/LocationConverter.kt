/*
 * Maps a domain Location2 back to a network Geo, plus helpers that pull the province or town out
 * of a location when its type carries one. Each location variant starts from a builder on
 * Geo.EMPTY and sets only the parts it holds. Unknown locations yield Geo.EMPTY itself. Fields
 * that the domain types lack are sent as empty strings. The private converters at the end turn
 * Province, Region2 and Town2 into their network counterparts.
 */
package search3

import it.subito.networking.models.geo.City as NetworkCity
import it.subito.networking.models.geo.Geo
import it.subito.networking.models.geo.GeoRadiusCenter
import it.subito.networking.models.geo.GeoRadiusDistance
import it.subito.networking.models.geo.Region as NetworkRegion
import it.subito.networking.models.geo.Town as NetworkTown
import it.subito.networking.models.geo.Zone as NetworkZone

/**
 * Null for any location whose type does not implement ProvinceProvider.
 */
fun Location2.extractCity(): Province? {
    return if (this is ProvinceProvider) {
        province
    } else {
        null
    }
}

/**
 * Null for any location whose type does not implement TownHolder.
 */
fun Location2.extractTown(): Town2? {
    return if (this is TownHolder) {
        town
    } else {
        null
    }
}

/**
 * The when is used as an expression without else, so it must cover every location variant, and a
 * new variant needs a branch here.
 */
fun Location2.toGeo(): Geo = when (this) {
    is ProvinceLocation -> {
        // Province locations also send their region, so the Geo keeps the region and city
        // together.
        Geo.EMPTY
            .toBuilder()
            .run {
                setRegion(region.toNetworkRegion())
                setCity(province.toNetworkCity())
                build()
            }
    }
    is RegionLocation -> {
        Geo.EMPTY
            .toBuilder()
            .run {
                setRegion(region.toNetworkRegion())
                build()
            }
    }
    is NeighborRegionsLocation -> {
        Geo.EMPTY
            .toBuilder()
            .run {
                // The original region carries the neighbor group id; the selected region links back to it.
                val originalRegion = NetworkRegion(
                    neighborRegions.originalRegion.id,
                    neighborRegions.originalRegion.displayValue,
                    "",
                    neighborRegions.originalRegion.friendlyName,
                    neighborRegions.id,
                )
                setOriginalRegion(originalRegion)
                // The selected region has no neighbor group id of its own (null) and takes the
                // original region as its last argument.
                setRegion(
                    NetworkRegion(
                        neighborRegions.id,
                        neighborRegions.displayValue,
                        "",
                        neighborRegions.friendlyName,
                        null,
                        originalRegion,
                    ),
                )
                build()
            }
    }
    is RadiusDistanceLocation -> {
        Geo.EMPTY
            .toBuilder()
            .run {
                // Radius fields are copied one to one, and no region, city or town is set for a
                // radius search.
                setGeoRadiusDistance(
                    GeoRadiusDistance(
                        center = GeoRadiusCenter(
                            latitude = label.radiusCenter.latitude,
                            longitude = label.radiusCenter.longitude,
                            postalCode = label.radiusCenter.postalCode,
                            street = label.radiusCenter.street,
                            city = label.radiusCenter.city,
                            region = label.radiusCenter.region,
                            country = label.radiusCenter.country,
                        ),
                        metersDistance = label.metersDistance,
                        description = label.description,
                    ),
                )
                build()
            }
    }
    is TownLocation -> {
        Geo.EMPTY
            .toBuilder()
            .run {
                setRegion(region.toNetworkRegion())
                setCity(province.toNetworkCity())
                // Town locations send region, province and town together, and zone locations add
                // the zone on top of these.
                setTown(town.toNetworkTown())
                build()
            }
    }
    is ZoneLocation -> {
        Geo.EMPTY
            .toBuilder()
            .run {
                setRegion(region.toNetworkRegion())
                setCity(province.toNetworkCity())
                setTown(town.toNetworkTown())
                // Only the zone id and display value are known, so the seven remaining network
                // zone fields are sent empty.
                setZone(
                    NetworkZone(
                        zone.zoneId,
                        zone.displayValue,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                    ),
                )
                build()
            }
    }
    is UnknownLocation -> Geo.EMPTY
}

/**
 * Arguments are positional, and the fields with no Province counterpart are sent as empty strings.
 */
private fun Province.toNetworkCity(): NetworkCity {
    return NetworkCity(
        id,
        displayValue,
        "",
        friendlyName,
        shortDisplayValue,
        "",
        "",
    )
}

/**
 * Passes the neighbor group id through, so a region in a neighbor group keeps that link in the
 * Geo.
 */
private fun Region2.toNetworkRegion(): NetworkRegion {
    return NetworkRegion(
        id,
        displayValue,
        "",
        friendlyName,
        neighborRegionsId,
    )
}

/**
 * hasZones is the last positional argument, and the four fields before it are sent empty.
 */
private fun Town2.toNetworkTown(): NetworkTown {
    return NetworkTown(
        id,
        displayValue,
        "",
        friendlyName,
        "",
        "",
        "",
        "",
        hasZones,
    )
}
