package app.ui.navigation2

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/**
 * TouchDelegate implementation that can hold multiple other TouchDelegates.
 */
internal class MultiTouchDelegate(view: View) : TouchDelegate(Rect(), view) {
    /**
     * Delegates are tried in insertion order. The first one that handles an event wins, and later
     * ones don't see it.
     */
    private val delegates: MutableList<TouchDelegate> = ArrayList<TouchDelegate>()

    fun addDelegates(vararg delegates: TouchDelegate) {
        this.delegates.addAll(listOf(*delegates))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        for (delegate in this.delegates) {
            // Restore the original coordinates, as a previous delegate may have changed them.
            event.setLocation(x, y)

            // Each delegate checks the event against its own bounds. The empty Rect passed to
            // super is never consulted here.
            val touched = delegate.onTouchEvent(event)
            if (touched) return true
        }
        return false
    }
}
