/*
 * Deletes a conversation alert remotely, then records that alert in the local database.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.repository

import com.fenlelia.messaging.core.conversation.data.datasource.conversationalert.ConversationAlertApiClient
import com.fenlelia.messaging.core.conversation.data.datasource.message.DatabaseDataSource

class ConversationAlertRepository(
    private val databaseSource: DatabaseDataSource,
    private val apiClient: ConversationAlertApiClient
) {
    /**
     * The database step runs only after deleteAlert returns. If deleteAlert throws, the exception
     * propagates and the database is untouched. Otherwise the result is always true.
     */
    suspend fun deleteAlert(userId: String, conversationId: String, alertId: String) =
        apiClient.deleteAlert(userId, conversationId, alertId).let {
            databaseSource.populateConversationAlert(conversationId, alertId)
            true
        }
}
