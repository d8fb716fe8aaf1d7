/*
 * Holds the display state of one image attachment in a message, as ImageAttachmentItemBuilder
 * fills it.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import java.io.File

data class ImageAttachmentItem(
    val id: String,
    val isLoading: Boolean,
    val isError: Boolean,
    val isTapToDownload: Boolean,
    val imageFile: File?,
    val extraImagesCount: Int,
    val isSingleImage: Boolean,
    val messageHasText: Boolean,
    val messageIsDirectionIn: Boolean,
    val messageIsSameGroup: Boolean
) {
    /**
     * Set once at construction from the count, so copy() recomputes it.
     */
    val hasExtraImages: Boolean = extraImagesCount > 0
}
