/*
 * Builds a new safety-tips view on the held activity and binds the given ad to it before returning
 * it; nothing is cached between calls.
 */
package app.ad

import android.app.Activity
import ads2.Ad
import it.subito.addetail.impl.ui.blocks.safetytips.AdSafetyTipsView

/**
 * Creates an [AdSafetyTipsView] bound to an [Ad].
 */
internal class SafetyTipsViewFactory(private val activity: Activity) {

    fun createView(ad: Ad): AdSafetyTipsView {
        return AdSafetyTipsView(activity).apply {
            bindAd(ad)
        }
    }
}
