/*
 * Builds an AdParamsView on the given activity and fills it with one ad's parameters right away.
 */
package app.ad.params

import ads2.Ad
import android.app.Activity
import it.subito.addetailadparams.impl.params.AdParamsView

class AdParamsViewFactory(private val activity: Activity) {
    fun createView(ad: Ad): AdParamsView {
        return AdParamsView(activity).apply { showAd(ad) }
    }
}
