package com.fenlelia.messaging.core.common.ui.utils

import com.fenlelia.messaging.core.common.data.model.HighlightModel
import com.fenlelia.messaging.core.common.data.utils.MessagingHighlightProvider

/** Highlights nothing; an app that wants a highlight gives its own provider. */
open class DefaultMessagingHighlightProvider : MessagingHighlightProvider {
    override val highlightModel: HighlightModel? = null
}
