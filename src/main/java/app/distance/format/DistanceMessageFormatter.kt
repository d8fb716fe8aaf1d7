/*
 * Turns a search location into one display string, chosen by the location's concrete subtype.
 * Neighbor-region and region locations return their display value directly. Province, town and
 * zone locations fill a formatted resource string with more place names at each level. A radius
 * location combines a distance text from the injected mapper with the location's label. transform
 * only delegates to render, so both entry points give the same text.
 */
package app.distance.format

import app.labels.EventLabelMapper
import resources.ResourcesProvider
import search3.AdSearch
import search3.LocationFormatter
import search3.Location2
import search3.NeighborRegionsLocation
import search3.ProvinceLocation
import search3.RadiusDistanceLocation
import search3.RegionLocation
import search3.TownLocation
import search3.UnknownLocation
import search3.ZoneLocation

class DistanceMessageFormatter(
        private val getRadiusDistanceUseCase: EventLabelMapper,
        private val resourcesProvider: ResourcesProvider,
) : LocationFormatter {

    override fun render(input: Location2): String =
            when (input) {
                is NeighborRegionsLocation -> input.neighborRegions.displayValue
                is RegionLocation -> input.region.displayValue
                is ProvinceLocation ->
                        resourcesProvider.format(
                                R.string.filter_location_province_label,
                                input.province.displayValue,
                        )
                is TownLocation ->
                        resourcesProvider.format(
                                R.string.filter_location_town_label,
                                input.town.displayValue,
                                input.province.displayValue,
                        )
                is ZoneLocation ->
                        resourcesProvider.format(
                                R.string.filter_location_zone_label,
                                input.town.displayValue,
                                input.province.displayValue,
                                input.zone.displayValue,
                        )
                is RadiusDistanceLocation -> {
                    // The mapper gets a new AdSearch that carries only this location, and a null
                    // result becomes an empty string so the format call still runs.
                    val distance =
                            getRadiusDistanceUseCase.transform(AdSearch(location = input)).orEmpty()
                    // An empty description becomes null so the elvis falls back to the generic
                    // empty-geography string; a non-empty description is used as it is.
                    val label: String =
                            input.label.description.ifEmpty { null }
                                    ?: resourcesProvider.getString(R.string.search_geography_empty)
                    resourcesProvider.format(R.string.filter_location_distance_label, distance, label)
                }
                is UnknownLocation -> resourcesProvider.getString(R.string.filter_generic_tab_title)
            }

    override fun transform(input: Location2): String = render(input)
}
