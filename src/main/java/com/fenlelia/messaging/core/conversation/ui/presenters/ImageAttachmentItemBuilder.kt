/*
 * Turns a message's attachments into at most attachmentsLimit ImageAttachmentItem values, in list
 * order. Each item gets the message-level flags and loading, error or tap-to-download flags from
 * its attachment's status.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import com.fenlelia.messaging.core.attachment.data.model.Attachment
import kotlin.math.max

object ImageAttachmentItemBuilder {

    /**
     * A negative attachmentsLimit makes take throw, and zero yields an empty list.
     */
    fun build(
        attachments: List<Attachment>,
        attachmentsLimit: Int,
        messageHasText: Boolean,
        messageIsDirectionIn: Boolean,
        messageIsSameGroup: Boolean
    ): List<ImageAttachmentItem> = attachments.asSequence()
        .take(attachmentsLimit)
        .mapIndexed { index, attachment ->
            ImageAttachmentItem(
                id = attachment.id,
                isLoading = attachment.status == 1,
                isError = attachment.status == 3,
                isTapToDownload = attachment.status == 4,
                imageFile = attachment.orGenerateFile,
                // Only the last shown item carries the count of attachments left out
                extraImagesCount = if (index == attachmentsLimit - 1) {
                    // With 5 attachments and a limit of 3, index 2 gets max(5 - 3, 0) = 2. With
                    // fewer attachments than the limit, no item reaches that index.
                    max(attachments.count() - attachmentsLimit, 0)
                } else {
                    0
                },
                isSingleImage = attachments.count() == 1 || attachmentsLimit == 1,
                messageHasText = messageHasText,
                messageIsDirectionIn = messageIsDirectionIn,
                messageIsSameGroup = messageIsSameGroup
            )
        }
        .toList()
}
