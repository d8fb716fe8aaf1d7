/*
 * Holds the auto-reply settings sent to the server: an on/off flag plus an optional message,
 * schedule type and timeframes, each under a matching JSON key.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.fenlelia.messaging.core.autoreply.data.model.Timeframes
import com.google.gson.annotations.SerializedName

data class AutoReplyConfigurationApiRequest(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("scheduleType")
    val scheduleType: String?,
    @SerializedName("timeframes")
    val timeframes: Timeframes?
)
