/*
 * Builds and stores an outgoing location message from an intent. The location extractor supplies
 * coordinates, address and name, the conversation extractor resolves the target conversation,
 * generateMessage wraps both into a MessageModel, and the insert DAO persists it; its result is
 * returned. The location is read before the conversation is looked up, so an intent without
 * location data never reaches the conversation lookup. If either lookup gives null, the result is
 * null and nothing is inserted.
 */
package com.fenlelia.messaging.core.location.data.usecase

import android.content.Intent
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.InsertMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationExtractor
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateNewMessageTimestampId
import com.fenlelia.messaging.core.location.ui.model.Location
import java.util.UUID

@Mockable
public open class GenerateLocationMessage(
    private val locationExtractor: LocationExtractor,
    private val conversationExtractor: ConversationExtractor,
    private val insertMessageDAO: InsertMessageDAO,
    private val generateNewMessageTimestampId: GenerateNewMessageTimestampId,
) {
    /**
     * @return a new Location Message or null if the message could not be generated for example because there was no location data in the intent
     */
    public open suspend fun execute(
        intent: Intent?,
        conversationRequest: ConversationRequest,
        conversationDataEvent: CreateConversationData?,
    ): MessageModel? {
        // Returning null here skips both the conversation lookup and the insert.
        val location: Location = locationExtractor.execute(intent) ?: return null

        // Coordinates are stored as decimal strings via toString. The keys are the same ones
        // MessagingLatLngUtil reads back when showing the message.
        val typeAttributes = hashMapOf(
            "latitude" to location.latitude.toString(),
            "longitude" to location.longitude.toString(),
            "address" to location.address,
            "name" to location.name,
        )
        val conversation =
            conversationExtractor.execute(conversationRequest, conversationDataEvent) ?: return null

        val message = generateMessage(conversation.id, typeAttributes)
        // The caller gets whatever the DAO returns, which the signature allows to be null.
        return insertMessageDAO.execute(message)
    }

    /**
     * Each call takes a timestamp id for the conversation and a fresh random UUID as clientId. Two
     * calls with the same arguments therefore still produce messages with different client ids.
     */
    public open suspend fun generateMessage(
        conversationId: Long,
        typeAttributes: Map<String, String?>,
    ): MessageModel {
        val timestamp = generateNewMessageTimestampId.execute(conversationId)
        return MessageModel(
            type = "LOCATION",
            typeAttributes = typeAttributes,
            status = 5,
            timestampFromMessageServerId = timestamp,
            conversation = conversationId,
            clientId = UUID.randomUUID().toString(),
        )
    }
}
