package com.fenlelia.messaging.core.common.data.model

import androidx.annotation.StyleRes
import com.fenlelia.messaging.core.common.data.utils.MessagingHighlightProvider

/**
 * The reply-bar action to highlight: one of [MessagingHighlightProvider.HighlightType], the
 * integration's name for an integration, and the style of the highlight.
 */
data class HighlightModel(
    @MessagingHighlightProvider.HighlightType val highlightType: Int,
    val integrationName: String? = null,
    @StyleRes val style: Int,
)
