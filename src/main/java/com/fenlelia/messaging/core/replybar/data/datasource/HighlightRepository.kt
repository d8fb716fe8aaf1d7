package com.fenlelia.messaging.core.replybar.data.datasource

/** The highlight shows until the user closes it once. */
class HighlightRepository(
    private val dataSource: HighlightDataSource,
) {
    fun hasToShowHighlight(): Boolean = !dataSource.isHighlightClosed()

    fun closeHighlight() {
        dataSource.setHighlightClosed()
    }
}
