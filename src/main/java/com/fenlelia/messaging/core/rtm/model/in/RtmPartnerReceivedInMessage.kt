/*
 * Represents a delivery receipt from the partner. It keeps the receipted message's body,
 * direction, URI and conversation id alongside the sender and recipient JIDs.
 */
package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.rtm.model.RtmMessage

internal class RtmPartnerReceivedInMessage(
    val message: String?,
    val direction: String?,
    val messageUri: String,
    val conversationId: String?,
    val rtmInMessage: RtmInMessage,
) : RtmMessage {

    /**
     * Secondary constructor for creating messages with raw JIDs.
     */
    constructor(
        fromJid: String?,
        toJid: String?,
        direction: String?,
        messageUri: String,
        message: String?,
        conversationId: String?,
    ) : this(
        message = message,
        direction = direction,
        messageUri = messageUri,
        conversationId = conversationId,
        rtmInMessage = RtmInMessage(
            fromJid = fromJid,
            toJid = toJid,
        ),
    )

    /**
     * False for an empty or whitespace-only URI. The factory fills this field from the stanza's
     * thread value.
     */
    val hasMessageUri: Boolean
        get() = messageUri.isNotBlank()
}
