/*
 * Callback that delivers a confirmed attachment's text and intent to the host.
 */
package com.fenlelia.messaging.core.conversation.ui.attachmentpreview

import android.content.Intent

interface AttachmentPreviewListener {
    fun onAttachmentConfirmed(messageText: String, messageContentData: Intent)
}
