package adv.tracking

import android.view.ViewTreeObserver
import androidx.compose.runtime.internal.StabilityInferred
import app.ui3.updateMinimumHeight
import app.viewability.AdvViewCallbacks
import app.viewability.AdvViewListener
import app.viewability.ViewabilityEvent
import app.viewability.ViewabilityState
import views.ViewStateUtils
import it.subito.adv.impl.widget.DetailCardBlockNativeView

@StabilityInferred(parameters = 0)
class ViewabilityTracker(
    private val viewabilityEventCallback: AdvViewCallbacks
) : ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener {

    private val pendingViews = mutableListOf<AdvViewListener>()

    fun addViews(vararg views: AdvViewListener) {
        pendingViews.addAll(views)
    }

    fun clearViews() {
        pendingViews.clear()
    }

    /**
     * Views whose container (given a minimum height of one pixel) is on screen are handled and dropped. The rest
     * stay listed for the next layout or scroll pass.
     */
    fun flushReadyViews() {
        val iterator = pendingViews.iterator()
        while (iterator.hasNext()) {
            val pending = iterator.next()
            if (pending.container.updateMinimumHeight(1)) {
                val event = ViewabilityEvent(
                    pending,
                    ViewabilityState(0)
                )
                // This cast throws ClassCastException for any other AdvViewCallbacks type, but
                // only once some view is ready.
                val nativeView = viewabilityEventCallback as DetailCardBlockNativeView
                // Move the ad view into the card it belongs to
                if (event.listener.container == nativeView) {
                    val adView = event.listener.ad.view
                    ViewStateUtils.prepareView(adView)
                    nativeView.addView(adView)
                }
                // Removing through the iterator keeps the loop valid while the list shrinks.
                iterator.remove()
            }
        }
    }

    override fun onGlobalLayout() {
        flushReadyViews()
    }

    override fun onScrollChanged() {
        flushReadyViews()
    }
}
