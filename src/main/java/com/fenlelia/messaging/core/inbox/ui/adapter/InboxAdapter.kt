/*
 * Shows inbox items in a RecyclerView, diffing submitted lists with InboxItemCallback and binding
 * each row through InboxViewHolder. The adapter only builds holders. It passes its image loaders,
 * display flags and per-item menu callbacks straight through, and attaches row click and
 * long-click handlers that report the holder's current position. Every bind first reports the
 * displayed position. It then merges the diff payloads into one Payload, which tells the holder
 * which images to reload and whether to animate the selection.
 */
package com.fenlelia.messaging.core.inbox.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingInboxTypefaceProvider
import com.fenlelia.messaging.core.databinding.McInboxItemViewBinding
import com.fenlelia.messaging.core.inbox.ui.InboxItem
import com.fenlelia.messaging.core.inbox.ui.InboxItemKey
import com.bumptech.glide.RequestManager

internal class InboxAdapter(
    private val requestManager: RequestManager,
    private val resourceProvider: MessagingImageResourceProvider,
    private val typefaceProvider: MessagingInboxTypefaceProvider,
    private val elapsedTimeDisplay: MessagingElapsedTimeDisplay,
    private val isAvatarEnabled: Boolean,
    private val isActiveReportUser: Boolean,
    private val isActiveMarkConversationAsRead: Boolean,
    private val isTablet: Boolean,
    private val onItemDisplayed: (position: Int) -> Unit,
    private val onItemClicked: (position: Int) -> Unit,
    private val onItemLongClicked: (position: Int) -> Unit,
    private val onMenuItemClicked: (position: Int) -> Unit,
    private val onUnBlockClicked: (key: InboxItemKey) -> Unit,
    private val onBlockClicked: (key: InboxItemKey) -> Unit,
    private val onReportClicked: (key: InboxItemKey) -> Unit,
    private val onMarkAsReadClicked: (key: InboxItemKey) -> Unit,
    private val onDeleteClicked: (key: InboxItemKey) -> Unit
) : ListAdapter<InboxItem, InboxViewHolder>(InboxItemCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InboxViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = McInboxItemViewBinding.inflate(inflater, parent, false)
        val viewHolder = InboxViewHolder(
            binding = binding,
            requestManager = requestManager,
            resourceProvider = resourceProvider,
            typefaceProvider = typefaceProvider,
            elapsedTimeDisplay = elapsedTimeDisplay,
            isAvatarEnabled = isAvatarEnabled,
            isActiveReportUser = isActiveReportUser,
            isActiveMarkConversationAsRead = isActiveMarkConversationAsRead,
            isTablet = isTablet,
            onMenuItemClicked = onMenuItemClicked,
            onUnBlockClicked = onUnBlockClicked,
            onBlockClicked = onBlockClicked,
            onReportClicked = onReportClicked,
            onMarkAsReadClicked = onMarkAsReadClicked,
            onDeleteClicked = onDeleteClicked
        )
        // The position is read when the click happens, not captured here, because one holder is
        // reused for different rows.
        binding.root.setOnClickListener {
            onItemClicked.invoke(viewHolder.bindingAdapterPosition)
        }
        binding.root.setOnLongClickListener {
            onItemLongClicked.invoke(viewHolder.bindingAdapterPosition)
            // Returning true marks the long click as consumed, so no regular click follows it.
            true
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: InboxViewHolder, position: Int) {
        // Binding without payloads uses a default Payload, which reloads both images without a
        // selection animation, giving a full bind.
        onBindViewHolder(holder, position, mutableListOf(InboxItemCallback.Payload()))
    }

    override fun onBindViewHolder(
        holder: InboxViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // onItemDisplayed runs on every bind, including partial rebinds for payload-only changes,
        // so it can fire several times for one position.
        onItemDisplayed(position)
        val inboxItem = getItem(position)
        val payload = InboxItemCallback.reduce(payloads)
        holder.bind(inboxItem, payload)
    }
}
