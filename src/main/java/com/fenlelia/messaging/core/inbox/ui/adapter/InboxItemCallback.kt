/*
 * Tells the list differ that two items are the same when their keys match and unchanged only when
 * they are equal. It describes each change as a Payload recording which images differ and whether
 * the selection flipped.
 */
package com.fenlelia.messaging.core.inbox.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.fenlelia.messaging.core.inbox.ui.InboxItem

object InboxItemCallback : DiffUtil.ItemCallback<InboxItem>() {
    override fun areItemsTheSame(oldItem: InboxItem, newItem: InboxItem): Boolean =
        oldItem.key == newItem.key

    override fun areContentsTheSame(oldItem: InboxItem, newItem: InboxItem): Boolean =
        oldItem == newItem

    override fun getChangePayload(oldItem: InboxItem, newItem: InboxItem): Payload =
        Payload(
            changedAvatarImage = oldItem.avatarImageUrl != newItem.avatarImageUrl,
            changedItemImage = oldItem.itemImageUrl != newItem.itemImageUrl,
            animateSelection = oldItem.isSelected != newItem.isSelected
        )

    /**
     * Keeps only the Payload entries and ORs them together. A list with no Payload becomes the
     * default full-bind Payload. For example, Payload(false, true, false) merged with
     * Payload(false, false, true) gives Payload(false, true, true).
     */
    fun reduce(payloads: List<Any>): Payload = payloads
        .mapNotNull { it as? Payload }
        .ifEmpty { listOf(Payload()) }
        .reduce(Payload::reduce)

    data class Payload(
        val changedAvatarImage: Boolean = true,
        val changedItemImage: Boolean = true,
        val animateSelection: Boolean = false
    ) {
        fun reduce(payload: Payload) = copy(
            changedAvatarImage = changedAvatarImage || payload.changedAvatarImage,
            changedItemImage = changedItemImage || payload.changedItemImage,
            animateSelection = animateSelection || payload.animateSelection
        )
    }
}
