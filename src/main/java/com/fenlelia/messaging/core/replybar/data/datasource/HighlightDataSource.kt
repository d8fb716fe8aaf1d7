package com.fenlelia.messaging.core.replybar.data.datasource

/** Whether the user closed the reply bar's attachment highlight. */
interface HighlightDataSource {
    fun isHighlightClosed(): Boolean

    fun setHighlightClosed()
}
