/*
 * Turns an AdSearch into a list of generic tracking search filters. The list always starts with
 * one location filter that carries a postal address built from the location. It then adds, in
 * order, a search-text filter when a keyword exists, a type filter when the ad type is known, and
 * one entry for each search filter that maps to a value. Every entry goes through buildFilter,
 * which derives the label from the key path and replaces null values with "-".
 */
package it.subito.search.impl

import ads2.AdType
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.PostalAddress
import it.subito.tracking.api.pulse.GenericSearchFilter
import app.items.SearchFilterProvider
import search3.AdSearch
import search3.BooleanSearchFilter
import search3.LocationFormatter
import search3.MultipleSearchFilter
import search3.NeighborRegionsLocation
import search3.ProvinceLocation
import search3.RadiusDistanceLocation
import search3.RangeSearchFilter
import search3.RegionLocation
import search3.SingleSearchFilter
import search3.TownLocation
import search3.UnknownLocation
import search3.ZoneLocation
import app.text.slugify
import java.util.Locale

class SearchFilterMapper(
    private val getFormattedLocationUseCase: LocationFormatter,
) : SearchFilterProvider {

    companion object {

        /**
         * Keeps the order of the values, so a range with no minimum and a maximum whose display
         * value is "100" gives the values "-" and "100".
         */
        private fun buildMultiValueFilter(key: String, values: List<String?>) =
            buildFilter(key, "-", values.toTypedArray())

        private fun buildSingleValueFilter(key: String, value: String?) =
            buildFilter(key, "-", arrayOf(value))

        /**
         * Leading "/" characters are dropped, then only the part of the key before the next "/" is slugified, and a null slug gives an
         * empty key. Null values become nullReplacement. The address list is empty unless an
         * address is given.
         */
        private fun buildFilter(key: String, nullReplacement: String, values: Array<out String?>, address: PostalAddress? = null) =
            GenericSearchFilter(
                label = slugify(key.trimStart('/').substringBefore("/")) ?: "",
                values = values.map { it ?: nullReplacement },
                location = listOfNotNull(address)
            )
    }

    /**
     * transform gives the same result as createFilter, because it only forwards to it.
     */
    override fun transform(input: AdSearch) = createFilter(input)

    override fun createFilter(input: AdSearch) = buildList<GenericSearchFilter> {
        // One address object is filled in by the when below and attached only to the location
        // filter. For an unknown location it stays empty but is still attached.
        val address = PostalAddress()

        val adLocation = input.location.also { location ->
            when (location) {
                is TownLocation -> {
                    address.addressLocality = location.town.displayValue
                    address.addressRegion = location.region.displayValue
                }
                is ProvinceLocation -> {
                    address.addressLocality = location.province.displayValue
                    address.addressRegion = location.region.displayValue
                }
                is RegionLocation -> {
                    address.addressRegion = location.region.displayValue
                }
                is ZoneLocation -> {
                    address.addressLocality = location.town.displayValue
                    address.addressRegion = location.region.displayValue
                }
                is NeighborRegionsLocation -> {
                    address.addressRegion = location.neighborRegions.originalRegion.displayValue
                }
                is RadiusDistanceLocation -> {
                    // For a radius search the country, city, region and postal code come from the
                    // radius centre, and the street is always the fixed text ANONYMIZED.
                    with(location.label) {
                        radiusCenter.let {
                            address.addressCountry = it.country
                            address.addressLocality = it.city
                            address.addressRegion = it.region
                            address.postalCode = it.postalCode
                        }
                        address.streetAddress = "ANONYMIZED"
                    }
                }
                is UnknownLocation -> Unit
            }
        }

        // Radius searches report the distance in metres under "radius". Every other location reports
        // the rendered location under "geo".
        val isRadius = (adLocation is RadiusDistanceLocation)
        val key = if (isRadius) "radius" else "geo"
        val value = if (isRadius)
            (adLocation as RadiusDistanceLocation).label.metersDistance.toString()
        else getFormattedLocationUseCase.render(input.location)

        // Neither "radius" nor "geo" contains a slash, so the label is the slug of the whole key.
        add(buildFilter(
            key = key,
            nullReplacement ="-",
            values = arrayOf(value),
            address=address
        ))

        // The key path "/query/search_text" loses its leading slash and is cut before the next
        // one, so the label is the slug of "query".
        input.keyword?.let { text ->
            add(buildSingleValueFilter("/query/search_text", text))
        }

        // Rent and vacation rent both report as rent, and an unknown ad type adds no type filter.
        // The enum name is lowercased with Locale.ENGLISH so the device locale cannot change the
        // letters; GIVE, for example, becomes "give".
        when (AdType.fromId(input.adType)) {
            is AdType.Buy -> ClassifiedAd.AdType.BUY
            is AdType.Rent,
            is AdType.VacationRent -> ClassifiedAd.AdType.RENT
            is AdType.Sell -> ClassifiedAd.AdType.SELL
            is AdType.GiveAway -> ClassifiedAd.AdType.GIVE
            is AdType.Unknown -> null
        }?.let { type ->
            add(buildSingleValueFilter("/type", type.name.lowercase(Locale.ENGLISH)))
        }

        input.searchFilters.forEach { filter ->
            val key = filter.key
            // An unselected boolean filter maps to null and is skipped below, while a selected one
            // reports "true". A multiple filter reports every display value, and a range reports
            // its minimum and then its maximum.
            val mappedFilter = when (filter) {
                is BooleanSearchFilter -> filter.takeIf { it.isSelected }?.run { buildSingleValueFilter(key, "true") }
                is MultipleSearchFilter -> filter.run { buildMultiValueFilter(key, values.map { it.displayValue }) }
                is RangeSearchFilter -> filter.run { buildMultiValueFilter(key, listOf(minFilterValue?.displayValue, maxFilterValue?.displayValue)) }
                is SingleSearchFilter -> filter.run { buildSingleValueFilter(key, filter.value.displayValue) }
            }
            mappedFilter?.let { add(it) }
        }
    }
}
