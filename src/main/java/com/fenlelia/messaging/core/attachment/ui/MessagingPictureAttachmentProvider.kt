/*
 * Builds a multi-select picker intent for pictures, copies the picture URIs read back from the
 * returned intent into temporary local files, and passes those files to message generation.
 * provideIntentToOpenPicker reads mimeTypes to set the intent's type and filter. extractAttachment
 * runs on the injected coroutine context, reads a URI list extra and copies each URI into a file
 * from TemporaryFileProvider. generateMessage then hands the file list to GenerateMessage. A
 * storage permission is required only on older Android versions.
 */
package com.fenlelia.messaging.core.attachment.ui

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.IntentCompat
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.utils.copyToFile
import com.fenlelia.messaging.core.common.utils.TemporaryFileProvider
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateMessage
import java.io.File
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Fallback type used unless mimeTypes holds exactly one type, so the picker offers content of any
 * type that EXTRA_MIME_TYPES allows.
 */
private const val MIME_TYPE = "*/*"

/**
 * [AttachmentProvider] that allows to select multiple pictures (in a whatever gallery
 * installed in the device).
 *
 * You can specify the mime types you want in order to restrict the picker to show and
 * load those kinds of images.
 */
class MessagingPictureAttachmentProvider(
    private val temporaryFileProvider: TemporaryFileProvider,
    private val generateMessage: GenerateMessage,
    private val coroutineContext: CoroutineContext,
) : AttachmentProvider {
    override val requestCode: Int = 302

    /**
     * Mutable and read on each provideIntentToOpenPicker call, so changes apply to the next picker
     * intent.
     */
    override val mimeTypes: MutableList<String> = mutableListOf()

    override suspend fun extractAttachment(
        applicationContext: Context?,
        data: Intent?,
    ): List<File> {
        // Switches to the injected context because the copies below do blocking stream and file
        // I/O.
        return withContext(coroutineContext) {
            // Null context or intent yields no attachments rather than an error.
            if (applicationContext == null || data == null) {
                return@withContext emptyList()
            }
            try {
                // Missing extra falls back to an empty list, so the result is then empty.
                val uris = IntentCompat.getParcelableArrayListExtra(
                    data,
                    "PICTURE_PREVIEW_DATA_URI_LIST",
                    Uri::class.java,
                ) ?: emptyList()

                // A URI that fails with IOException is logged and dropped, so the other pictures
                // are still returned.
                return@withContext uris.mapNotNull { uri ->
                    try {
                        // Content URIs are asked for their own type; other schemes fall back to
                        // the intent's type, which may be null.
                        val mimeType =
                            if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                                applicationContext.contentResolver.getType(uri)
                            } else {
                                data.type
                            }
                        val temporaryFile = temporaryFileProvider.provideTemporaryFileWithMimeType(mimeType)
                        applicationContext.contentResolver.openInputStream(uri)?.use { inputStream ->
                            inputStream.copyToFile(temporaryFile)
                        }
                        return@mapNotNull temporaryFile
                    } catch (e: IOException) {
                        Timber.tag("MESSAGING_TAG")
                        Timber.e(e, "IOException")
                        return@mapNotNull null
                    }
                }
            } catch (e: IOException) {
                Timber.tag("MESSAGING_TAG")
                Timber.e(e, "IOException")
            }
            // Reached only when the outer catch handled an IOException, since the success path
            // returns at the mapping above.
            return@withContext emptyList()
        }
    }

    /**
     * The text intent is not forwarded: null is passed in its place, so only the attachments and
     * conversation data reach GenerateMessage.
     */
    override suspend fun generateMessage(
        conversationId: String,
        text: Intent?,
        extractedAttachments: List<File>?,
        conversationRequest: ConversationRequest,
        createConversationData: CreateConversationData?,
    ): MessageModel? {
        return generateMessage.execute(
            conversationId,
            null,
            extractedAttachments,
            conversationRequest,
            createConversationData,
        )
    }

    /**
     * READ_EXTERNAL_STORAGE is requested on API level 31 (S) and below; newer levels get an empty
     * array.
     */
    override fun getRequiredPermissions(applicationContext: Context): Array<String> =
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            arrayOf()
        }

    override val type: Int = 0

    override fun provideIntentToOpenPicker(applicationContext: Context): Intent {
        // A single type is sent as the intent type; with none or several, the wildcard is sent and
        // EXTRA_MIME_TYPES narrows it.
        val mimeTypesToSend = mimeTypes.singleOrNull() ?: MIME_TYPE
        return with(Intent(Intent.ACTION_GET_CONTENT)) {
            type = mimeTypesToSend
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
    }

    /**
     * Returns null when no context is given.
     */
    override fun provideOptionToDisplay(applicationContext: Context?): String? {
        return applicationContext?.resources?.getString(
            R.string.mc_pictures_attachment_provider_message,
        )
    }
}
