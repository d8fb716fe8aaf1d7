/*
 * Runs one tooltip's life on parentView's window. show attaches the bubble to the root view,
 * positions it and fades it in after a posted run, and arms the timeout. close fades it out,
 * reports to the callback and removes it when the fade ends. The attached and closed flags guard
 * against repeated calls; closed is never reset, so once closed an instance cannot be shown again.
 */
package com.fenlelia.messaging.core.replybar.ui.highlight

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * Shows a text bubble next to parentView, in the decor view of its window. Closes on a touch as
 * the close policy says, or after showDuration (0 keeps it until closed).
 */
class HighlightViewImpl(
    context: Context,
    @StringRes contentTextRes: Int,
    private val parentView: View,
    private val gravity: Highlight.Gravity,
    private val close: ClosePolicy,
    private val showDuration: Long,
    private val animation: HighlightAnimation,
    private val callback: Highlight.Callback?,
) : Highlight.HighlightView {

    /**
     * Starts fully transparent, so it stays invisible until place positions it and fades it in;
     * padding is 8dp in pixels, e.g. 16 px at density 2.0.
     */
    private val bubble = TextView(context).apply {
        setText(contentTextRes)
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.DKGRAY)
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        alpha = 0f
    }
    private var attached = false
    private var closed = false
    /**
     * Kept as one Runnable instance so that remove can cancel exactly the posted timeout.
     */
    private val timeout = Runnable { close(fromUser = false, longpress = false) }

    init {
        // Only ACTION_DOWN can trigger the close; the returned consumeTouch decides, for every
        // event of the gesture, whether it also reaches views below the bubble.
        @SuppressLint("ClickableViewAccessibility")
        bubble.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN && close.closeOnTouchInside) {
                close(fromUser = true, longpress = false)
            }
            close.consumeTouch
        }
    }

    override fun show() {
        if (attached || closed) return
        // rootView is the top of parentView's hierarchy; if it is not a ViewGroup nothing is shown
        // and attached stays false, so a later show can try again.
        val decor = parentView.rootView as? ViewGroup ?: return
        attached = true
        decor.addView(bubble, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Placement waits for a posted run because the bubble has no measured width or height
        // right after addView.
        bubble.post { applyHighlight(decor, this) }
        // A showDuration of 0 or less posts no timeout, so the bubble stays until closed or
        // removed.
        if (showDuration > 0) {
            bubble.postDelayed(timeout, showDuration)
        }
    }

    override fun remove() {
        if (!attached) return
        attached = false
        // Cancelling the timeout keeps a pending run from closing the bubble after it was removed.
        bubble.removeCallbacks(timeout)
        (bubble.parent as? ViewGroup)?.removeView(bubble)
    }

    override fun closeByUser() {
        close(fromUser = true, longpress = false)
    }

    override fun isAttached() = attached

    override fun isShown() = attached && bubble.isShown

    private fun close(fromUser: Boolean, longpress: Boolean) {
        if (closed) return
        closed = true
        // The callback fires at once, before the fade ends; the bubble leaves the hierarchy only
        // when the fade completes.
        bubble.animate().alpha(0f).setDuration(animation.fadeDurationMillis).withEndAction { remove() }
        callback?.onHighlightClose(this, fromUser, longpress)
    }

    /** Places the bubble beside the highlighted view once both are laid out. */
    private fun place(parent: View) {
        val target = IntArray(2).also { parentView.getLocationInWindow(it) }
        val origin = IntArray(2).also { parent.getLocationInWindow(it) }
        // Offsets are relative to the decor. For example, with the target at window x 300, the
        // decor at 0, a 100 px bubble and LEFT gravity, bubble.x is 200.
        val x = target[0] - origin[0]
        val y = target[1] - origin[1]
        // TOP, BOTTOM and CENTER center the bubble horizontally on the target; LEFT, RIGHT and
        // CENTER center it vertically in the next step.
        bubble.x = when (gravity) {
            Highlight.Gravity.LEFT -> (x - bubble.width).toFloat()
            Highlight.Gravity.RIGHT -> (x + parentView.width).toFloat()
            else -> (x + (parentView.width - bubble.width) / 2).toFloat()
        }
        bubble.y = when (gravity) {
            Highlight.Gravity.TOP -> (y - bubble.height).toFloat()
            Highlight.Gravity.BOTTOM -> (y + parentView.height).toFloat()
            else -> (y + (parentView.height - bubble.height) / 2).toFloat()
        }
        bubble.animate().alpha(1f).setDuration(animation.fadeDurationMillis)
    }

    companion object {
        @JvmStatic
        fun applyHighlight(parent: ViewParent, highlight: HighlightViewImpl) {
            // Skips placement when the bubble was removed before the posted run came.
            if (highlight.attached && parent is View) {
                highlight.place(parent)
            }
        }
    }
}
