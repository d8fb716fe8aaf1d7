/*
 * Fetches one item for a conversation from the ad provider and stores the result locally. The item
 * id is first resolved from the request and the optional creation data. If the provider returns an
 * item, its fields are written to the conversation and the item is marked available. If it returns
 * nothing, the item is marked not available and the call fails with NoAdException.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.common.data.AdProvider
import com.fenlelia.messaging.core.common.data.utils.ItemIdFromConversationRequest
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateConversationDAO
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
import com.fenlelia.messaging.core.conversation.data.model.exceptions.NoAdException
import java.util.concurrent.CancellationException

class GetItem(
    private val itemProvider: AdProvider<out ItemDataUi>,
    private val updateConversationDAO: UpdateConversationDAO,
    private val itemIdFromConversationRequest: ItemIdFromConversationRequest,
) : GetItemInfo {
    override suspend fun execute(
        request: ConversationRequest,
        data: CreateConversationData?,
    ): Result<Unit> {
        return try {
            // The resolved id has two parts: siteItemId is sent to the provider, and the
            // itemType/itemId pair is used for local marking.
            val itemId = itemIdFromConversationRequest.itemId(request, data)
            // Only one id is requested, so only the first returned item is used; an empty list is
            // treated as the item being gone.
            val item = itemProvider.provideAds(listOf(itemId.siteItemId)).firstOrNull()
            if (item == null) {
                // The not-available mark is written before throwing, so it stays stored even
                // though the caller receives a failure.
                updateConversationDAO.markItemAsNotAvailable(
                    itemId.itemType,
                    itemId.itemId
                )
                throw NoAdException()
            }
            // Copies the provider's fields onto the conversation identified by request, and data
            // is passed through unchanged.
            updateConversationDAO.updateItemInfoAndMarkAsAvailable(
                request,
                item.price,
                item.image,
                item.name,
                data,
                item.integrationNames,
                item.categoryIds,
                item.ownerId,
                item.ownerType,
                item.customParameters
            )
            Result.success(Unit)
        } catch (e: Throwable) {
            // Cancellation must propagate; every other failure is returned as a result
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }
}
