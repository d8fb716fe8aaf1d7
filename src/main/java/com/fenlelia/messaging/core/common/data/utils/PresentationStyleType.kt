package com.fenlelia.messaging.core.common.data.utils

import androidx.annotation.StringDef

/**
 * [String] values for the presentation style of a conversation.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(PRESENTATION_STYLE_CUSTOM, PRESENTATION_STYLE_MODAL)
annotation class PresentationStyleType

/**
 * Both values are listed in the StringDef above; a new style must be added there too.
 */
const val PRESENTATION_STYLE_CUSTOM = "custom"

const val PRESENTATION_STYLE_MODAL = "modal"
