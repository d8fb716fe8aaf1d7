/*
 * Holds six string fields of a log header. Each is mapped by Gson's SerializedName to a fixed JSON
 * key, so renaming a property keeps the JSON unchanged.
 */
package com.fenlelia.messaging.core.logger.data.dto

import com.google.gson.annotations.SerializedName

data class SoftLogHeaderDTO(
    @SerializedName(value = "appName") val appName: String,
    @SerializedName(value = "deviceName") val deviceName: String,
    @SerializedName(value = "platformVersion") val platformVersion: String,
    @SerializedName(value = "sdkName") val sdkName: String,
    @SerializedName(value = "sdkPlatform") val sdkPlatform: String,
    @SerializedName(value = "sdkVersion") val sdkVersion: String
)
