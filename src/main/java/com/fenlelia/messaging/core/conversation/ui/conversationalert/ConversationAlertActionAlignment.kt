/*
 * Source-only IntDef that lets lint restrict an Int to the three alignment constants below; it is
 * dropped at compile time, so no runtime check exists.
 */
package com.fenlelia.messaging.core.conversation.ui.conversationalert

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    CONVERSATION_ALERT_ACTION_LEFT,
    CONVERSATION_ALERT_ACTION_RIGHT,
    CONVERSATION_ALERT_ACTION_CENTER
)
internal annotation class ConversationAlertActionAlignment

internal const val CONVERSATION_ALERT_ACTION_LEFT = 0x00000000
internal const val CONVERSATION_ALERT_ACTION_RIGHT = 0x00000001
internal const val CONVERSATION_ALERT_ACTION_CENTER = 0x00000002
