/*
 * Gson model of one integration context from the API, with its actions and an optional integration
 * name.
 */
package com.fenlelia.messaging.core.integration.data.datasource.dto

import com.google.gson.annotations.SerializedName

class IntegrationContextApiResult(
    @SerializedName("isCompleted") private val isCompleted: Boolean,
    @SerializedName("updated") val updated: String,
    @SerializedName("created") val created: String,
    @SerializedName("actions") val actionApiResults: List<IntegrationContextActionApiResult>,
    @SerializedName("integration_name") val integrationName: String?,
    @SerializedName("message") val message: String
) {
    /**
     * Exposes the negation of the private isCompleted flag; the mapper keeps only entries where
     * this is true.
     */
    val isNotCompleted
        get() = !isCompleted
}
