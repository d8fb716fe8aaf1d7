/*
 * Creates an AdInfocarView on the activity with its ad set; rendering waits until the view is
 * attached.
 */
package it.subito.addetail.impl.ui.blocks.infocar.view

import android.app.Activity
import ads2.Ad

class AdInfocarViewFactory(
    private val activity: Activity,
) {
    fun createView(ad: Ad): AdInfocarView {
        return AdInfocarView(activity).apply {
            setAd(ad)
        }
    }
}
