package com.fenlelia.messaging.core.replybar.ui.highlight

/**
 * When a highlight closes on a touch, and whether that touch then reaches the views below.
 */
class ClosePolicy(
    val closeOnTouchInside: Boolean,
    val closeOnTouchOutside: Boolean,
    val consumeTouch: Boolean,
) {
    class Builder(
        private val closeOnTouchInside: Boolean,
        private val closeOnTouchOutside: Boolean,
        private val consumeTouch: Boolean,
    ) {
        fun build() = ClosePolicy(closeOnTouchInside, closeOnTouchOutside, consumeTouch)
    }

    companion object {
        val TOUCH_INSIDE_NO_CONSUME = Builder(closeOnTouchInside = true, closeOnTouchOutside = false, consumeTouch = false)
    }
}
