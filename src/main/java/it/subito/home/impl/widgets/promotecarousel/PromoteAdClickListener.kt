/*
 * Turns a tap on an ad and its position into a promote-button view intent on the view.
 */
package it.subito.home.impl.widgets.promotecarousel

import ads2.UserAd

class PromoteAdClickListener(
    private val view: PromoteCarouselViewImpl
) : (UserAd, Int) -> Unit {
    override fun invoke(ad: UserAd, position: Int) {
        view.dispatchViewIntent(PromoteCarouselViewIntent.PromoteAdButtonClick(ad, position))
    }
}
