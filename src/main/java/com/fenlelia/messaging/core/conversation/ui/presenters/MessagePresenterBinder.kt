/*
 * Callbacks that message presenters send to their host for long presses, avatar taps, retries and
 * opening attachment files at a chosen index.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import android.view.View
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import java.io.File
import java.util.Date

interface MessagePresenterBinder {

    fun onContentLongPressed(
        anchorView: View,
        message: Message
    )

    fun avatarClicked()

    fun onRetry(message: Message)

    fun onOpenFile(
        attachments: List<File>,
        indexSelected: Int,
        status: String,
        name: String,
        fileFrom: Date,
        size: Int
    )
}
