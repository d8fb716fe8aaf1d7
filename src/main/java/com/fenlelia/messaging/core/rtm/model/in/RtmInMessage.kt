/*
 * Holds the sender and recipient JIDs shared by every incoming RTM model. It derives user ids from
 * them on each read and caches nothing.
 */
package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.common.data.utils.extractUserIdFromJid
import com.fenlelia.messaging.core.rtm.model.RtmMessage

internal class RtmInMessage(val fromJid: String? = null, val toJid: String? = null) : RtmMessage {

    private val hasFromJid: Boolean
        get() = !fromJid.isNullOrBlank()

    private val hasFromUserId: Boolean
        get() = fromUserId.isNotBlank()

    val fromUserId: String
        get() = fromJid.extractUserIdFromJid()

    val toUserId: String
        get() = toJid.extractUserIdFromJid()

    /**
     * True only when the sender JID is non-blank and yields a non-blank user id.
     */
    val hasFromJidAndFromUserId: Boolean
        get() = hasFromJid && hasFromUserId
}
