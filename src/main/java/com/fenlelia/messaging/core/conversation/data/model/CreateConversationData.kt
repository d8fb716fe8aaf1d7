/*
 * Carries the data needed to start a new conversation about an item with a partner, plus optional
 * subject, user and partner details and an integration to open. It is parcelable through
 * Parcelize. toConversationRequest reduces it to the partner and item fields that a
 * ConversationRequest can hold.
 */
package com.fenlelia.messaging.core.conversation.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateConversationData(
    val itemId: String,
    val itemType: String,
    val partnerId: String,
    val subject: String? = null,
    val user: CreateConversationUserData? = null,
    val partner: CreateConversationUserData? = null,
    val integrationToOpen: String? = null,
) : Parcelable {
    /**
     * Passes null for user, while partner and integrationToOpen take their null defaults.
     * JvmOverloads gives Java callers the three- and four-argument forms.
     */
    @JvmOverloads
    constructor(
        itemId: String,
        itemType: String,
        partnerId: String,
        subject: String? = null,
    ) : this(itemId, itemType, partnerId, subject, null)

    /**
     * The subject, user, partner and integrationToOpen are dropped, and the conversation id stays
     * null.
     */
    fun toConversationRequest(): ConversationRequest =
        ConversationRequest(
            partnerId = partnerId,
            itemId = itemId,
            itemType = itemType,
        )

    fun hasItemId(): Boolean = itemId.isNotBlank()

    fun hasItemType(): Boolean = itemType.isNotBlank()

    fun hasItemTypeAndItemId(): Boolean = hasItemType() && hasItemId()
}
