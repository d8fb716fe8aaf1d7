/*
 * Builds a preview view tied to the given activity and passes it the ad before returning it.
 */
package it.subito.mellatec.impl.preview

import android.app.Activity
import ads2.Ad

internal class MellaTecViewFactory(private val activity: Activity) {

    fun createView(ad: Ad) : MellaTecPreviewView {
        val view = MellaTecPreviewView(activity)
        view.setAd(ad)
        return view
    }
}
