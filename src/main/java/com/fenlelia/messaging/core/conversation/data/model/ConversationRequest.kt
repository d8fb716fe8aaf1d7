/*
 * Describes which conversation to open, either by conversation id or by partner, item type and
 * item id, and travels between components as a Parcelable. The derived flags tell callers which of
 * these values are present. copyFromConversationModel fills in values taken from a stored
 * conversation, and generateConversationItem turns the item pair into a ConversationItem. Parcel
 * reading and writing must keep the same field order.
 */
package com.fenlelia.messaging.core.conversation.data.model

import android.os.Parcel
import android.os.Parcelable

import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel

data class ConversationRequest(
    val conversationId: String? = null,
    val partnerId: String? = null,
    val itemType: String? = null,
    val itemId: String? = null,
) : Parcelable {
    val hasConversationId: Boolean
        get() = conversationId.isNotEmpty()

    val hasPartnerId: Boolean
        get() = partnerId.isNotEmpty()

    val hasItemType: Boolean
        get() = itemType.isNotEmpty()

    val hasItemId: Boolean
        get() = itemId.isNotEmpty()

    val hasItemTypeAndItemId: Boolean
        get() = hasItemId && hasItemType

    val hasItemTypeItemIdAndPartnerId: Boolean
        get() = hasPartnerId && hasItemTypeAndItemId

    /**
     * This calls the standard isNullOrEmpty directly rather than negating hasConversationId,
     * unlike the other negative flags.
     */
    val hasNoConversationId: Boolean
        get() = conversationId.isNullOrEmpty()

    val hasNoPartnerId: Boolean
        get() = !hasPartnerId

    val hasNoItemId: Boolean
        get() = !hasItemId

    val hasNoItemTypeItemIdAndPartnerId: Boolean
        get() = !hasItemTypeItemIdAndPartnerId

    val hasNoItemTypeAndItemId: Boolean
        get() = !hasItemTypeAndItemId

    /**
     * True only when all four values are set, so a request built by either secondary constructor
     * is never complete on its own.
     */
    val isComplete: Boolean
        get() = hasConversationId && hasItemTypeItemIdAndPartnerId

    val isNoComplete: Boolean
        get() = !isComplete

    constructor(conversationId: String) : this(
        conversationId,
        null,
        null,
        null,
    )

    /**
     * The parameter order is partnerId, itemId, itemType, but the primary order is itemType before
     * itemId; the call below swaps them back into place.
     */
    constructor(partnerId: String, itemId: String, itemType: String) : this(
        null,
        partnerId,
        itemType,
        itemId,
    )

    // Takes the model's values where they are set and differ from this request's; the partner id is kept.
    fun copyFromConversationModel(conversationModel: ConversationModel?): ConversationRequest {
        val safeId: String? = conversationModel?.conversationServerId
        // The server id only needs to be non-empty, while the item fields below need non-blank
        // text. So a server id of " " replaces the current id, but an item type of " " is ignored.
        // A null model keeps all current values.
        val newId = if (safeId != null && safeId.isNotEmpty() && safeId != conversationId) {
            safeId
        } else {
            conversationId
        }
        val safeItemType: String? = conversationModel?.itemType
        val newItemType =
            if (safeItemType != null && safeItemType.isNotBlank() && safeItemType != itemType) {
                safeItemType
            } else {
                itemType
            }
        val safeItemId: String? = conversationModel?.itemId
        val newItemId =
            if (safeItemId != null && safeItemId.isNotBlank() && safeItemId != itemId) {
                safeItemId
            } else {
                itemId
            }
        return ConversationRequest(
            newId,
            partnerId,
            newItemType,
            newItemId,
        )
    }

    /**
     * Returns null if either field is null. Empty strings still produce an item, because only null
     * is checked here.
     */
    fun generateConversationItem(): ConversationItem? {
        val safeItemType = itemType
        val safeItemId = itemId
        return if (safeItemType == null || safeItemId == null) {
            null
        } else {
            ConversationItem(
                safeItemType,
                safeItemId,
            )
        }
    }

    /**
     * Reads the four strings in the order conversationId, partnerId, itemType, itemId, which must
     * match writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<ConversationRequest> {
        override fun createFromParcel(parcel: Parcel): ConversationRequest {
            return ConversationRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ConversationRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The write order here is the read order in createFromParcel; reordering either side would
        // put values into the wrong fields.
        dest.let {
            it.writeString(conversationId)
            it.writeString(partnerId)
            it.writeString(itemType)
            it.writeString(itemId)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationRequest) return false

        if (conversationId != other.conversationId) return false
        if (partnerId != other.partnerId) return false
        if (itemType != other.itemType) return false
        if (itemId != other.itemId) return false

        return true
    }

    /**
     * Combines the four fields with the factor 31, treating null as 0, so requests that are equal
     * under equals get equal hashes.
     */
    override fun hashCode(): Int {
        var result = conversationId?.hashCode() ?: 0
        result = 31 * result + (partnerId?.hashCode() ?: 0)
        result = 31 * result + (itemType?.hashCode() ?: 0)
        result = 31 * result + (itemId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ConversationRequest(conversationId=$conversationId, partnerId=$partnerId, itemType=$itemType, " +
                "itemId=$itemId)"
}
