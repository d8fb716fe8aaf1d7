/*
 * Declares the drawable resource IDs a host app supplies for attachment, avatar and ad
 * placeholders and for attachment states such as download, fallback, error and broken.
 */
package com.fenlelia.messaging.core.common.ui.utils

import androidx.annotation.DrawableRes

interface MessagingImageResourceProvider {
    @get:DrawableRes
    val placeHolderAttachment: Int
    @get:DrawableRes
    val placeHolderAvatar: Int
    @get:DrawableRes
    val placeHolderAd: Int
    @get:DrawableRes
    val attachmentError: Int
    @get:DrawableRes
    val attachment: Int
    @get:DrawableRes
    val downloadAttachment: Int
    @get:DrawableRes
    val fallbackAttachment: Int
    @get:DrawableRes
    val brokenAttachment: Int
}
