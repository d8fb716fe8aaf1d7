/*
 * Turns documents picked by the user into temporary files and passes them to a message generator.
 * extractAttachment runs on the injected coroutine context and reads a list of URIs from the
 * result intent. For each URI it finds the MIME type, asks the temporary file provider for a file
 * of that type and copies the URI's stream into it. The mutable mimeTypes list is also read by
 * provideIntentToOpenPicker, so any types added to it before that call set the picker's filter.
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
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateMessage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import java.io.IOException

/**
 * The picker gets this wildcard as its type whenever mimeTypes does not hold exactly one entry.
 */
private const val MIME_TYPE = "*/*"

class MessagingDocumentAttachmentProvider(
    private val temporaryFileProvider: TemporaryFileProvider,
    private val generateMessage: GenerateMessage,
    private val coroutineContext: CoroutineContext
) : AttachmentProvider {
    override val type = 1
    override val requestCode = 300

    /**
     * Starts empty. With no entries added, the picker offers every type and EXTRA_MIME_TYPES is
     * sent as an empty array.
     */
    override val mimeTypes = mutableListOf<String>()

    override suspend fun extractAttachment(context: Context?, intent: Intent?) = withContext(coroutineContext) {
        // A null context or intent gives an empty list, not an error.
        if (context == null || intent == null) return@withContext emptyList()

        try {
            // A missing extra yields an empty list; otherwise each URI becomes one temporary file,
            // in list order. A URI that fails to copy is left out.
            IntentCompat.getParcelableArrayListExtra(intent, "DOCUMENT_PREVIEW_DATA_URI_LIST", Uri::class.java).orEmpty()
                .mapNotNull {
                    try {
                        val mimeType =
                            if (it.scheme == ContentResolver.SCHEME_CONTENT) {
                                // Content URIs get their type from the resolver, which can return
                                // null; that null is passed on to the file provider unchanged.
                                context.contentResolver.getType(it)
                            } else {
                                intent.type
                            }
                        val file = temporaryFileProvider.provideTemporaryFileWithMimeType(mimeType)
                        // If openInputStream returns null, nothing is copied, but the new file is
                        // still returned and included in the list.
                        context.contentResolver.openInputStream(it)?.use { fileInputStream ->
                            fileInputStream.copyToFile(file)
                        }
                        file
                    } catch (e: IOException) {
                        Timber.tag("MESSAGING_TAG")
                        Timber.e(e, "IOException")
                        null
                    }
                }
        } catch (e: IOException) {
            Timber.tag("MESSAGING_TAG")
            Timber.e(e, "IOException")
            emptyList()
        }
    }

    /**
     * extraData is ignored and null is passed in its place, so only the text, files and
     * conversation data reach the use case.
     */
    override suspend fun generateMessage(
        text: String,
        extraData: Intent?,
        attachment: List<File>?,
        conversationRequestData: ConversationRequest,
        conversationCreateData: CreateConversationData?
    ) = generateMessage.execute(
        text,
        null,
        attachment,
        conversationRequestData,
        conversationCreateData
    )

    /**
     * READ_EXTERNAL_STORAGE is requested only up to API level S. Newer levels request nothing.
     */
    override fun getRequiredPermissions(context: Context): Array<String> = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    } else {
        emptyArray()
    }

    override fun provideIntentToOpenPicker(context: Context): Intent {
        // A single type is sent as the intent type; with none or several, the wildcard is sent and
        // EXTRA_MIME_TYPES narrows it.
        val mimeTypesString = mimeTypes.singleOrNull() ?: MIME_TYPE

        return Intent(Intent.ACTION_GET_CONTENT).apply {
            type = mimeTypesString
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            addCategory(Intent.CATEGORY_OPENABLE)
            // Multiple selection is allowed, matching the URI list that extractAttachment reads
            // back.
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
    }

    override fun provideOptionToDisplay(context: Context?): String? = context?.resources?.getString(R.string.mc_documents_attachment_provider_message)
}
