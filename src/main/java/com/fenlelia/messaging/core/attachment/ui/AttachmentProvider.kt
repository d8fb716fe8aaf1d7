package com.fenlelia.messaging.core.attachment.ui

import android.content.Context
import android.content.Intent
import androidx.annotation.WorkerThread
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.File

/**
 * Define the behavior of an option displayed to the user when tapping on the attachments button,
 * to launch the photo picker.
 *
 */
interface AttachmentProvider {

    /**
     * The string returned by this function will display as an option the user will be able to select for attaching a file.
     * It will show along the way with other options also defined via this [AttachmentProvider] interface
     *
     * @param context Any context, like an Activity or a Service.
     * @return The string to display as an option when selecting to attach a photo or file.
     */
    fun provideOptionToDisplay(context: Context?): String?

    /**
     * Permissions needed to be able to pick a resource from the user's device with this strategy.
     *
     * @param context Any context, like an Activity or a Service.
     * @return Array of permissions that should be granted to the application
     */
    fun getRequiredPermissions(context: Context): Array<String>

    /**
     * List of MIME types to filter the intended resources to be picked by the user.
     *
     * @return List of MIME types that filter the possible resources that can be extracted using this AttachmentProvider
     */
    val mimeTypes: MutableList<String>

    /**
     * Type of attachment for the photo picker.
     *
     * @return Type of the attachment. For reference, see the ATTACHMENT_TYPE_* constants.
     */
    @AttachmentType
    val type: Int

    /**
     * The requestCode is declared within the AttachmentProvider itself, since it might be specific to the implementation of an AttachmentProvider.
     * The same requestCode may also be returned by 2 different AttachmentProviders.
     *
     * @return Request code for options that will give a result. See [androidx.fragment.app.Fragment#startActivityForResult(Intent, Int)]
     */
    val requestCode: Int

    /**
     * It generates an Intent that allows the user to pick a resource from their device.
     *
     * @param context Any context, like an Activity or a Service.
     * @return Intent that allows users to pick a photo or file based on the option selected.
     */
    @Throws(GooglePlayServicesNotAvailableException::class, GooglePlayServicesRepairableException::class)
    fun provideIntentToOpenPicker(context: Context): Intent?

    /**
     * Takes the [Intent] resulting from the user selecting some resource from a picker UI,
     * and extracts all the [File]s that are to be uploaded.
     *
     * @param context Any context, like an Activity or a Service.
     * @param data    The data resulting from the user selecting some resource from a picker UI.
     * @return List of [File]s resulting from the intent received
     */
    @WorkerThread
    suspend fun extractAttachment(context: Context?, data: Intent?): List<File>

    /**
     * It generates a [MessageModel] to be displayed in the UI with all the data specific to
     * this strategy attached. i.e. For data creation from multiple sources
     * check [com.fenlelia.messaging.core.conversation.data.usecase.GenerateMessage]
     *
     * @param data        the data resulting from the user selecting some resource from a picker UI.
     * @param files       the files coming from uploading to their hosting resource.
     * @param request     The original Conversation Request
     * @param createConversationData The original create job data
     * @return Message model to be displayed by the UI.
     */
    suspend fun generateMessage(
        conversationId: String,
        data: Intent?,
        files: List<File>?,
        request: ConversationRequest,
        createConversationData: CreateConversationData?
    ): MessageModel?
}
