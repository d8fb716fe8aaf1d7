/*
 * Drives one custom native ad slot by owning a container view, a coroutine scope and an event
 * flow, and by reporting placement milestones to a performance tracker. Construction starts
 * viewport observation and a collector that hides the container when loading fails. loadAd2 emits
 * a started state, launches the banner load in the scope, then suspends until a success or failure
 * event appears on the same flow. destroy cancels the scope, which ends that collector and any
 * load or click work still running, and then destroys the container's ads.
 */
package it.subito.adv.impl.banners.admanager

import app.ads.banner.AdEvent
import app.ads.banner.LoadingFailureEvent
import app.ads.banner.LoadingStartedState
import app.ads.banner.LoadingSuccessfulState
import ads.source.AdView
import android.content.Context
import android.view.View
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import it.subito.common.ui.chromcustomtabs.CustomTabsLauncher
import it.subito.adv.impl.banners.MiveVioContainer
import it.subito.adv.impl.banners.customnative.CustomNativeRenderer
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.lifecycle.postWhenReady
import app.login.navigation.UrlRouter
import ad.targeting.AdManagerTargetingEnhancer
import ad.targeting.TargetingData
import adv.tracking.Callback2
import app.ui3.observeViewport
import it.subito.common.ui.extensions.setVisible

class BranoTixMiveVio(
    internal val context: Context,
    internal val unitId: String,
    internal val customFormatId: String,
    internal val segment: String?,
    internal val customFormatIndex: Int,
    private val coroutineContextProvider: DispatcherProvider,
    private val advPerformanceTracker: Callback2,
    internal val targetingData: TargetingData,
    internal val adManagerTargetingEnhancer: AdManagerTargetingEnhancer,
    internal val resolveInternalLinkUseCase: UrlRouter,
    internal val customTabsLauncher: CustomTabsLauncher,
    internal val customNativeRenderer: CustomNativeRenderer
) : AdView {

    internal val scope: CoroutineScope =
        CoroutineScope(coroutineContextProvider.applicationScope)

    /**
     * With a replay of one, a late subscriber such as the wait in loadAd2 still sees the latest
     * event. With one extra slot and DROP_OLDEST, tryEmit never fails and only the newest events
     * are kept.
     */
    val events = MutableSharedFlow<AdEvent>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val container = MiveVioContainer(context)

    init {
        advPerformanceTracker.onExit(targetingData.placement)

        postWhenReady()
        // The lambda reports the placement once, when the container enters the viewport, and then
        // calls stopUpdates so it is not reported again.
        container.observeViewport { stopUpdates ->
            advPerformanceTracker.onEnter(targetingData.placement)
            stopUpdates()
        }
        scope.launch {
            observeStates().collect {
                when (it) {
                    is LoadingSuccessfulState -> {
                        advPerformanceTracker.onHide(targetingData.placement)
                    }
                    is LoadingFailureEvent -> {
                        // Visibility is a view change, so it runs on the main dispatcher, while
                        // the collector itself runs on the scope's context.
                        withContext(coroutineContextProvider.mainDispatcher) {
                            container.setVisible(false)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun getView(): View = container

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
        scope.cancel()
        container.destroyAds()
    }

    override suspend fun loadAd2() {
        events.tryEmit(LoadingStartedState.INSTANCE)
        advPerformanceTracker.onShow(targetingData.placement)
        // The load is launched rather than called directly, so it runs in the class scope that
        // destroy can cancel, while this function waits on the flow below.
        scope.launch { loadAdBanner() }
        // Suspends until the loading ends, successfully or not
        events.asSharedFlow().first { event ->
            event is LoadingSuccessfulState || event is LoadingFailureEvent
        }
    }

    override fun observeStates(): Flow<AdEvent> = events.asSharedFlow()

    private fun handleNativeAd(ad: NativeCustomFormatAd) {
        scope.launch { onCustomNativeReceived(ad) }
    }

    internal fun handleCustomClick(url: String) {
        scope.launch { openUrl(url) }
    }
}
