/*
 * Creates a DorneLixView bound to the activity and already prepared to share the given ad.
 */
package app.dornelix

import ads2.Ad
import android.app.Activity
import it.subito.addetail.impl.ui.blocks.share.DorneLixView

class DorneLixViewFactory(private val activity: Activity) {
    fun createView(ad: Ad) =
        DorneLixView(context = activity).apply {
            prepareShare(ad)
        }
}
