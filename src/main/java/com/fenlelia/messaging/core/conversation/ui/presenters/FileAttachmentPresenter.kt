/*
 * Picks which view an attachment gets from its numeric status. It calls exactly one of the four
 * `Ui` methods, or none when the status is not listed.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import android.os.Bundle
import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.common.ui.base.Presenter

internal class FileAttachmentPresenter(private val ui: Ui) : Presenter {

    fun initView(attachment: Attachment) {
        // status codes: 1 downloading, 2 and 5 content available, 3 error, 4 tap to download
        when (attachment.status) {
            1 -> ui.showDownloadingProgress(attachment)
            2 -> ui.showContent(attachment)
            5 -> ui.showContent(attachment)
            3 -> ui.showErrorLoading(attachment)
            4 -> ui.showTapToDownload(attachment)
        }
    }

    interface Ui {

        fun showDownloadingProgress(attachment: Attachment)

        fun showContent(attachment: Attachment)

        fun showErrorLoading(attachment: Attachment)

        fun showTapToDownload(attachment: Attachment)
    }
}
