/*
 * Counts resumed activities to report when the app enters the foreground; a count falling to zero
 * posts a stop task after 700 ms, and a resume before it runs cancels it, so a quick switch
 * between activities reports nothing.
 */
package app.lifecycle

import android.os.Handler
import com.fenlelia.trust.profile.core.presence.IntentObserver
import java.util.Collections
import java.util.WeakHashMap

object ForegroundMonitor {
    const val DEFAULT_FLAGS = 0

    /**
     * Held weakly, so registering does not keep a callback alive.
     */
    private val callbacks: MutableSet<ForegroundCallback> =
        Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    private val handler = Handler()
    private val stopRunnable = StopRunnable()

    private var activeCount = 0
    /**
     * Starts true so the very first resume reports foreground.
     */
    private var resumePending = true

    fun addCallback(callback: IntentObserver) {
        callbacks.add(callback)
    }

    fun notifyForegrounded() {
        activeCount++
        if (activeCount == 1) {
            if (resumePending) {
                callbacks.forEach { it.onForeground() }
                resumePending = false
            } else {
                handler.removeCallbacks(stopRunnable)
            }
        }
    }

    fun notifyBackgrounded() {
        // Runs only when nothing is resumed, and re-arms the foreground report.
        if (activeCount == 0) {
            resumePending = true
            callbacks.forEach { it.onBackground() }
        }
    }

    fun onStopped() {
        activeCount--
        if (activeCount == 0) {
            handler.postDelayed(stopRunnable, 700)
        }
    }
}
