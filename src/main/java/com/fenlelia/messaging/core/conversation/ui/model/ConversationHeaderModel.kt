/*
 * Holds the data for a conversation header and supports diffing and Parcelable transfer. It is
 * built either from a stored HeaderEmbeddedModel, which supplies only text and icon, or from a
 * ConversationRequest, which supplies only the item and ids. Parceling writes the fields in a
 * fixed order, with an int flag before each nullable field that is not a string, and the Creator
 * must read them back in that same order.
 */
package com.fenlelia.messaging.core.conversation.ui.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes

import com.fenlelia.messaging.core.common.ui.utils.Diff
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.HeaderEmbeddedModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationItem
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

data class ConversationHeaderModel(
    val title: String? = null,
    val content: String? = null,
    val showMoreText: String? = null,
    @param:DrawableRes val icon: Int? = null,
    val conversationItem: ConversationItem? = null,
    val conversationId: String? = null,
    val partnerId: String? = null,
) : Diff<ConversationHeaderModel>, Parcelable {

    /**
     * Leaves conversationItem and both ids null, so a header made this way carries only display
     * text and an icon.
     */
    constructor(headerItem: HeaderEmbeddedModel) : this(
        title = headerItem.title,
        content = headerItem.content,
        showMoreText = headerItem.showMoreText,
        icon = headerItem.icon,
        conversationItem = null,
        conversationId = null,
        partnerId = null,
    )

    /**
     * Generates the conversation item from the request, while title, content, showMoreText and
     * icon stay null.
     */
    constructor(request: ConversationRequest) : this(
        title = null,
        content = null,
        showMoreText = null,
        icon = null,
        conversationItem = request.generateConversationItem(),
        conversationId = request.conversationId,
        partnerId = request.partnerId,
    )

    override fun areContentsTheSame(newItem: ConversationHeaderModel): Boolean {
        return newItem.title == title &&
                newItem.content == content &&
                newItem.showMoreText == showMoreText &&
                newItem.icon == icon &&
                newItem.conversationItem == conversationItem &&
                newItem.conversationId == conversationId &&
                newItem.partnerId == partnerId
    }

    /**
     * Only the title identifies the item, so two request-built headers, whose titles are both
     * null, count as the same item and are told apart only by areContentsTheSame.
     */
    override fun areItemsTheSame(newItem: ConversationHeaderModel): Boolean {
        return newItem.title == title
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(showMoreText)
        // A present value is written as 1 followed by the value, and a missing one as a lone 0;
        // for example icon 42 writes 1 then 42, and a null icon writes just 0.
        icon?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        conversationItem?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(conversationId)
        parcel.writeString(partnerId)
    }

    class Creator : Parcelable.Creator<ConversationHeaderModel> {
        override fun createFromParcel(parcel: Parcel): ConversationHeaderModel =
            ConversationHeaderModel(
                title = parcel.readString(),
                content = parcel.readString(),
                showMoreText = parcel.readString(),
                icon = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                conversationItem = parcel
                    .readInt()
                    .let {
                        // A 0 flag means nothing was written for the item, so reading goes
                        // straight on to conversationId.
                        if (it == 0) {
                            null
                        } else {
                            ConversationItem.CREATOR.createFromParcel(parcel)
                        }
                    },
                conversationId = parcel.readString(),
                partnerId = parcel.readString(),
            )

        override fun newArray(size: Int): Array<ConversationHeaderModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationHeaderModel> = Creator()
    }
}
