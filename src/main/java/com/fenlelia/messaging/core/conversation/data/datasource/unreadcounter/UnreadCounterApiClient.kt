package com.fenlelia.messaging.core.conversation.data.datasource.unreadcounter

class UnreadCounterApiClient(
    private val apiRest: UnreadCounterApiRest,
) {
    /** The unread messages of all the user's conversations. */
    suspend fun countUnreadMessages(userId: String): Long =
        apiRest.conversations(userId).conversationApiResultList?.conversations.orEmpty()
            .sumOf { (it.unreadMessages ?: 0).toLong() }
}
