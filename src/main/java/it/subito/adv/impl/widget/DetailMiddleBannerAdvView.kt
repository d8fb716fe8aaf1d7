/*
 * Hosts the middle banner of the detail page. loadAd hides and clears the view, then, if the
 * feature is enabled, creates a loader for the DetailMiddle placement, starts the create-to-shown
 * and load traces, collects loader events and loads. A visible viewability event for this
 * container moves the ad view here on a later main-thread pass, shows the container, stops the
 * create-to-shown trace and tracks a view event. Detach cancels the collectors, detaches the
 * lifecycle registry and releases the view tracker.
 */
package it.subito.adv.impl.widget

import advertisement.Advertisement
import advfactory.AdvFactory
import advfeatures.MiddleAdvFeature
import advloader.AdvPlacement
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import it.subito.adv.impl.factory.AdvFactoryImpl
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

internal class DetailMiddleBannerAdvView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : FrameLayout(context, attrs, defStyleAttr), HasLifecycle, ViewabilityListener, CoroutineScope {

    @Inject lateinit var advFactory: AdvFactory
    @Inject lateinit var middleAdvEnabled: MiddleAdvFeature
    @Inject lateinit var viewTrackerAdv: ViewTracker
    @Inject lateinit var contextProvider: ContextProvider
    @Inject lateinit var tracker: AdvCarouselTracker
    @Inject lateinit var performanceTracker: PerformanceTracker

    private val lifecycleRegistry = ViewLifecycleRegistry()

    override fun getLifecycle() = lifecycleRegistry.lifecycle

    /**
     * Parent of the event collectors; only its children are cancelled on detach, so the job stays
     * active and loadAd can launch collectors again after reattach.
     */
    private val job: CompletableJob = Job()

    /**
     * Coroutines launched with launchIn(this) run on the main context and stop when the children
     * of job are cancelled on detach.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + job

    init {
        bind(this)
    }

    override fun onViewabilityEvent(viewabilityEvent: ViewabilityEvent) {
        if (viewabilityEvent.state.isVisible && viewabilityEvent.target.container == this) {
            // The move is posted so it runs after the current callback; the parent is checked
            // again inside because the view may have moved before the post runs.
            if (viewabilityEvent.target.ad.view.parent != this) post {
                viewabilityEvent.target.ad.view.takeIf { it.parent != this }?.let {
                    (it.parent as? ViewManager)?.removeView(it)
                    addView(it)
                    visibility = View.VISIBLE

                    performanceTracker.stopTrace(PerformanceEvent("detail_mid_adv_create_to_shown"))
                    tracker.track(ViewEvent("detail_mid_adv_view"))
                }
            }
        }
    }

    fun loadAd(ad: Advertisement) {
        // Hidden before the feature check, so with the feature disabled the container stays empty
        // and gone.
        visibility = View.GONE
        removeAllViews()

        if (!middleAdvEnabled.isEnabled()) {
            return
        }

        performanceTracker.startTrace(PerformanceEvent("detail_mid_adv_create_to_shown"))

        (advFactory as AdvFactoryImpl).create(ad, AdvPlacement.DetailMiddle).let { loader ->
            loader.events()
                .onEach { trackLoad(this) }
                .launchIn(this)
            performanceTracker.startTrace(PerformanceEvent("detail_mid_adv_load"))
            loader.load()
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0

        /**
         * Takes the view explicitly because companion code has no instance of its own.
         */
        fun trackLoad(view: DetailMiddleBannerAdvView) =
            view.performanceTracker.stopTrace(PerformanceEvent("detail_mid_adv_load"))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.attach()
    }

    override fun onDetachedFromWindow() {
        job.cancelChildren()
        super.onDetachedFromWindow()
        lifecycleRegistry.detach()

        (viewTrackerAdv as ViewTrackerImpl).release()
        (viewTrackerAdv as ViewTrackerImpl).let { tracker ->
            viewTreeObserver.removeOnScrollChangedListener(tracker)
            viewTreeObserver.removeOnGlobalLayoutListener(tracker)
        }
    }
}
