/*
 * Turns the REST call that deletes a conversation alert into a Boolean: true once the call
 * returns, false if it throws.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.conversationalert

import java.util.concurrent.CancellationException

class ConversationAlertApiClient(
    private val conversationAlertApiRest: ConversationAlertApiRest,
) {
    suspend fun deleteAlert(
        userId: String,
        conversationId: String,
        alertId: String,
    ): Boolean {
        return try {
            conversationAlertApiRest.deleteConversationAlert(
                userId,
                conversationId,
                alertId
            )
            true
        } catch (ex: CancellationException) {
            throw ex
        } catch (throwable: Throwable) {
            false
        }
    }
}
