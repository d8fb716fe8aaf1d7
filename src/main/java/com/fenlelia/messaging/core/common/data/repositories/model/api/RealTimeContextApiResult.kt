/*
 * Gson model of a real-time context entry: a presence status string for a jid.
 */
package com.fenlelia.messaging.core.common.data.repositories.model.api

import com.google.gson.annotations.SerializedName

class RealTimeContextApiResult(
    @SerializedName("presenceStatus")
    val presenceStatus: String,
    @SerializedName("jid")
    val jid: String,
)
