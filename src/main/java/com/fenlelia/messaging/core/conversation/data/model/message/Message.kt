package com.fenlelia.messaging.core.conversation.data.model.message

import java.util.Date

/**
 * A message of a conversation as the screens read it. Status codes: -1 failed, 1 sending, 2 sent,
 * 3 seen, 5 created on this device and not yet sent; 0 and 4 show no status.
 */
interface Message {
    val id: Long
    /** The local id of the conversation the message belongs to. */
    val conversation: Long
    val messageServerId: String?
    val clientId: String?
    val text: String
    val isDirectionIn: Boolean
    val type: String
    val typeAttributes: Map<String, String?>?
    val status: Int
    val sendDate: Date?
    val loadPrevious: Boolean

    /** Set by UpdateMessageTimelineAndGroup against the message that follows. */
    val isSameGroup: Boolean
    val isSameTimeline: Boolean

    val isDirectionOut: Boolean
        get() = !isDirectionIn

    /** The server knows the message once it has given it an id. */
    val isInServer: Boolean
        get() = hasServerId()

    fun hasAttachment(): Boolean = false

    fun hasServerId(): Boolean = !messageServerId.isNullOrEmpty()

    fun isStatusFailed(): Boolean = status == -1
}
