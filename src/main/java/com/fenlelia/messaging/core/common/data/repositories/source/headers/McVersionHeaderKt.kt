/*
 * Keys and fixed values that McVersionHeader joins as key/value pairs; JvmName sets the Java
 * facade class name.
 */
@file:JvmName("McVersionHeaderKt")

package com.fenlelia.messaging.core.common.data.repositories.source.headers

const val PLATFORM_TYPE = "platform-type"

const val APP_VERSION = "app-version"

const val SDK_VERSION = "sdk-version"

const val PLATFORM_NAME = "platform-name"

const val PLATFORM_VERSION = "platform-version"

const val DEVICE_NAME = "device-name"

const val PLATFORM_TYPE_ANDROID = "PL002"

const val PLATFORM_NAME_ANDROID = "ANDROID"
