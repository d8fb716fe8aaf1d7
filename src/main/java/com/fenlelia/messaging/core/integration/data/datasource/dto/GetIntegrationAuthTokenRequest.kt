/*
 * Request body for the flow-URL call. Gson writes each property under the explicit key given, so
 * renaming a property keeps the JSON key.
 */
package com.fenlelia.messaging.core.integration.data.datasource.dto

import com.google.gson.annotations.SerializedName

data class GetIntegrationAuthTokenRequest(
    @SerializedName("userId") val userId: String,
    @SerializedName("itemId") val itemId: String,
    @SerializedName("itemType") val itemType: String,
    @SerializedName("partnerId") val partnerId: String,
    @SerializedName("integrationName") val integrationName: String
)
