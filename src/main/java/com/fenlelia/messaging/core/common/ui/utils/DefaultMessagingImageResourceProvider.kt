/*
 * Supplies drawable resource ids for images the app does not provide. Every placeholder, download,
 * fallback and broken-attachment image shares one drawable, while the attachment error and the
 * plain attachment icon each have their own.
 */
package com.fenlelia.messaging.core.common.ui.utils

import com.fenlelia.messaging.core.R

/**
 * The library's own images, used when the app gives none.
 */
class DefaultMessagingImageResourceProvider : MessagingImageResourceProvider {
    override val placeHolderAttachment = R.drawable.mc_placeholder
    override val placeHolderAvatar = R.drawable.mc_placeholder
    override val placeHolderAd = R.drawable.mc_placeholder
    override val attachmentError = R.drawable.mc_block_white
    override val attachment = R.drawable.ic_attachment_24dp
    override val downloadAttachment = R.drawable.mc_placeholder
    override val fallbackAttachment = R.drawable.mc_placeholder
    override val brokenAttachment = R.drawable.mc_placeholder
}
