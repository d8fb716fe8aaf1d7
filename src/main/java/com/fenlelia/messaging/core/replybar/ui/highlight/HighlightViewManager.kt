/*
 * Shows, reuses, closes and removes one highlight popup anchored to a view, and adds helpers to
 * find the Activity behind a Context and to test rectangle containment with a margin. The single
 * highlightView field is shared by all of the highlight methods: showHighlightForView creates or
 * reuses it, and the hide and remove calls act on whatever instance it holds.
 */
package com.fenlelia.messaging.core.replybar.ui.highlight

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.View
import com.fenlelia.messaging.core.common.data.utils.isNull

class HighlightViewManager {

    private var highlightView: Highlight.HighlightView? = null

    /**
     * Unwraps ContextWrapper layers recursively through baseContext until an Activity is found. It
     * returns null if the chain ends in a context that is neither.
     */
    fun getActivity(context: Context?): Activity? =
        when (context) {
            null -> null
            is Activity -> context
            is ContextWrapper -> getActivity(context.baseContext)
            else -> null
        }

    fun hideHighlightIfShown() {
        highlightView?.run {
            // Closing is skipped when the highlight is detached or hidden, so calling this with
            // nothing visible does nothing.
            if (isAttached() && isShown()) {
                closeByUser()
            }
        }
    }

    /**
     * The child is shrunk by tolerance on every side before the check. For example, child
     * (0,0,100,100) with tolerance 5 tests (5,5,95,95), so the child may overhang the parent by up
     * to 5 px.
     */
    fun rectContainsRectWithTolerance(
        parentRect: Rect,
        childRect: Rect,
        tolerance: Int
    ): Boolean =
        parentRect.contains(
            childRect.left + tolerance,
            childRect.top + tolerance,
            childRect.right - tolerance,
            childRect.bottom - tolerance
        )

    fun removeHighlightForView() {
        // The reference is kept after removal, so the next show call decides by that instance's
        // attached and shown state.
        highlightView?.remove()
    }

    fun showHighlightForView(view: View, text: Int, callback: Highlight.Callback?) {
        // An existing highlight is reused unless it is neither attached nor shown
        if (!highlightView.isNull()) {
            val current = highlightView
            if (current == null || current.isAttached() || current.isShown()) {
                // A highlight that is attached but hidden is shown again. One that is already
                // shown is left as is.
                if (current?.run { isAttached() && !isShown() } == true) {
                    current.show()
                }
                return
            }
        }
        highlightView = HighlightViewImpl(
            context = view.context,
            contentTextRes = text,
            parentView = view,
            gravity = Highlight.Gravity.TOP,
            close = ClosePolicy.TOUCH_INSIDE_NO_CONSUME.build(),
            showDuration = 0L,
            animation = HighlightAnimation.DEFAULT,
            callback = callback,
        )
        highlightView?.show()
    }
}
