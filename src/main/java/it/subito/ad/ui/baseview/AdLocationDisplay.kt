/*
 * Fills a cell's location/date text from an ad, using the implementing cell's format mode unless
 * turbo enlarge forces location only.
 */
package it.subito.ad.ui.baseview

import app.config2.AdDisplay
import app.config2.AdDisplay.AdDisplayMode
import ads2.Ad
import android.content.res.Resources
import it.subito.common.ui.widget.CactusEllipsizeTextView

interface AdLocationDisplay {
    val locationDateTextView: CactusEllipsizeTextView
    val displayMode: AdDisplayMode

    fun bindAd(ad: Ad, turboEnlargeEnabled: Boolean) {
        // Shadows the property. For example, a cell with BOTH bound with turboEnlargeEnabled true
        // formats with LOCATION.
        val displayMode: AdDisplayMode =
            if (turboEnlargeEnabled) AdDisplayMode.LOCATION else this.displayMode
        val resources: Resources = locationDateTextView.resources
        val locationAndDate = AdDisplay.format(resources, ad, displayMode)
        locationDateTextView.setTextWithSuffix(locationAndDate.first, locationAndDate.second)
    }
}
