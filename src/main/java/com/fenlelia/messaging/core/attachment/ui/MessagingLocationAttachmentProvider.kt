/*
 * Offers location sharing as an attachment option. It produces no files and opens LocationActivity
 * as its picker. The message is then built from that activity's result intent by the location use
 * case.
 */
package com.fenlelia.messaging.core.attachment.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.location.data.usecase.GenerateLocationMessage
import com.fenlelia.messaging.core.location.ui.LocationActivity
import java.io.File

class MessagingLocationAttachmentProvider(
    private val generateLocationMessage: GenerateLocationMessage
) : AttachmentProvider {
    override val type = 2
    override val requestCode = 303

    override val mimeTypes = mutableListOf<String>()

    /**
     * Always returns an empty list; the chosen location arrives later through extraData in
     * generateMessage.
     */
    override suspend fun extractAttachment(context: Context?, intent: Intent?) = listOf<File>()

    /**
     * text and attachment are ignored. Only the result intent and the conversation data are
     * forwarded to the use case.
     */
    override suspend fun generateMessage(
        text: String,
        extraData: Intent?,
        attachment: List<File>?,
        conversationRequestData: ConversationRequest,
        conversationCreateData: CreateConversationData?
    ) = generateLocationMessage.execute(
        extraData,
        conversationRequestData,
        conversationCreateData
    )

    /**
     * Both fine and coarse location are requested on every API level, unlike the version check the
     * document provider uses.
     */
    override fun getRequiredPermissions(context: Context) = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * This is an explicit intent for an in-app activity rather than a system picker, so mimeTypes
     * plays no part here.
     */
    override fun provideIntentToOpenPicker(context: Context) = Intent(
        context,
        LocationActivity::class.java
    )

    override fun provideOptionToDisplay(context: Context?) = context?.resources?.getString(R.string.mc_location_attachment_provider_message)
}
