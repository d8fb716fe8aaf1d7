/*
 * Turns a search location into a PostalAddress for tracking. fromLocation decides which of region,
 * province and town each location kind supplies and hands them to buildAddress. buildAddress
 * always sets the country and fills region and locality only from non-empty values. Radius and
 * unknown locations carry no place names, so their address holds just the country.
 */
package pulse.converters

import com.oblera.shared.events.schema.objects.PostalAddress
import search3.Location2
import search3.NeighborRegionsLocation
import search3.ProvinceLocation
import search3.RadiusDistanceLocation
import search3.RegionLocation
import search3.TownLocation
import search3.UnknownLocation
import search3.ZoneLocation

fun buildAddress(region: String?, province: String?, town: String?) = PostalAddress().also {
    it.addressCountry = "Italia"
    // A null or empty region leaves addressRegion unset rather than storing an empty string.
    if (!region.isNullOrEmpty()) {
        it.addressRegion = region
    }
    // The town is only used when a province is present, so a town without a province is dropped;
    // for example, province "Milano" and town "Rho" give the locality "Milano > Rho".
    if (!province.isNullOrEmpty()) {
        it.addressLocality = province
        if (!town.isNullOrEmpty()) {
            it.addressLocality = "${it.addressLocality} > $town"
        }
    }
}

@Suppress("ComplexMethod")
fun fromLocation(location: Location2) = when (location) {
    is NeighborRegionsLocation -> buildAddress(
        region = location.neighborRegions.displayValue,
        province = null,
        town = null,
    )
    is RegionLocation -> buildAddress(
        region = location.region.displayValue,
        province = null,
        town = null,
    )
    is ProvinceLocation -> buildAddress(
        region = location.region.displayValue,
        province = location.province.displayValue,
        town = null,
    )
    is RadiusDistanceLocation,
    is UnknownLocation -> buildAddress(
        region = null,
        province = null,
        town = null,
    )
    is TownLocation -> buildAddress(
        region = location.region.displayValue,
        province = location.province.displayValue,
        town = location.town.displayValue,
    )
    is ZoneLocation -> buildAddress(
        region = location.region.displayValue,
        province = location.province.displayValue,
        town = location.town.displayValue,
    )
}
