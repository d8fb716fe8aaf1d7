/*
 * Embedded real-time presence state made of status text, jid, typing flag and update time. It
 * derives typing and connected checks from these fields, and its equality ignores the timestamp.
 */
package com.fenlelia.messaging.core.common.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Ignore

import java.util.Date

data class RealTimeEmbeddedModel(
    val status: String = "unknown",
    val jid: String? = null,
    @ColumnInfo(name = "isTyping")
    private val typing: Boolean = false,
    val updateAt: Date = Date(),
) {
    @Ignore
    constructor() : this(
        status = "unknown",
        jid = null,
        typing = false,
        updateAt = Date(),
    )

    /**
     * True only when the user is not typing and the status equals "connected" in any case. Status
     * "Connected" gives true when typing is false and false when typing is true.
     */
    fun isConnected() = isNonTyping() && "connected".equals(status, ignoreCase = true)

    fun isNonTyping() = !isTyping()

    /**
     * The status check is case-sensitive, so status "Typing" with the flag false does not count as
     * typing.
     */
    fun isTyping() = typing || "typing" == status

    // updateAt is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RealTimeEmbeddedModel) return false
        if (status != other.status) return false
        if (jid != other.jid) return false
        return typing == other.typing
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (jid?.hashCode() ?: 0)
        result = 31 * result + typing.hashCode()
        return result
    }
}
