/*
 * Holds the substring that isImage looks for to recognise image content types.
 */
@file:JvmName("MessagingContentTypeProviderKt")

package com.fenlelia.messaging.core.attachment.data

internal const val IMAGE_CONTENT_TYPE = "image/"
