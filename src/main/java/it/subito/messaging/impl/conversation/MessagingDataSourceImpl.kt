/*
 * Connects the app's conversation entry point to the messaging SDK objects that the locator
 * supplies. Sync starts a background coroutine whose failures are only logged. Intent creation and
 * observation both build an SDK model from the user id, the urn passed through stripIdPrefix, and
 * the fixed type "ad". Each call stands alone, and no mutable state is kept between calls.
 */
package it.subito.messaging.impl.conversation

import app.adlist.stripIdPrefix
import android.content.Context
import android.content.Intent
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.ItemData
import it.subito.messaging.impl.MessagingObjectLocator2
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.logging.Logs

internal class MessagingDataSourceImpl(
    private val subitoObjectLocator: MessagingObjectLocator2,
    private val coroutineContextProvider: DispatcherProvider,
) : ConversationEntryPoint, CoroutineScope {

    /**
     * The getter runs on every access, so each launch combines the IO dispatcher with a fresh
     * Job() instead of sharing one.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.ioDispatcher + Job()

    override fun syncLocalDatabase() {
        // launch returns at once, so the caller never learns whether the sync finished or failed.
        launch {
            try {
                subitoObjectLocator.provideInitializeConversationListMessages().execute()
            } catch (e: Throwable) {
                Logs.error(e, "Messaging synchronize failed")
            }
        }
    }

    override fun createConversationIntent(context: Context, userId: String, urn: String): Intent {
        // The argument order here is urn-derived id, then "ad", then userId, which differs from
        // ConversationRequest below, where userId comes first.
        val createdConversationData = CreateConversationData(
            urn.stripIdPrefix(),
            "ad",
            userId
        )
        // The intent carries an empty ItemData and tracking data with no extra entries.
        val itemData = ItemData()
        val extraTrackingData = ExtraTrackingData(emptyMap())
        return subitoObjectLocator.provideConversationActivityIntent(
            context, createdConversationData, itemData, extraTrackingData
        )
    }

    override fun observeConversation(
        userId: String,
        urn: String,
    ): Flow<ConversationModel?> {

        val conversationRequest = ConversationRequest(
            userId,
            urn.stripIdPrefix(),
            "ad"
        )
        // The flow is returned without being collected, so the caller decides when the query is
        // observed.
        return subitoObjectLocator.provideLoadConversationFromDatabase().execute(conversationRequest)
    }
}
