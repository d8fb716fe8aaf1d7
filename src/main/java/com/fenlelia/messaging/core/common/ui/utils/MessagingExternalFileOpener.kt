/*
 * Opens a file attached to a message. If the given MIME type is an image, every image file in the
 * list is passed as a URI to the in-app picture preview, along with the message's text, date and
 * status. Any other type goes to an external app through ACTION_VIEW, and a toast is shown when no
 * app can take it. Each file URI comes from the UriProvider, built with the given authority.
 */
package com.fenlelia.messaging.core.common.ui.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.attachment.data.ContentTypeProvider
import com.fenlelia.messaging.core.common.utils.FileOpener
import com.fenlelia.messaging.core.common.utils.UriProvider
import com.fenlelia.messaging.core.conversation.ui.PictureOpenerPreviewActivity
import java.io.File
import java.util.Date

internal class MessagingExternalFileOpener(
    private val authority: String,
    private val uriProvider: UriProvider,
    private val contentTypeProvider: ContentTypeProvider,
) : FileOpener {

    override fun execute(
        context: Activity,
        files: List<File>,
        position: Int,
        mimeType: String,
        messageText: String,
        messageDate: Date,
        messageStatus: Int
    ) {
        // The choice is made from the mimeType argument, while the filtering below looks at each
        // file's extension.
        if (contentTypeProvider.isImage(mimeType)) {
            context.run {
                val intent = Intent(context, PictureOpenerPreviewActivity::class.java)
                val mutableFiles = files.toMutableList()
                // Keeps only the files whose extension maps to an image MIME type, so the preview
                // list never contains documents.
                mutableFiles.removeAll(mutableFiles
                    .filterNot { file -> contentTypeProvider.isImage(MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)) }
                )
                val urIs = mutableFiles.map {
                    uriProvider.provideUriForFile(context, authority, it)
                }
                intent.putParcelableArrayListExtra("PICTURE_OPENER_PREVIEW_IMAGE_LIST", ArrayList(urIs))
                // Counting the images before position turns an index into the full list into an
                // index into the filtered list. For files [a.pdf, b.jpg, c.png] with position 2,
                // one image comes first, so the preview opens at index 1, which is c.png.
                val selectedPosition = files.take(position)
                    .count { file -> contentTypeProvider.isImage(MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)) }
                intent.putExtra("PICTURE_OPENER_PREVIEW_IMAGE_LIST_SELECTED_POSITION", selectedPosition)
                intent.putExtra("PICTURE_OPENER_PREVIEW_MESSAGE_TEXT", messageText)
                intent.putExtra("PICTURE_OPENER_PREVIEW_MESSAGE_DATE", messageDate)
                intent.putExtra("PICTURE_OPENER_PREVIEW_MESSAGE_STATUS", messageStatus)
                startActivity(intent)
            }
        } else {
            val intent = Intent().apply {
                // Lets the receiving app read the content URI it is given.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                type = mimeType
            }
            // This check matches on the type alone, because data is not set yet; with no match,
            // the toast is shown and no start is tried.
            if (context.packageManager.queryIntentActivities(intent, 0).size > 0) {
                try {
                    // setDataAndType sets both values together, because setting the data on its
                    // own would clear the type set above.
                    intent.setDataAndType(
                        if (Uri.fromFile(files[position]).scheme == "file") {
                            uriProvider.provideUriForFile(context, authority, files[position])
                        } else {
                            null
                        },
                        mimeType
                    )
                    intent.action = Intent.ACTION_VIEW
                    context.startActivity(intent)
                } catch (anfe: ActivityNotFoundException) {
                    Toast.makeText(context, R.string.mc_file_opener_app_not_found, Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(context, R.string.mc_file_opener_app_not_found, Toast.LENGTH_LONG).show()
            }
        }
    }
}
