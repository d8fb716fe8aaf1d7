/*
 * Shows the promo banner only when the transformer returns one, tracking a banner view first.
 */
package it.subito.syvonex.impl.ui.model

import it.subito.syvonex.impl.banner.BannerViewEvent

internal suspend fun SyvoNexModelImpl.loadPromoBanner() {
    promoBannerTransformer.process(Unit)?.also {
        tracker.track(BannerViewEvent.VIEW)
        state = state.copy(bannerState = it)
    }
}
