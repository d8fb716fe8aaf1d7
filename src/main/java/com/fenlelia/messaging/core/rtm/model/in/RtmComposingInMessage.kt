/*
 * Carries a typing-state change for one sender, with an optional item id. isTyping is true for a
 * composing state and false for an active one.
 */
package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.rtm.model.RtmMessage

internal class RtmComposingInMessage private constructor(
    val itemId: String?,
    val rtmInMessage: RtmInMessage,
    val isTyping: Boolean,
) : RtmMessage {

    /**
     * Secondary constructor for creating messages with raw JIDs.
     */
    constructor(
        fromJid: String,
        toJid: String,
        itemId: String?,
        isTyping: Boolean,
    ) : this(
        itemId = itemId,
        rtmInMessage = RtmInMessage(
            fromJid = fromJid,
            toJid = toJid,
        ),
        isTyping = isTyping,
    )

    /**
     * Delegates to the wrapped JIDs, so it needs a non-blank sender JID and a non-blank derived
     * user id.
     */
    val hasFromJidAndFromUserId: Boolean
        get() = rtmInMessage.hasFromJidAndFromUserId

    /**
     * A null or blank id counts as missing.
     */
    val hasItemId: Boolean
        get() = !itemId.isNullOrBlank()
}
