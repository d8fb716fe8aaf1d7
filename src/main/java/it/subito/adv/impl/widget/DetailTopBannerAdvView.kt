/*
 * Hosts the top banner of the detail page. loadAd clears existing children and, if the feature is
 * enabled, creates a loader for the DetailTop placement, starts the create-to-shown and load
 * traces, collects loader events to stop the load trace, and calls load. A visible viewability
 * event for this container moves the ad view in at once, shows the container, stops the
 * create-to-shown and landing-to-shown traces and tracks a view event. Detach cancels the
 * collectors, detaches the lifecycle registry, hides the view and releases the view tracker.
 */
package it.subito.adv.impl.widget

import advertisement.Advertisement
import advfactory.AdvFactory
import advfeatures.TopAdvFeature
import advloader.AdvPlacement
import android.content.Context
import android.util.AttributeSet
import android.view.ViewManager
import android.widget.FrameLayout
import it.subito.adv.impl.factory.AdvFactoryImpl
import it.subito.common.ui.extensions.setVisible
import it.subito.lifecycle.api.view.ViewLifecycleRegistry
import it.subito.thread.api.DispatcherProvider as ContextProvider
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.cancelChildren
import performance.PerformanceEvent
import performance.PerformanceTracker
import tracking.AdvCarouselTracker
import tracking.ViewEvent
import viewability.ViewTracker
import viewability.ViewabilityEvent
import viewability.ViewabilityListener
import viewabilityimpl.ViewTrackerImpl
import binding.bind
import viewlifecycle.HasLifecycle

internal class DetailTopBannerAdvView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : FrameLayout(context, attrs, defStyleAttr), HasLifecycle, ViewabilityListener, CoroutineScope {

    @Inject lateinit var advFactory: AdvFactory
    @Inject lateinit var topAdvEnabled: TopAdvFeature
    @Inject lateinit var viewTrackerAdv: ViewTracker
    @Inject lateinit var contextProvider: ContextProvider
    @Inject lateinit var tracker: AdvCarouselTracker
    @Inject lateinit var performanceTracker: PerformanceTracker

    private val lifecycleRegistry = ViewLifecycleRegistry()

    override fun getLifecycle() = lifecycleRegistry.lifecycle

    private val job: CompletableJob = Job()

    /**
     * Collectors launched in loadAd run on the main context and end when job's children are
     * cancelled on detach.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + job

    init {
        bind(this)
    }

    override fun onViewabilityEvent(viewabilityEvent: ViewabilityEvent) {
        if (viewabilityEvent.state.isVisible && viewabilityEvent.target.container == this) {
            // This check keeps repeated visible events from re-adding the view and stopping the
            // traces again once the view is hosted here.
            if (viewabilityEvent.target.ad.view.parent != this) {
                viewabilityEvent.target.ad.view.let {
                    (it.parent as? ViewManager)?.removeView(it)
                    addView(it)
                    setVisible(true)

                    performanceTracker.stopTrace(PerformanceEvent("detail_top_adv_create_to_shown"))
                    // This trace is stopped here but never started in this class.
                    performanceTracker.stopTrace(PerformanceEvent("detail_top_adv_landing_to_shown"))
                    tracker.track(ViewEvent("detail_top_adv_view"))
                }
            }
        }
    }

    fun loadAd(ad: Advertisement) {
        // Visibility is not reset here, so with the feature disabled the container stays empty at
        // whatever visibility it already had.
        removeAllViews()

        if (!topAdvEnabled.isEnabled()) {
            return
        }

        performanceTracker.startTrace(PerformanceEvent("detail_top_adv_create_to_shown"))

        (advFactory as AdvFactoryImpl).create(ad, AdvPlacement.DetailTop).let { loader ->
            loader.events()
                .onEach { trackLoad(this) }
                .launchIn(this)
            performanceTracker.startTrace(PerformanceEvent("detail_top_adv_load"))
            loader.load()
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0

        /**
         * Called for every emitted loader event, so each event stops the load trace.
         */
        fun trackLoad(view: DetailTopBannerAdvView) =
            view.performanceTracker.stopTrace(PerformanceEvent("detail_top_adv_load"))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.attach()
    }

    override fun onDetachedFromWindow() {
        // Cancelling only the children keeps the job active, so a later loadAd after reattach can
        // still launch collectors.
        job.cancelChildren(null)
        super.onDetachedFromWindow()
        lifecycleRegistry.detach()

        // The view is hidden on detach and shown again when the next ad view is added.
        setVisible(false)

        (viewTrackerAdv as ViewTrackerImpl).release()
        (viewTrackerAdv as ViewTrackerImpl).let { tracker ->
            viewTreeObserver.removeOnScrollChangedListener(tracker)
            viewTreeObserver.removeOnGlobalLayoutListener(tracker)
        }
    }
}
