package it.subito.adv.impl.banners.openwrap

import app.ads.banner.AdEvent
import app.ads.banner.AdPlacement
import app.ads.banner.ClickEvent
import app.ads.banner.LoadingFailureEvent
import app.ads.banner.LoadingSuccessfulState
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import ads.fromPobError
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Turns SDK callbacks into ValvaBex. tryEmit does not suspend, so callbacks return at once;
 * whether an event is dropped depends on the flow's buffer.
 */
internal class BannerEventListener(
    private val events: MutableSharedFlow<AdEvent>,
    private val placement: AdPlacement
) : POBBannerView.POBBannerViewListener() {

    override fun onAdReceived(view: POBBannerView) {
        super.onAdReceived(view)
        events.tryEmit(LoadingSuccessfulState.INSTANCE)
    }

    override fun onAdFailed(view: POBBannerView, error: POBError) {
        super.onAdFailed(view, error)
        events.tryEmit(LoadingFailureEvent(error.fromPobError()))
    }

    override fun onAdClicked(view: POBBannerView) {
        super.onAdClicked(view)
        events.tryEmit(ClickEvent(placement))
    }
}
