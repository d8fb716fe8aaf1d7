/*
 * Enriches conversation results with ad item data: execute gathers item ids, fetches the items
 * from the ad provider in one call on the supplied coroutine context, indexes them by id and maps
 * each conversation through mapToConversationWithItem. The output has the same size and order as
 * the input, and conversations whose item is not returned are kept but marked unavailable.
 */
package com.fenlelia.messaging.core.common.data.repositories.source

import com.fenlelia.messaging.core.common.data.AdProvider
import com.fenlelia.messaging.core.common.data.utils.ItemInformationExtractor
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class FetchAds(
    private val adsProvider: AdProvider<*>,
    private val itemInformationExtractor: ItemInformationExtractor,
    private val coroutineContext: CoroutineContext,
) {
    private fun mapToConversationWithItem(
        it: ConversationResult,
        itemsById: Map<String, ItemDataUi>
    ): ConversationResult {
        val itemDataUi = itemsById[itemInformationExtractor.itemId(it)]
            ?: return it.copyItem(isAvailable = false)
        return it.copyItem(
            itemDataUi.price,
            itemDataUi.image,
            itemDataUi.name,
            itemDataUi.integrationNames,
            itemDataUi.categoryIds,
            itemDataUi.ownerId,
            itemDataUi.ownerType,
            true,
            itemDataUi.customParameters
        )
    }

    suspend fun execute(conversationResults: List<ConversationResult>): List<ConversationResult> = withContext(coroutineContext) {
        // Conversations without an item id add no id here but still appear in the output, marked
        // unavailable.
        val ids = conversationResults.map { itemInformationExtractor.itemId(it) }.filterNotNull()
        val items = try {
            adsProvider.provideAds(ids)
        } catch (ce: CancellationException) {
            throw ce
        } catch (t: Throwable) {
            emptyList()
        }
        // Items without an id are dropped, and for duplicate ids the last item wins.
        val itemsById: Map<String, ItemDataUi> = items.filterNotNull()
            .mapNotNull { item -> itemInformationExtractor.itemId(item)?.let { it to item } }
            .toMap()
        conversationResults.map { mapToConversationWithItem(it, itemsById) }
    }
}
