/*
 * Default values for MessagingConfiguration, compiled into a Java class named
 * MessagingConfigurationKt. The header, push and icon defaults are internal to the module, while
 * the click-wait, autocomplete and image defaults are public.
 */
@file:JvmName("MessagingConfigurationKt")

package com.fenlelia.messaging.core.common

internal const val INTEGRATION_ICON_URL_EXTENSION = "android.png"

internal const val MESSAGING_PUSH_KEY = "push_type"

internal const val MESSAGING_PUSH_VALUE = "communication_center"

internal const val MESSAGING_COOKIE_HEADER_NAME = "Cookie"

internal const val DEFAULT_PREFIX = "s="

internal const val CONTENT_TYPE_HEADER_NAME: String = "Content-Type"

internal const val CONTENT_TYPE_HEADER_VALUE: String = "application/json"

const val TIME_TO_WAIT_BEFORE_ENABLE_CLICK_IN_MILLISECONDS = 1000L

const val LOCATION_AUTOCOMPLETE_NUMBER_OF_LETTERS = 3

const val LOCATION_AUTOCOMPLETE_DELAY_TIME_BETWEEN_LETTERS_IN_MILLISECONDS = 750L

const val ATTACHMENT_IMAGE_MAX_RESOLUTION = 1024f

const val ATTACHMENT_IMAGE_COMPRESSION_QUALITY = 80
