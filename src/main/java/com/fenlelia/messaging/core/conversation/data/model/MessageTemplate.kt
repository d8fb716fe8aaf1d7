/*
 * Holds a parcelable message template and tells a list differ how to match templates and detect
 * content changes.
 */
package com.fenlelia.messaging.core.conversation.data.model

import android.os.Parcelable
import com.fenlelia.messaging.core.common.ui.utils.Diff
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageTemplate(
    val id: String,
    val text: String,
    val type: String,
    val trackingData: Map<String, String>?,
    val analyzedMessageId: String?,
    val position: Int?
) : Diff<MessageTemplate>, Parcelable {

    /**
     * Identity is the id alone, so a template whose text was edited is still the same item.
     */
    override fun areItemsTheSame(newItem: MessageTemplate): Boolean = newItem.id == id

    /**
     * Every field counts, so a new position alone marks the content as changed.
     */
    override fun areContentsTheSame(newItem: MessageTemplate): Boolean =
        newItem.id == id && newItem.text == text && newItem.type == type &&
            newItem.trackingData == trackingData &&
            newItem.analyzedMessageId == analyzedMessageId &&
            newItem.position == position
}
