/*
 * Wraps ViewPager's touch interception so that an exception from the superclass is logged and
 * treated as not intercepting, instead of propagating.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import app.logging.Logs

open class SafeViewPager @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ViewPager(context, attributeSet) {

    /**
     * Being final, subclasses cannot bypass this guard.
     */
    final override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (ex: Exception) {
            Logs.forest.log("Got exception in SafeViewPager.")
            false
        }
    }
}
