/*
 * Adapts the conversation entry point to IntentLauncher. release triggers a database sync,
 * createIntent delegates, and fetchValue reports whether a conversation exists.
 */
package it.subito.messaging.impl.conversation

import kotlinx.coroutines.flow.firstOrNull
import app.adlist.IntentLauncher
import android.content.Context
import android.content.Intent

internal class MessagingInteractorImpl(
    private val messagingDataSource: ConversationEntryPoint,
) : IntentLauncher {

    override fun release() {
        messagingDataSource.syncLocalDatabase()
    }

    override fun createIntent(context: Context, userId: String, urn: String): Intent =
        messagingDataSource.createConversationIntent(context, userId, urn)

    override suspend fun fetchValue(userId: String, urn: String): Boolean {
        // Only the first emission is read, so an empty flow and a first emission of null both give
        // false.
        return messagingDataSource.observeConversation(userId, urn).firstOrNull() != null
    }
}
