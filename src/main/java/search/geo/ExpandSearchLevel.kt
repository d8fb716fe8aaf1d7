/*
 * Lists how far a geographic search can widen, from town up to country, and maps each level to a
 * button string resource or a formatted label.
 */
package search.geo

import android.content.Context
import androidx.annotation.StringRes
import it.subito.networking.models.geo.Geo

enum class ExpandSearchLevel {
    TOWN,
    CITY,
    REGION,
    NEIGHBORS,
    COUNTRY;

    companion object {

        @JvmStatic
        @StringRes
        fun getExpandSearchTextButton(expandSearchTo: ExpandSearchLevel): Int {
            return when (expandSearchTo) {
                TOWN -> R.string.expand_town
                CITY -> R.string.expand_city
                REGION -> R.string.expand_region
                NEIGHBORS -> R.string.expand_neighbors
                COUNTRY -> R.string.expand_country
            }
        }

        @JvmStatic
        fun getExpandSearchLabel(
            expandSearchTo: ExpandSearchLevel,
            context: Context,
            geo: Geo,
        ): String {

            // Town, city and region labels insert the matching Geo name, or an empty string when
            // that part is null; neighbors and country take no argument.
            return when (expandSearchTo) {
                TOWN -> context.getString(R.string.expand_town_in, geo.town?.value.orEmpty())
                CITY -> context.getString(R.string.expand_city_in, geo.city?.value.orEmpty())
                REGION -> context.getString(R.string.expand_region_in, geo.region?.value.orEmpty())
                NEIGHBORS -> context.getString(R.string.expand_neighbors_in)
                COUNTRY -> context.getString(R.string.expand_country_in)
            }
        }
    }
}
