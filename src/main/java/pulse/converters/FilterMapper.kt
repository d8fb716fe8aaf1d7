/*
 * Builds the Listing.Filters payload that describes an ad search for tracking. Location is handled
 * first. A labeled radius location fills region, a composite locality string, one postal address
 * and one geo coordinate. Any other location gets a region string from region and province and a
 * locality from the town. Keyword, ad type, sorting, a fixed currency, the result count and the
 * current viewing date follow. Each search filter is then dispatched by key to its matching
 * fields. A filter whose value has an unexpected filter type is skipped and leaves its field
 * unset.
 */
package pulse.converters

import ads2.AdType
import ads2.Category2
import ads2.resolveRelativeUri
import com.oblera.pulse.tracker.Helpers
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.GeoCoordinates
import com.oblera.shared.events.schema.objects.Listing
import com.oblera.shared.events.schema.objects.PostalAddress
import search3.AdSearch
import search3.BooleanSearchFilter
import search3.Labeled
import search3.AdSearchFilter
import search3.MultipleSearchFilter
import search3.ProvinceProvider
import search3.RangeSearchFilter
import search3.RegionHolder
import search3.SingleSearchFilter
import search3.SortOrder
import search3.TownHolder
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Date
import java.util.Locale

@Suppress("ComplexMethod")
fun buildFilters(adSearch: AdSearch, numResults: Int?): Listing.Filters {
    val filters = Listing.Filters()
    val location = adSearch.location
    // A Labeled location is read as a radius search whose label holds a center address and a
    // distance in meters.
    when (location) {
        is Labeled -> {
            val radiusDistance = location.label
            filters.region = radiusDistance.radiusCenter.region
            val loc = radiusDistance.radiusCenter
            val sb = StringBuilder()
            // The locality is built from the non-empty parts only; for example, distance 5000,
            // postal code "20100", city "Milano", empty region and country "IT" give
            // "Radius_5000>20100>Milano>IT".
            sb.append("Radius_${radiusDistance.metersDistance}")
            if (loc.postalCode.isNotEmpty()) sb.append(">${loc.postalCode}")
            if (loc.city.isNotEmpty()) sb.append(">${loc.city}")
            if (loc.region.isNotEmpty()) sb.append(">${loc.region}")
            if (loc.country.isNotEmpty()) sb.append(">${loc.country}")
            filters.locality = sb.toString()

            val postalAddress = PostalAddress().also {
                it.postalCode = loc.postalCode
                if (loc.street.isNotEmpty()) {
                    // The street itself is never copied. A non-empty street only sets a
                    // placeholder, and an empty one leaves streetAddress unset.
                    it.streetAddress = "ANONYMIZED"
                }
                it.addressLocality = loc.city
                it.addressRegion = loc.region
                it.addressCountry = loc.country
            }
            filters.locations = listOf(postalAddress)

            val geoLocation = GeoCoordinates().also {
                // Only the distance is filled in; no latitude or longitude of the center is set
                // here.
                it.distanceFrom = radiusDistance.metersDistance.toDouble()
            }
            filters.geolocations = listOf(geoLocation)
        }
        else -> {
            val sb = StringBuilder()
            // A region holder gives its region, plus " > province" when it also provides a
            // province, as in "Lombardia > Milano". Locations without a region get "Tutta Italia".
            when (location) {
                is RegionHolder -> {
                    sb.append(location.region.displayValue)
                    when (location) {
                        is ProvinceProvider -> {
                            sb.append(" > ").append(location.province.displayValue)
                        }
                    }
                }
                else -> {
                    sb.append("Tutta Italia")
                }
            }
            filters.region = sb.toString()

            // Locality is set only for town holders and stays unset for every other location.
            when (location) {
                is TownHolder -> {
                    filters.locality = location.town.displayValue
                }
                else -> {}
            }
        }
    }
    filters.query = adSearch.keyword
    // An Unknown ad type leaves adType null. Rent and VacationRent both map to "rent", and every
    // value is the lowercase enum name.
    filters.adType = when (AdType.fromId(adSearch.adType)) {
        is AdType.Unknown -> null
        is AdType.Sell -> ClassifiedAd.AdType.SELL.name.lowercase(Locale.ENGLISH)
        is AdType.Buy -> ClassifiedAd.AdType.BUY.name.lowercase(Locale.ENGLISH)
        is AdType.Rent, is AdType.VacationRent -> ClassifiedAd.AdType.RENT.name.lowercase(Locale.ENGLISH)
        is AdType.GiveAway -> ClassifiedAd.AdType.GIVE.name.lowercase(Locale.ENGLISH)
    }

    // Any sort order not listed falls back to Other.
    filters.sorting = when (adSearch.orderBy) {
        is SortOrder.Relevance -> Listing.SortingType.Relevance
        is SortOrder.DateDesc -> Listing.SortingType.PublishedTimeDesc
        is SortOrder.PriceAsc -> Listing.SortingType.PriceAsc
        is SortOrder.PriceDesc -> Listing.SortingType.PriceDesc
        is SortOrder.YearAsc -> Listing.SortingType.YearAsc
        is SortOrder.YearDesc -> Listing.SortingType.YearDesc
        is SortOrder.MileageAsc -> Listing.SortingType.MileageAsc
        is SortOrder.MileageDesc -> Listing.SortingType.MileageDesc
        else -> Listing.SortingType.Other
    }
    filters.currency = "EUR"
    // A null count stays null instead of becoming the text "null".
    filters.numResults = numResults?.toString()
    filters.viewingDate = Helpers.formatDate(Date())

    // Only range filters give min and max display values, and either one may be null. Every other
    // filter yields a null pair, so range fields set from a non-range filter are cleared to null.
    fun extractRange(searchItem: AdSearchFilter): Pair<String?, String?> = when (searchItem) {
        is RangeSearchFilter -> (searchItem.minFilterValue?.displayValue) to (searchItem.maxFilterValue?.displayValue)
        else -> null to null
    }

    adSearch.searchFilters.forEach { searchFilter ->
        val (min, max) = extractRange(searchFilter)
        // Keys are matched as exact strings, and unmatched keys are ignored. If a key repeats, the
        // later filter overwrites the earlier one's fields.
        when (searchFilter.key) {
            "/price" -> {
                filters.minPrice = min
                filters.maxPrice = max
            }
            "/year" -> {
                filters.minYear = min
                filters.maxYear = max
            }
            "/mileage" -> {
                filters.minMileage = min
                filters.maxMileage = max
            }
            "/fuel" -> {
                // The elvis return@forEach moves on to the next filter when the filter is not
                // single-valued or has no value, keeping the field's previous content.
                filters.fuelType = (searchFilter as? SingleSearchFilter)?.value?.displayValue ?: return@forEach
            }
            "/gearbox" -> {
                filters.transmission = (searchFilter as? SingleSearchFilter)?.value?.displayValue ?: return@forEach
            }
            "/size" -> {
                filters.minSurface = min
                filters.maxSurface = max
            }
            "/room" -> {
                filters.minRooms = min
                filters.maxRooms = max
            }
            "/contract_type" -> {
                filters.contractType = (searchFilter as? SingleSearchFilter)?.value?.displayValue ?: return@forEach
            }
            "/job_category" -> {
                // Each selected category is URL-encoded as UTF-8 and the results are joined with
                // commas; for example, "Sales & Marketing" becomes "Sales+%26+Marketing".
                filters.occupationalCategory = (searchFilter as? MultipleSearchFilter)?.values?.mapNotNull {
                    @Suppress("SwallowedException")
                    try {
                        URLEncoder.encode(it.displayValue, "utf-8")
                    } catch (@Suppress("UNUSED_VARIABLE") e: UnsupportedEncodingException) {
                        Unit
                    }
                }?.joinToString(",") ?: return@forEach
            }
            "/work_hour" -> {
                filters.workTime = (searchFilter as? SingleSearchFilter)?.value?.displayValue ?: return@forEach
            }
            "/geo/zone" -> {
                // zone filters are not tracked
            }
            // Brand and model keys are resolved against the AUTO category instead of being literal
            // strings, and each is computed when the when reaches it.
            resolveRelativeUri(Category2.AUTO, "/brand") -> {
                filters.carBrand = (searchFilter as? SingleSearchFilter)?.value?.displayValue ?: return@forEach
            }
            resolveRelativeUri(Category2.AUTO, "/model") -> {
                filters.carModel = (searchFilter as? SingleSearchFilter)?.value?.displayValue ?: return@forEach
            }
            "/car_type" -> {
                filters.carType = (searchFilter as? SingleSearchFilter)?.value?.displayValue ?: return@forEach
            }
            "/doors" -> {
                filters.doors = (searchFilter as? SingleSearchFilter)?.value?.displayValue ?: return@forEach
            }
            "/seats" -> {
                filters.minSeats = min
                filters.maxSeats = max
            }
            "/item_shippable" -> {
                // Delivery is marked "true" whenever this filter is present, whatever its value.
                filters.delivery = "true"
            }
            "/urgent" -> {
                // Urgent takes the boolean selection, and a filter of any other type is skipped.
                filters.urgent = (searchFilter as? BooleanSearchFilter)?.isSelected ?: return@forEach
            }
            "/vehicle_status",
            "/item_condition",
            "/building_condition" -> {
                // The three condition keys share one field, with their values joined by
                // semicolons, as in "Nuovo;Usato".
                filters.newOrUsed = (searchFilter as? MultipleSearchFilter)?.values?.joinToString(
                    separator = ";",
                    transform = { it.displayValue }
                ) ?: return@forEach
            }
        }
    }
    return filters
}
