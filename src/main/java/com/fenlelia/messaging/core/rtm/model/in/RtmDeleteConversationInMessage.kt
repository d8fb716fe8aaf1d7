/*
 * Holds a conversation deletion request: a possibly null conversation id plus the sender and
 * recipient JIDs wrapped in an RtmInMessage.
 */
package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.rtm.model.RtmMessage

internal class RtmDeleteConversationInMessage(
    val conversationId: String?,
    val rtmInMessage: RtmInMessage,
) : RtmMessage {

    /**
     * Secondary constructor for creating messages with raw JIDs.
     */
    constructor(
        fromJid: String,
        toJid: String,
        conversationId: String?,
    ) : this(
        conversationId = conversationId,
        rtmInMessage = RtmInMessage(
            fromJid = fromJid,
            toJid = toJid,
        ),
    )
}
