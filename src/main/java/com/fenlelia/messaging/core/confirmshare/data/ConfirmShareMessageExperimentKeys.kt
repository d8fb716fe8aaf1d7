package com.fenlelia.messaging.core.confirmshare.data

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

/**
 * Entity ids join type and item with no separator, e.g. user u1, type ad, item 42, partner p9 give
 * "u1/ad42/p9".
 */
object ConfirmShareMessageExperimentKeys {

    internal const val FEATURE = "confirm-share-message"
    internal const val EVENT_MODAL_SHARE = "senza_paura_share"
    internal const val EVENT_MODAL_DO_NOT_SHARE = "senza_paura_not_share"

    const val EVENT_PHONE_DETECTED = "senza_paura_phone_number_detected"

    /**
     * Builds the experiment entity id from the user, the item and the partner of the conversation.
     */
    fun buildEntityId(userId: String, request: ConversationRequest): String =
        "$userId/${request.itemType}${request.itemId}/${request.partnerId}"

}
