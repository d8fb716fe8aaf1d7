/*
 * Represents a newly arrived chat message with its body, direction, URI and conversation id, and
 * wraps the JIDs in an RtmInMessage.
 */
package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.rtm.model.RtmMessage

/**
 * The primary constructor is private, so instances are built from raw JIDs. messageUri is
 * non-null, and the factory passes an empty string when the message carries no URI.
 */
internal class RtmNewInMessage private constructor(
    val rtmInMessage: RtmInMessage,
    val message: String?,
    val direction: String?,
    val messageUri: String,
    val conversationId: String?,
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
        rtmInMessage = RtmInMessage(
            fromJid = fromJid,
            toJid = toJid,
        ),
        message = message,
        direction = direction,
        messageUri = messageUri,
        conversationId = conversationId,
    )
}
