package com.fenlelia.messaging.core.attachment.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.utils.PermissionChecker
import com.fenlelia.messaging.core.common.utils.TemporaryFileProvider
import com.fenlelia.messaging.core.common.utils.UriProvider
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateMessage
import java.io.File
import java.io.IOException
import timber.log.Timber

/**
 * It generates an Intent that allows to take a photo.
 *
 * @param uriProvider Utility object to extract the uri from the filepath
 * @param cameraFileExtension extension to include when creating the photo file
 * @param generateMessage Utility class to create a message with the extracted file
 */
class MessagingCameraAttachmentProvider(
    private val uriProvider: UriProvider,
    private val authority: String,
    private val temporaryFileProvider: TemporaryFileProvider,
    private val cameraFileExtension: String,
    private val generateMessage: GenerateMessage
) : AttachmentProvider {

    override val requestCode = 301
    @AttachmentType
    override val type = ATTACHMENT_TYPE_CAMERA
    override val mimeTypes: MutableList<String> = ArrayList()
    /**
     * Set by provideIntentToOpenPicker and read by extractAttachment, so both calls must go to the
     * same instance.
     */
    private var temporaryFile: File? = null
    override fun provideOptionToDisplay(context: Context?): String? =
        context?.resources?.getString(R.string.mc_camera_attachment_provider_message)

    /**
     * READ_EXTERNAL_STORAGE is requested only up to API 31 (S). CAMERA is listed only when
     * PermissionChecker.execute returns true for it.
     */
    override fun getRequiredPermissions(context: Context): Array<String> {
        return arrayOf(
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                Manifest.permission.READ_EXTERNAL_STORAGE
            } else {
                null
            },
            if (PermissionChecker.execute(context, Manifest.permission.CAMERA)) {
                Manifest.permission.CAMERA
            } else {
                null
            }
        ).filterNotNull().toTypedArray()
    }

    override fun provideIntentToOpenPicker(context: Context): Intent {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        temporaryFile = null
        try {
            val file = temporaryFileProvider.provideTemporaryFileWithExtension(
                cameraFileExtension
            )
            // Assigned before the URI is built, so an IOException from provideUriForFile still
            // leaves this file set. An IOException from creating the file leaves it null.
            temporaryFile = file
            cameraIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                uriProvider.provideUriForFile(context, authority, file)
            )
        } catch (e: IOException) {
            Timber.tag("MESSAGING_TAG")
            Timber.e(e, "provideIntentToOpenPicker(..) IOException ")
        }
        // On IOException the intent is returned without EXTRA_OUTPUT.
        return cameraIntent
    }

    /**
     * data is not read because the camera writes into the EXTRA_OUTPUT file. The list is empty if
     * no file was created.
     */
    override suspend fun extractAttachment(context: Context?, data: Intent?): List<File> {
        return listOfNotNull(temporaryFile)
    }

    override suspend fun generateMessage(
        conversationId: String,
        data: Intent?,
        files: List<File>?,
        request: ConversationRequest,
        createConversationData: CreateConversationData?
    ): MessageModel? {
        return generateMessage.execute(conversationId, null, files, request, createConversationData)
    }
}
