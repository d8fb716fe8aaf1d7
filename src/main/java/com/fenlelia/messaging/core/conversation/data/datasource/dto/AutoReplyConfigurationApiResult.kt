/*
 * Holds the auto-reply settings that Gson reads from a response, with the same fields and JSON
 * keys as the request type; only enabled is non-nullable.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.fenlelia.messaging.core.autoreply.data.model.Timeframes
import com.google.gson.annotations.SerializedName

data class AutoReplyConfigurationApiResult(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("scheduleType")
    val scheduleType: String?,
    @SerializedName("timeframes")
    val timeframes: Timeframes?
)
