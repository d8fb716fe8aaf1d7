/*
 * Adds an attachment list to Message and derives attachment presence from that list.
 */
package com.fenlelia.messaging.core.conversation.data.model

import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.conversation.data.model.message.Message

interface MessageWithAttachment : Message {
    val attachments: List<Attachment>?

    override fun hasAttachment(): Boolean = attachments.isNotNull()
    /**
     * Plain negation of hasAttachment, so it follows any override of that method.
     */
    fun nonHasAttachment(): Boolean = hasAttachment().not()
}
