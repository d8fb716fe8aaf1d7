package com.fenlelia.messaging.core.common.data.repositories.source.headers

import android.os.Build

/**
 * Generator of version header
 *
 * With this format:
 *
 * ```
 * platform-type/PL002 app-version/30 sdk-version/14.2.2 platform-name/ANDROID platform-version/11 device-name/RMX2117
 * ```
 */
internal class McVersionHeader(appVersion: String) : VersionHeader {

    /**
     * Built once at construction, so the OS version and model are captured then.
     */
    override val versionHeaderValue = buildString {
        // PL002 is the platform Id for Android
        append("$PLATFORM_TYPE/$PLATFORM_TYPE_ANDROID")
        append(" ")
        append("$APP_VERSION/$appVersion")
        append(" ")
        append("$SDK_VERSION/14.2.2")
        append(" ")
        append("$PLATFORM_NAME/$PLATFORM_NAME_ANDROID")
        append(" ")
        append("$PLATFORM_VERSION/${Build.VERSION.RELEASE}")
        append(" ")
        // Whitespace becomes underscores, so the space-separated key/value pairs stay parseable. A
        // null model is written as "null".
        append("$DEVICE_NAME/${Build.MODEL?.replace(Regex("\\s"), "_")}")
    }
}
