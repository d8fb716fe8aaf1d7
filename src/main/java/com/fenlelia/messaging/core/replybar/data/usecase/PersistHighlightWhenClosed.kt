package com.fenlelia.messaging.core.replybar.data.usecase

import com.fenlelia.messaging.core.replybar.data.datasource.HighlightRepository

/** Remembers that the user closed the highlight, so it is not shown again. */
class PersistHighlightWhenClosed(
    private val highlightRepository: HighlightRepository,
) {
    fun execute() {
        highlightRepository.closeHighlight()
    }
}
