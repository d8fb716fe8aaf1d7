package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.common.data.utils.extractUserIdFromJid
import com.fenlelia.messaging.core.rtm.model.RtmMessage

/**
 * Internal representation of an incoming blocked user status message from RTM.
 */
internal class RtmBlockedUserInMessage(
    val partnerId: String?, // The jid of the other user in the conversation
    val isBlocked: Boolean,
    val rtmInMessage: RtmInMessage,
) : RtmMessage {

    /**
     * Secondary constructor for creating messages with raw JIDs.
     */
    constructor(
        fromJid: String?,
        toJid: String?,
        partnerId: String?,
        isBlocked: Boolean,
    ) : this(
        partnerId = partnerId,
        isBlocked = isBlocked,
        rtmInMessage = RtmInMessage(
            fromJid = fromJid,
            toJid = toJid,
        ),
    )

    /**
     * Derived from partnerId on every read, not from the sender or recipient JID.
     */
    val blockedUserId: String
        get() = partnerId.extractUserIdFromJid()

    /**
     * An empty or whitespace-only id counts as missing.
     */
    val hasBlockedUserId: Boolean
        get() = !blockedUserId.isNullOrBlank()
}
