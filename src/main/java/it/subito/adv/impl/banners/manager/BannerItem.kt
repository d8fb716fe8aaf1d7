/*
 * Tracks the lifecycle of one banner slot as a BannerItemState and records when it last changed or
 * was read. Every state change goes through the private setter, which refreshes timestamp, and
 * touchAndGetBanner refreshes it on read, so timestamp shows recent use. load only proceeds from
 * Created: it moves to Loading, awaits loadAd2, then moves to Loaded. destroy acts only when a
 * banner is held.
 */
package it.subito.adv.impl.banners.manager

import ads.source.AdView
import ads.source.PageSource
import app.ads.banner.PagePlacement
import app.injection.CurrentTimeProvider

internal class BannerItem(
    private val timeMillisProvider: CurrentTimeProvider,
) {

    var state: BannerItemState = BannerItemState.Empty
        /**
         * Stamps the time on every transition, including reset and destroy.
         */
        private set(value) {
            field = value
            timestamp = timeMillisProvider.get()
        }

    var timestamp: Long = timeMillisProvider.get()
        private set

    private fun getBanner(): AdView? = when (val current = state) {
        is BannerItemState.Created -> current.banner
        is BannerItemState.Loading -> current.banner
        is BannerItemState.Loaded -> current.banner
        else -> null
    }

    fun setCreated(banner: AdView) {
        state = BannerItemState.Created(banner)
    }

    /**
     * This does nothing for Empty, ReadyToCreate or Destroyed, and their state stays unchanged.
     */
    fun destroy() {
        getBanner()?.let {
            it.destroy()
            state = BannerItemState.Destroyed
        }
    }

    fun isActive(): Boolean = state is BannerItemState.Created || state is BannerItemState.Loading || state is BannerItemState.Loaded

    suspend fun load() {
        val created = state as? BannerItemState.Created ?: return

        state = BannerItemState.Loading(created.banner)

        created.banner.loadAd2()

        // The identity check keeps a destroy or reset that ran during the suspension from being
        // overwritten back to Loaded.
        if ((state as? BannerItemState.Loading)?.banner === created.banner) state = BannerItemState.Loaded(created.banner)
    }

    fun markReadyToCreate(placement: PagePlacement, targetingSource: PageSource) {
        state = BannerItemState.ReadyToCreate(
            targetingSource = targetingSource,
            placement = placement,
        )
    }

    fun touchAndGetBanner(): AdView? {
        timestamp = timeMillisProvider.get()
        return getBanner()
    }

    fun reset() {
        state = BannerItemState.Empty
    }
}
