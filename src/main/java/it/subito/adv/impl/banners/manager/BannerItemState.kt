/*
 * Defines the states a BannerItem moves through, from Empty via ReadyToCreate to holding an
 * AdView, and finally Destroyed.
 */
package it.subito.adv.impl.banners.manager

import ads.source.AdView
import ads.source.PageSource
import app.ads.banner.PagePlacement

internal sealed class BannerItemState {
    data object Empty : BannerItemState()

    data class ReadyToCreate(
        val targetingSource: PageSource,
        val placement: PagePlacement,
    ) : BannerItemState()

    /**
     * Created, Loading and Loaded all carry the AdView. Only these three count as active.
     */
    data class Created(val banner: AdView) : BannerItemState()

    data class Loading(val banner: AdView) : BannerItemState()

    data class Loaded(val banner: AdView) : BannerItemState()

    data object Destroyed : BannerItemState()
}
