/*
 * Creates a DetailCardBlockNativeView for an ad and a placement. When the Hebe toggle is on, it
 * starts the card ad inside the view's own scope, where success states show the view and register
 * viewability tracking. With the toggle off, the view comes back empty and hidden.
 */
package it.subito.adv.impl.widget

import android.app.Activity
import ads2.Ad
import app.ads.banner.LoadingSuccessfulState
import app.ads.banner.PagePlacement
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ui3.hide
import feature.toggles.FeatureFlags.Companion.currentValue

class DetailCardBlockNativeViewFactory(
    private val activity: Activity
) {

    fun createView(
        ad: Ad,
        placement: PagePlacement
    ): DetailCardBlockNativeView {
        return DetailCardBlockNativeView(activity).apply {
            hide(false)
            removeAllViews()
            // The toggle value is cast to Boolean, so a non-Boolean value throws here.
            if (currentValue(hebeEnabled) as Boolean) {
                cardBlockFactory.create(ad, placement).also { adv ->
                    adv.observeStates().filterIsInstance<LoadingSuccessfulState>().onEach(
                        OnAdvCreatedContinuation(
                            view = this@apply,
                            adv = adv
                        )
                    ).launchIn(this@apply)
                    // The load runs in its own coroutine in the same scope, so detaching the view
                    // cancels both the load and the state collection.
                    launch {
                        OnAdvCreatedLoadContinuation(
                            adv = adv
                        ).invoke()
                    }
                }
            }
        }
    }
}
