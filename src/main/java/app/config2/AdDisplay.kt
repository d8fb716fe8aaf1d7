package app.config2

import android.content.res.Resources
import android.text.format.DateUtils
import ads2.Ad
import search3.Location2
import search3.ProvinceProvider
import search3.TownHolder
import java.util.Date

/**
 * The location and date line under an ad's title: the ad's town (empty when its location names no
 * town) and, in [AdDisplayMode.BOTH], how long ago the ad was published; in
 * [AdDisplayMode.LOCATION], the short name of its province in brackets (empty when it names none).
 */
object AdDisplay {

    enum class AdDisplayMode { BOTH, LOCATION }

    @JvmStatic
    fun format(resources: Resources, ad: Ad, displayMode: AdDisplayMode): Pair<String, String?> =
        format(ad.location, ad.publicationDate, displayMode)

    /** The same line for an ad's location and publication date (the promote page's header). */
    @JvmStatic
    fun format(location: Location2?, creationDate: Date, displayMode: AdDisplayMode): Pair<String, String?> {
        val town = (location as? TownHolder)?.town?.displayValue.orEmpty()
        val date = if (displayMode == AdDisplayMode.BOTH) {
            DateUtils.getRelativeTimeSpanString(creationDate.time).toString()
        } else {
            (location as? ProvinceProvider)?.let { "(${it.province.shortDisplayValue})" }.orEmpty()
        }
        return town to date
    }
}
