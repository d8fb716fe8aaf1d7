/*
 * Converts a network Geo into a Location2 by mapping each optional part to its domain type and
 * dropping any part that lacks a required field. All mapped parts go to Location2.create, which
 * decides the resulting location shape. Neighbor regions and a plain region cannot both come out.
 * A region with a differing original region becomes neighbor regions. A region with no original
 * region becomes a plain region. A region with an original region whose neighbors key does not
 * differ produces neither.
 */
package search3

import it.subito.networking.models.geo.Geo
import it.subito.networking.models.geo.Region as NetworkRegion

/**
 * True only when key, value and friendly name are all non-null, which the non-null assertions
 * below rely on.
 */
private fun NetworkRegion.hasAllFields(): Boolean {
    return key != null && value != null && friendlyName != null
}

fun Geo.toLocation(): Location2 {
    // A radius without a center is dropped, while missing coordinates fall back to 0.0, a missing
    // distance to 0 meters and a missing description to an empty string.
    return Location2.create(
        neighborRegions = region
            ?.let { region ->
                originalRegion
                    ?.takeIf { it.isNeighborsKeyDifferent }
                    ?.takeIf { region.hasAllFields() && it.hasAllFields() }
                    ?.let { originalRegion ->
                        NeighborRegions(
                            /* id = */ region.key!!,
                            /* displayValue = */ region.value!!,
                            /* friendlyName = */ region.friendlyName!!,
                            /* originalRegion = */ Region2(
                                /* id = */ originalRegion.key!!,
                                /* displayValue = */ originalRegion.value!!,
                                /* friendlyName = */ originalRegion.friendlyName!!,
                                /* neighborRegionsId = */ originalRegion.neighborsRegionsKey,
                            ),
                        )
                    }
            },
        province = city
            ?.takeIf {
                // A province also needs a short name, so a city without one yields no province.
                it.key != null && it.value != null && it.friendlyName != null && it.shortName != null
            }
            ?.let {
                Province(
                    /* id = */ it.key!!,
                    /* displayValue = */ it.value!!,
                    /* friendlyName = */ it.friendlyName!!,
                    /* shortDisplayValue = */ it.shortName!!,
                )
            },
        radiusDistance = geoRadiusDistance
            ?.let { distance ->
                distance.center?.let { center ->
                    RadiusDistance(
                        /* radiusCenter = */ RadiusCenter(
                            longitude = center.longitude ?: 0.0f,
                            latitude = center.latitude ?: 0.0f,
                            country = center.country,
                            city = center.city,
                            postalCode = center.postalCode,
                            street = center.street,
                            region = center.region,
                        ),
                        /* metersDistance = */ distance.metersDistance ?: 0,
                        /* description = */ distance.description ?: "",
                    )
                }
            },
        region = region
            ?.takeIf { originalRegion == null }
            ?.takeIf { it.hasAllFields() }
            ?.let {
                // Reached only when the Geo has no original region, so it never yields a region
                // alongside neighbor regions.
                Region2(
                    /* id = */ it.key!!,
                    /* displayValue = */ it.value!!,
                    /* friendlyName = */ it.friendlyName!!,
                    /* neighborRegionsId = */ it.neighborsRegionsKey,
                )
            },
        town = town
            ?.takeIf { it.key != null && it.value != null && it.friendlyName != null }
            ?.let {
                // A missing hasZone flag counts as false, so the town is treated as having no
                // zones.
                Town2(
                    /* id = */ it.key!!,
                    /* displayValue = */ it.value!!,
                    /* friendlyName = */ it.friendlyName.orEmpty(),
                    /* hasZones = */ it.hasZone == true,
                )
            },
        zone = zone
            ?.takeIf { it.key != null && it.value != null }
            ?.let {
                // Zones need only key and value, and no friendly name is checked.
                Zone2(
                    /* zoneId = */ it.key!!,
                    /* displayValue = */ it.value!!,
                )
            },
    )
}
