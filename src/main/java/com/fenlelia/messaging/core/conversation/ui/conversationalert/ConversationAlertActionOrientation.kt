/*
 * Same IntDef pattern for two orientations, horizontal 0 and vertical 1; lint flags other Ints,
 * and nothing is checked at runtime.
 */
package com.fenlelia.messaging.core.conversation.ui.conversationalert

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    CONVERSATION_ALERT_ACTION_HORIZONTAL,
    CONVERSATION_ALERT_ACTION_VERTICAL
)
internal annotation class ConversationAlertActionOrientation

internal const val CONVERSATION_ALERT_ACTION_HORIZONTAL = 0x00000000
internal const val CONVERSATION_ALERT_ACTION_VERTICAL = 0x00000001
