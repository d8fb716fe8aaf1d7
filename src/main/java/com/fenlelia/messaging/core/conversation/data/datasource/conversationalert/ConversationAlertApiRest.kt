/*
 * Retrofit interface that deletes one alert of a user's conversation with HTTP DELETE, filling
 * three path segments from the arguments.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.conversationalert

import retrofit2.http.DELETE
import retrofit2.http.Path

interface ConversationAlertApiRest {

    @DELETE("api/hal/{$USER_ID}/conversations/{$CONVERSATION_ID}/alerts/{$ALERT_ID}")
    suspend fun deleteConversationAlert(
        @Path(USER_ID) userId: String,
        @Path(CONVERSATION_ID) conversationId: String,
        @Path(ALERT_ID) alertId: String,
    )

    private companion object {
        const val USER_ID = "userId"
        const val CONVERSATION_ID = "conversationId"
        const val ALERT_ID = "alertId"
    }
}
