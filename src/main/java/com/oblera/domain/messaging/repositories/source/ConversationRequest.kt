/*
 * Describes a request to open a conversation, identified either by a conversation id or by a
 * partner id together with an item type and item id. The primary constructor's init block
 * validates that rule, so every path that builds an instance throws IllegalArgumentException on
 * data that fails it. Those paths are the secondary constructors, copyFromConversationModel and
 * the Parcelable creator. The boolean getters are presence checks built on the four fields, and
 * validation and the completeness checks use them. Parcel writing and reading use one fixed field
 * order.
 */
package com.oblera.domain.messaging.repositories.source

import android.os.Parcel
import android.os.Parcelable
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.model.ConversationItem
import com.oblera.domain.messaging.utils.isNotEmpty

data class ConversationRequest(
        val conversationId: String? = null,
        val partnerId: String? = null,
        val itemType: String? = null,
        val itemId: String? = null
): Parcelable {

    /**
     * Builds a request keyed only by conversation id, so validation passes only when that id is
     * non-empty.
     */
    constructor(conversationId: String) : this(
            conversationId = conversationId,
            partnerId = null,
            itemType = null,
            itemId = null
    )

    /**
     * Builds a request keyed by partner and item; validation needs all three to pass isNotEmpty,
     * since conversationId is null here.
     */
    constructor(
            partnerId: String,
            itemId: String,
            itemType: String
    ) : this(
            conversationId = null,
            partnerId = partnerId,
            itemType = itemType,
            itemId = itemId
    )

    init {
        validateData()
    }

    val hasConversationId: Boolean
        inline get() = isNotEmpty(conversationId)

    val hasNoConversationId: Boolean
        /**
         * This is true for null or an empty string and does not go through isNotEmpty.
         */
        inline get() = conversationId?.isEmpty() ?: true

    val hasItemId: Boolean
        inline get() = isNotEmpty(itemId)

    val hasNoItemId: Boolean
        inline get() = !hasItemId

    val hasItemType: Boolean
        inline get() = isNotEmpty(itemType)

    val hasPartnerId: Boolean
        inline get() = isNotEmpty(partnerId)

    val hasNoPartnerId: Boolean
        inline get() = !hasPartnerId

    val hasItemTypeAndItemId: Boolean
        inline get() = hasItemId && hasItemType

    val hasItemTypeItemIdAndPartnerId: Boolean
        inline get() = hasPartnerId && hasItemTypeAndItemId

    val hasNoItemTypeItemIdAndPartnerId: Boolean
        inline get() = !hasItemTypeItemIdAndPartnerId

    /**
     * Both ways of identifying the conversation must be present at once; validation needs only one
     * of them.
     */
    val isComplete: Boolean
        inline get() = hasConversationId && hasItemTypeItemIdAndPartnerId

    val isNoComplete: Boolean
        inline get() = !isComplete

    val hasNoItemTypeAndItemId: Boolean
        inline get() = !hasItemTypeAndItemId

    /**
     * Only null is checked here, so an empty itemType or itemId still yields an item.
     */
    fun generateConversationItem(): ConversationItem? =
        if (itemType == null || itemId ==  null)
            null
        else
            ConversationItem(itemType, itemId)

    private fun validateData() {
        // Throws only when both ways of identifying the conversation are missing, for example
        // conversationId "" with partnerId "p" but no itemId.
        if (hasNoConversationId && hasNoItemTypeItemIdAndPartnerId) {
            throw IllegalArgumentException(
                    "Invalid ConversationRequest $this ," +
                    " ConversationRequest must have " +
                    "conversationId or (itemType and itemId and PartnerId)"
            )
        }
    }

    /**
     * Builds a new request rather than changing this one, and the result is validated again. A
     * null model keeps all fields, and partnerId is always kept.
     */
    fun copyFromConversationModel(model: ConversationModel?): ConversationRequest =
        ConversationRequest(
                conversationId = model?.let {
                    // A server id that passes isNotEmpty and differs from the current id replaces
                    // it, so a null conversationId becomes that server id.
                    val serverId = it.conversationServerId
                    if (serverId != null &&
                            isNotEmpty(serverId) &&
                            serverId != conversationId)
                        serverId
                    else
                        conversationId
                } ?: conversationId,
                partnerId = partnerId,
                itemType = model?.let {
                    // A blank model itemType such as " " is ignored, and the request's own
                    // itemType is kept.
                    val model1 = it.itemType
                    if (model1 != null &&
                            !model1.isBlank() &&
                            model1 != itemType)
                        model1
                    else
                        itemType
                } ?: this.itemType
        ,
                itemId = model?.let {
                    val model1 = it.itemId
                    if (model1 != null &&
                            !model1.isBlank() &&
                            model1 != itemId)
                        model1
                    else
                        itemId
                } ?: this.itemId

        )

    companion object CREATOR : Parcelable.Creator<ConversationRequest> {
        // Reads in the same order writeToParcel writes, and goes through init, so invalid parcel
        // data throws here.
        override fun createFromParcel(parcel: Parcel): ConversationRequest = ConversationRequest(
                conversationId = parcel.readString(),
                partnerId = parcel.readString(),
                itemType = parcel.readString(),
                itemId = parcel.readString()
        )

        override fun newArray(size: Int): Array<ConversationRequest?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel's reads, or fields would be swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(conversationId)
        dest.writeString(partnerId)
        dest.writeString(itemType)
        dest.writeString(itemId)
    }
}
