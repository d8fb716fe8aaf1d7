/*
 * Fetches message templates from the API and stores them in the local database under the requested
 * item and partner.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.repository

import com.fenlelia.messaging.core.conversation.data.datasource.message.DatabaseDataSource
import com.fenlelia.messaging.core.conversation.data.datasource.messagetemplate.MessageTemplateApiClient
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplateRequest

class MessageTemplateRepository(
    private val databaseSource: DatabaseDataSource,
    private val apiClient: MessageTemplateApiClient
) {
    /**
     * Returns true whenever the call completes. An API failure propagates before anything is
     * stored, and an empty list is still passed to the database.
     */
    suspend fun getMessageTemplateList(userId: String, request: MessageTemplateRequest): Boolean =
        apiClient.getMessageTemplateList(userId, request)
            .let {
                databaseSource.populateMessageTemplateList(it, request.itemId, request.itemType, request.partnerId)
                true
            }
}
