package com.fenlelia.messaging.core.replybar.ui.highlight

/**
 * A tooltip that points at a view of the reply bar or of the integrations, e.g. to introduce a
 * new button.
 */
object Highlight {

    enum class Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    interface HighlightView {
        fun show()
        fun remove()
        fun closeByUser()
        fun isAttached(): Boolean
        fun isShown(): Boolean
    }

    interface Callback {
        /**
         * @param fromUser the user closed the highlight (rather than a timeout or the code)
         * @param longpress the closing touch was a long press
         */
        fun onHighlightClose(highlight: HighlightView, fromUser: Boolean, longpress: Boolean)
    }
}
