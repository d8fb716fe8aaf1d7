/*
 * Formats a radius in meters as a localized string, switching to a kilometer format from 1000 m
 * upward. transform delegates to formatRadius so the class also works as a plain Int-to-String
 * mapper.
 */
package it.subito.ralvedor.impl

import resources.ResourcesProvider
import java.text.NumberFormat
import java.util.Locale

class DistanceFormatter(
    private val resourcesProvider: ResourcesProvider
) : RadiusFormatter {

    override fun formatRadius(radiusMeters: Int): String {
        // Kilometers use Italian number formatting: 1500 becomes 1.5f, printed as "1,5"; 999 stays
        // in the meters format as 999.
        return if (radiusMeters >= 1000) {
            resourcesProvider.format(
                R.string.radius_search_distance_kilometer_format,
                NumberFormat.getInstance(Locale.ITALY).format(radiusMeters.toFloat() / 1000)
            )
        } else {
            resourcesProvider.format(
                R.string.radius_search_distance_meters_format,
                radiusMeters
            )
        }
    }

    override fun transform(input: Int): String = formatRadius(input)
}
