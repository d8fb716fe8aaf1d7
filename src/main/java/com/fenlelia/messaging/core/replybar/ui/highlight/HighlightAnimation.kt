package com.fenlelia.messaging.core.replybar.ui.highlight

/**
 * How long a highlight takes to fade in and out.
 */
class HighlightAnimation(val fadeDurationMillis: Long) {
    companion object {
        val DEFAULT = HighlightAnimation(fadeDurationMillis = 200L)
    }
}
