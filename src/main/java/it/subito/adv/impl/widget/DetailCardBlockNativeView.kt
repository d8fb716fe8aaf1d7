/*
 * Hidden FrameLayout that hosts a native card ad and acts as its own lifecycle owner and coroutine
 * scope. Its coroutines run on the main dispatcher under a single Job, which detaching cancels.
 * Detaching also notifies the lifecycle holder and removes the viewability tracking that
 * OnAdvCreatedContinuation registers.
 */
package it.subito.adv.impl.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import binding.bind
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import adv.nativecard.NativeCardBlockFactory
import adv.toggles.HebeV2Toggle
import adv.tracking.ViewabilityTracker
import app.viewability.AdvViewCallbacks
import app.ui3.hide
import app.lifecycle4.EventDispatcher
import app.lifecycle4.LifecycleHolder
import app.lifecycle4.LifecycleOwner2

class DetailCardBlockNativeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_STATE
) : FrameLayout(context, attrs, defStyle), LifecycleOwner2, AdvViewCallbacks, CoroutineScope {

    /**
     * Evaluated on every access, so contextProvider must be set before anything launches in this
     * scope.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + job

    private val job = Job()

    lateinit var cardBlockFactory: NativeCardBlockFactory

    lateinit var hebeEnabled: HebeV2Toggle

    lateinit var viewTrackerAdv: ViewabilityTracker

    lateinit var contextProvider: DispatcherProvider

    private val lifecycleRegistry = LifecycleHolder()

    override fun getLifecycle(): EventDispatcher = lifecycleRegistry.lifecycle

    init {
        // bind(this) runs before hide. The view then stays hidden until a successful load state
        // shows it.
        bind(this)
        hide(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.onAttach()
    }

    override fun onDetachedFromWindow() {
        // Cancelled before the super call and the lifecycle detach. The job is created once and
        // never replaced.
        job.cancel()
        super.onDetachedFromWindow()
        lifecycleRegistry.onDetach()
        // Throws if viewTrackerAdv was never set.
        viewTrackerAdv.clearViews()
        with(viewTreeObserver) {
            removeOnScrollChangedListener(viewTrackerAdv)
            removeOnGlobalLayoutListener(viewTrackerAdv)
        }
    }

    companion object {
        private const val DEFAULT_STATE = 0
    }
}
