package com.fenlelia.messaging.core.logger.data.dto

import com.google.gson.annotations.SerializedName

/**
 * One entry sent to the soft logger.
 */
data class SofLogDTO(
    @SerializedName(value = "level") val level: String,
    @SerializedName(value = "message") val message: String,
    @SerializedName(value = "metadata") val metadata: Map<String, String>
)
