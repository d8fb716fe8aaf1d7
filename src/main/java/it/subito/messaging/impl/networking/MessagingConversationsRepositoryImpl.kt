/*
 * Syncs ad IDs by fetching all of them in one request and turning any network error into a
 * Throwable.
 */
package it.subito.messaging.impl.networking

import app.core.Either
import it.subito.arrow.utils.mapLeftToThrowable
import app.sync.ItemSyncer

class MessagingConversationsRepositoryImpl(
    private val conversationsService: ConversationsService,
) : ItemSyncer<String, MessagingAds> {
    override suspend fun sync(items: List<String>): Either<Throwable, MessagingAds> {
        // The IDs are joined with commas, so ["1","2"] is sent as ids=1,2.
        return conversationsService.fetchAdList(items.joinToString(",")).mapLeftToThrowable()
    }
}
