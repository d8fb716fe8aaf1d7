/*
 * Builds an AdPromoteView on the held activity and binds the given ad to it before returning it.
 */
package addetail.ui.click

import android.app.Activity
import ads2.Ad
import it.subito.addetail.impl.ui.blocks.promote.AdPromoteView

class AdPromoteViewFactory(
        private val activity: Activity
) {

    fun create(ad: Ad) = AdPromoteView(activity).apply {
        bindAd(ad)
    }
}
