package com.fenlelia.messaging.core.autoreply.data.model

/**
 * Indicates when the message has to be sent.
 */
enum class AutoReplyScheduleType {
    /**
     * Parceled by name and read back with valueOf, so names must stay stable.
     */
    IMMEDIATE,
    TIMEFRAME
}
