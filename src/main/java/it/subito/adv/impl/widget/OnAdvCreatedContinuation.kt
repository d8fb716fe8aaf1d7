/*
 * Handles a successful load state of a card ad by showing the host view and wiring its viewability
 * tracking.
 */
package it.subito.adv.impl.widget

import ads.source.AdView
import app.ads.banner.LoadingSuccessfulState
import app.viewability.AdvViewListener
import app.ui3.show

internal class OnAdvCreatedContinuation(
    private val view: DetailCardBlockNativeView,
    private val adv: AdView
) : suspend (LoadingSuccessfulState) -> Unit {

    override suspend fun invoke(it: LoadingSuccessfulState) {
        view.show(false)
        with(view) {
            with(viewTreeObserver) {
                // The tracker listens to both scroll and layout changes of the host, and
                // DetailCardBlockNativeView removes both on detach.
                addOnScrollChangedListener(viewTrackerAdv)
                addOnGlobalLayoutListener(viewTrackerAdv)
            }
            // Runs for every success state, and each run adds another AdvViewListener pairing the
            // host with the ad.
            viewTrackerAdv.addViews(
                AdvViewListener(
                    view,
                    adv
                )
            )
        }
    }
}
