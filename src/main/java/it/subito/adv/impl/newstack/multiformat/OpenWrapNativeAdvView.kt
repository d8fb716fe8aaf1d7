/*
 * A FrameLayout that sets its own layout params to full width and content height, and marks itself
 * clickable.
 */
package it.subito.adv.impl.newstack.multiformat

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

class OpenWrapNativeAdvView(context: Context) : FrameLayout(context) {

    init {
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        isClickable = true
    }
}
