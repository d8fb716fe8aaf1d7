package com.fenlelia.trust.common.core.config

import android.os.Build
import com.google.gson.annotations.SerializedName

/**
 * SDK and device info sent as a request header.
 */
@Suppress("unused")
internal data class TrackingInfo(
    @SerializedName("appName")
    private val appName: String,

    @SerializedName("sdkName")
    private val sdkName: String = "trust-android-sdk",

    @SerializedName("sdkVersion")
    private val sdkVersion: String = "7.22.2",

    @SerializedName("sdkPlatform")
    private val sdkPlatform: String = "ANDROID",

    @SerializedName("platformName")
    private val platformName: String = "ANDROID",

    @SerializedName("platformVersion")
    private val platformVersion: Int = Build.VERSION.SDK_INT,

    @SerializedName("deviceName")
    private val deviceName: String? = Build.MODEL
)
