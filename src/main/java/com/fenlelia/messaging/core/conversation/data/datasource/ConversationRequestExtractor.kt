/*
 * Picks one of two callbacks for a ConversationRequest and returns that callback's result.
 */
package com.fenlelia.messaging.core.conversation.data.datasource

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

internal inline fun <R> ConversationRequest.extract(
    onConversationId: (String) -> R,
    onItemTypeAndItemIdAndPartnerId: (String, String, String) -> R,
): R {
    // The conversation id wins when both keys are set; a request with neither makes error throw
    // IllegalStateException.
    return when {
        hasConversationId -> onConversationId(conversationId!!)
        hasItemTypeItemIdAndPartnerId -> {
            onItemTypeAndItemIdAndPartnerId(
                itemType!!,
                itemId!!,
                partnerId!!
            )
        }
        else -> error("Empty ConversationRequest")
    }
}
