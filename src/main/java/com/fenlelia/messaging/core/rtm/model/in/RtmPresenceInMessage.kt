/*
 * Reports whether a user went online or offline and turns the availability flag into a status
 * string.
 */
package com.fenlelia.messaging.core.rtm.model.`in`

import com.fenlelia.messaging.core.rtm.model.RtmMessage

/**
 * As a data class it compares rtmInMessage by reference, since RtmInMessage defines no equals of
 * its own.
 */
internal data class RtmPresenceInMessage(
    val isAvailable: Boolean,
    val rtmInMessage: RtmInMessage,
) : RtmMessage {

    /**
     * Secondary constructor for creating messages with raw JIDs.
     */
    constructor(
        fromJid: String,
        toJid: String,
        isAvailable: Boolean,
    ) : this(
        isAvailable = isAvailable,
        rtmInMessage = RtmInMessage(
            fromJid = fromJid,
            toJid = toJid,
        ),
    )

    val hasFromJid: Boolean
        get() = !rtmInMessage.fromJid.isNullOrBlank()

    /**
     * Uses isNotEmpty, so a whitespace-only user id still counts, unlike the blank check in
     * RtmInMessage.
     */
    val hasFromUserId: Boolean
        get() = rtmInMessage.fromUserId.isNotEmpty()

    val hasUserStatus: Boolean
        get() = userStatus.isNotEmpty()

    /**
     * true maps to "connected" and false maps to "disconnected".
     */
    val userStatus: String
        get() = if (isAvailable) {
            "connected"
        } else {
            "disconnected"
        }
}
