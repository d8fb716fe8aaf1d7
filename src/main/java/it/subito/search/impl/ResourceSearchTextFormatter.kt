/*
 * Turns search data into display text: shop types, radii, day counts and locations, with labels
 * taken through resourcesProvider. Location text takes the most specific part of the geo that is
 * present (town, then city, then region, then radius) and otherwise falls back to the
 * location_italy string. Explicit request params skip all of that and show only the radius.
 * formatSearchPeriod reuses formatSearchRadius so that day counts get the same grouping.
 * getRadiusDistanceUseCase must be assigned before formatLocation reaches the radius branch.
 */
package it.subito.search.impl

import android.content.Context
import app.items.LocationFormatter
import app.labels.EventLabelMapper
import it.subito.networking.models.geo.Geo
import it.subito.networking.models.search.LocationRequestParams
import it.subito.shops.api.models.ShopType
import resources.ResourcesProvider
import search3.Defaults
import search3.toLocation
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * [LocationFormatter] implementation extracts strings from resource.
 */
class ResourceSearchTextFormatter constructor(
    private val context: Context,
    private val resourcesProvider: ResourcesProvider
) : LocationFormatter {
    /**
     * Must be set before formatLocation gets a geo that has only a radius, because reading it
     * while unset throws UninitializedPropertyAccessException.
     */
    lateinit var getRadiusDistanceUseCase: EventLabelMapper

    /**
     * This is the Italian number format with '.' forced as the grouping separator, so 12000
     * formats as "12.000". getDecimalFormatSymbols returns a copy, so the edited symbols must be
     * set back or the change is lost.
     */
    private val numberFormat =
        (NumberFormat.getInstance(Locale.ITALY) as DecimalFormat).apply {
            val decimalFormatSymbols = decimalFormatSymbols
            decimalFormatSymbols.groupingSeparator = '.'
            this.decimalFormatSymbols = decimalFormatSymbols
        }

    override fun formatShopType(shopType: ShopType): String {
        // The resource name is built from the shop type id, so id 2 looks up shop_type_2.
        // getIdentifier returns 0 when no such string exists.
        val resourceId =
            context.resources.getIdentifier(
                "shop_type_${shopType.id}",
                "string",
                context.packageName
            )

        return resourcesProvider.getString(resourceId)
    }

    override fun formatSearchRadius(radius: Int): String {
        return numberFormat.format(radius)
    }

    override fun formatSearchPeriod(period: Int): String {
        // A period of 0 gives an error label and 1 gives the singular day label. Any other value
        // gives the grouped number plus the plural label, so 1500 gives "1.500" followed by the
        // plural text.
        val formatSearchRadius = when (period) {
            0 -> resourcesProvider.getString(R.string.label_error_stats_period)
            1 -> "$period ${resourcesProvider.getString(R.string.label_one_day_search_stat)}"
            else -> "${formatSearchRadius(period)} ${resourcesProvider.getString(R.string.label_many_days_search_stat)}"
        }
        return formatSearchRadius
    }

    override fun formatLocation(
        geo: Geo,
        params: LocationRequestParams?
    ): String {

        // Explicit request params take priority over every geo field.
        if (params != null) {
            return formatLocationParams(params)
        }

        // Here region is the geo's originalRegion, while filterRegion is geo.region. The region
        // branch needs filterRegion to be set, but it prints the formatted originalRegion when
        // that exists, and otherwise filterRegion's raw value with no label.
        val (town, city, region) = geo.run { Triple(town, city, originalRegion) }

        val (filterRegion, geoRadiusDistance) = geo.run { Pair(geo.region, geoRadiusDistance) }

        return when {

            // A town is shown with its city's short name, and any missing value becomes an empty
            // string.
            town != null -> {
                val regionShortName = city?.shortName ?: ""
                val locationName = town.value ?: ""
                resourcesProvider.getFormattedString(
                    R.string.location_zone_city,
                    locationName,
                    regionShortName
                )
            }


            city != null -> {
                val locationName = city.value
                resourcesProvider.getFormattedString(R.string.location_city, locationName ?: "")
            }

            filterRegion != null -> {
                region?.let {
                    val regionName = it.value
                    resourcesProvider.getFormattedString(R.string.location_region, regionName ?: "")
                } ?: filterRegion.value ?: ""
            }

            // Only a radius is known here. The name comes from mapping a default search placed at
            // this geo, and a description that is null or empty falls back to the kilometre label.
            geoRadiusDistance != null -> {
                val search = Defaults.defaultConfig.copy(
                    location = geo.toLocation()
                )

                val locationName = getRadiusDistanceUseCase.transform(search)
                val geoRadiusDescription = geoRadiusDistance.description?.ifEmpty {
                    resourcesProvider.getString(R.string.location_radius_km)
                } ?: resourcesProvider.getString(R.string.location_radius_km)

                resourcesProvider.getFormattedString(
                    R.string.location_radius_generic,
                    locationName ?: "",
                    geoRadiusDescription
                )
            }

            else -> {
                resourcesProvider.getString(R.string.location_italy)
            }

        }
    }

    override fun formatLocationParams(params: LocationRequestParams): String {
        // The radius is truncated to Int and then divided by 1000 with integer division, so 2500.0
        // becomes 2.
        return resourcesProvider.getFormattedString(R.string.location_radius, params.radius.value.toInt() / 1000)
    }
}
