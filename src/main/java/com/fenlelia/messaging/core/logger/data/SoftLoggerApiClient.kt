/*
 * Sends log entries to a remote REST service. Each call wraps the level, message and metadata in a
 * DTO and passes it along with a fixed JSON header describing the app, device and SDK, and the API
 * key.
 */
package com.fenlelia.messaging.core.logger.data

import com.fenlelia.messaging.core.logger.data.dto.SofLogDTO
import com.fenlelia.messaging.core.logger.data.dto.SoftLogHeaderDTO
import com.google.gson.Gson

internal class SoftLoggerApiClient(
    private val softLoggerApiRest: SoftLoggerApiRest,
    private val apiKey: String,
    appName: String,
    deviceName: String,
    platformVersion: String,
    sdkVersion: String,
    gson: Gson,
) : SoftLoggerDataSource {
    /**
     * Serialized with Gson once at construction, so every request reuses the same header string;
     * later changes to the app or device values are not picked up.
     */
    private val softLogHeader =
        gson.toJson(
            SoftLogHeaderDTO(
                appName = appName,
                deviceName = deviceName,
                platformVersion = platformVersion,
                sdkName = SDK_NAME,
                sdkPlatform = SDK_PLATFORM,
                sdkVersion = sdkVersion,
            ),
        )

    override suspend fun log(
        level: String,
        message: String,
        metadata: Map<String, String>,
    ) {
        softLoggerApiRest.log(
            SofLogDTO(level = level, message = message, metadata = metadata),
            softLogHeader,
            apiKey,
        )
    }

    companion object {
        const val SDK_NAME = "messaging-android-sdk"
        const val SDK_PLATFORM = "ANDROID"
    }
}
