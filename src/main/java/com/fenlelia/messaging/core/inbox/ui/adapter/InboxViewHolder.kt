/*
 * Binds one inbox conversation row: title, partner name, unread counter, message preview, avatar
 * and item images, integration badge, overflow menu and selection state. bind runs each update
 * step in a fixed order, and the payload decides whether images reload and whether the selection
 * change animates. Typefaces and two animators are created once per holder and reused on every
 * bind, since holders are recycled across rows. An open overflow popup is kept in the expand-more
 * view's tag so later binds can update its block entries.
 */
package com.fenlelia.messaging.core.inbox.ui.adapter

import android.animation.AnimatorInflater
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingInboxTypefaceProvider
import com.fenlelia.messaging.core.databinding.McInboxItemViewBinding
import com.fenlelia.messaging.core.inbox.ui.InboxItem
import com.fenlelia.messaging.core.inbox.ui.InboxItemKey
import com.bumptech.glide.RequestManager

/**
 * Visual options arrive as constructor flags, and user actions go out through callbacks keyed by
 * InboxItemKey, except the menu-open callback, which gets the adapter position.
 */
class InboxViewHolder(
    private val binding: McInboxItemViewBinding,
    private val requestManager: RequestManager,
    private val resourceProvider: MessagingImageResourceProvider,
    private val typefaceProvider: MessagingInboxTypefaceProvider,
    private val elapsedTimeDisplay: MessagingElapsedTimeDisplay,
    private val isAvatarEnabled: Boolean,
    private val isActiveReportUser: Boolean,
    private val isActiveMarkConversationAsRead: Boolean,
    private val isTablet: Boolean,
    private val onMenuItemClicked: (position: Int) -> Unit,
    private val onUnBlockClicked: (selectedKey: InboxItemKey) -> Unit,
    private val onBlockClicked: (selectedKey: InboxItemKey) -> Unit,
    private val onReportClicked: (selectedKey: InboxItemKey) -> Unit,
    private val onMarkAsReadClicked: (selectedKey: InboxItemKey) -> Unit,
    private val onDeleteClicked: (selectedKey: InboxItemKey) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val context = binding.root.context
    /**
     * Both typefaces are resolved once here, so updatePartnerName only switches between them.
     */
    private val highlightTypeface = typefaceProvider.getHighlightedPartnerTypeFace(context)
    private val defaultTypeface = typefaceProvider.getDefaultPartnerTypeFace(context)

    /**
     * Each bind retargets these two animators rather than inflating new ones, so a holder only
     * ever has one select and one deselect animator.
     */
    private val selectAnimation = AnimatorInflater.loadAnimator(context, R.animator.out_animation)
    private val deselectAnimation = AnimatorInflater.loadAnimator(context, R.animator.in_animation)

    private fun updateAvatarAndItemImages(item: InboxItem, payload: InboxItemCallback.Payload) {
        // Avatar visibility follows the flag on every bind, but a new image request only starts
        // when the payload says the URL changed. Both requests show the same placeholder while
        // loading and on error.
        binding.mcImageAvatar.visibility = if (isAvatarEnabled) View.VISIBLE else View.GONE
        if (payload.changedAvatarImage) {
            requestManager.load(item.avatarImageUrl)
                .centerCrop()
                .placeholder(resourceProvider.placeHolderAvatar)
                .error(resourceProvider.placeHolderAvatar)
                .into(binding.mcImageAvatar)
        }
        if (payload.changedItemImage) {
            requestManager.load(item.itemImageUrl)
                .centerCrop()
                .placeholder(resourceProvider.placeHolderAd)
                .error(resourceProvider.placeHolderAd)
                .into(binding.mcItemImage)
        }
    }

    private fun updateExpandMoreActions(item: InboxItem) {
        // A popup that is still open is kept in the tag so its block entries stay in sync
        val popupMenu = binding.mcItemViewExpandMore.tag as? PopupMenu
        popupMenu?.menu?.findItem(R.id.mc_conversation_block)?.isVisible = !item.isPartnerBlocked
        popupMenu?.menu?.findItem(R.id.mc_conversation_unblock)?.isVisible = item.isPartnerBlocked
        // The listener is replaced on every bind so its menu callbacks use the key of the item
        // currently bound, not of an earlier row.
        binding.mcItemViewExpandMore.setOnClickListener { view ->
            onMenuItemClicked.invoke(bindingAdapterPosition)
            val popup = PopupMenu(context, view)
            popup.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.mc_conversation_unblock -> onUnBlockClicked.invoke(item.key)
                    R.id.mc_conversation_block -> onBlockClicked.invoke(item.key)
                    R.id.mc_conversation_report -> onReportClicked.invoke(item.key)
                    R.id.mc_conversation_mark_as_read -> onMarkAsReadClicked.invoke(item.key)
                    R.id.mc_conversation_delete -> onDeleteClicked.invoke(item.key)
                    else -> return@setOnMenuItemClickListener false
                }
                return@setOnMenuItemClickListener true
            }
            popup.inflate(R.menu.mc_conversation_menu)
            popup.menu.findItem(R.id.mc_conversation_report).isVisible = isActiveReportUser
            // Mark-as-read only shows when the feature flag is on and the item has unread
            // messages. Block and unblock are mutually exclusive on the partner's blocked state.
            popup.menu.findItem(R.id.mc_conversation_mark_as_read).isVisible =
                isActiveMarkConversationAsRead && item.hasUnreadMessages
            popup.menu.findItem(R.id.mc_conversation_block).isVisible = !item.isPartnerBlocked
            popup.menu.findItem(R.id.mc_conversation_unblock).isVisible = item.isPartnerBlocked
            popup.show()
            // Dismissing clears the tag, so later binds stop touching a closed popup.
            popup.setOnDismissListener {
                binding.mcItemViewExpandMore.tag = null
            }
            binding.mcItemViewExpandMore.tag = popup
        }
    }

    private fun updateIntegrationIcon(item: InboxItem) {
        when {
            // A local resource wins over a URL. The Glide request is cleared first so an earlier
            // URL load cannot finish and overwrite the resource image.
            item.integrationIconResource != null -> {
                requestManager.clear(binding.mcInboxBadge)
                binding.mcInboxBadge.setImageResource(item.integrationIconResource)
                binding.mcInboxBadge.visibility = View.VISIBLE
            }
            item.integrationIconUrl != null -> {
                // The URL icon is loaded at a fixed square size from the preview drawable
                // dimension.
                requestManager.load(item.integrationIconUrl)
                    .override(
                        context.resources.getDimensionPixelSize(R.dimen.mc_inbox_message_preview_drawable_size),
                        context.resources.getDimensionPixelSize(R.dimen.mc_inbox_message_preview_drawable_size)
                    )
                    .fitCenter()
                    .into(binding.mcInboxBadge)
                binding.mcInboxBadge.visibility = View.VISIBLE
            }
            else -> {
                requestManager.clear(binding.mcInboxBadge)
                binding.mcInboxBadge.visibility = View.GONE
            }
        }
    }

    private fun updateItemTitle(item: InboxItem) {
        binding.mcItemTitle.text = item.itemName
            ?: context.getString(R.string.mc_inbox_item_not_available)
    }

    private fun updateLastMessagePreview(item: InboxItem) {
        // The typing state replaces the whole preview. The else branch resets the colour because a
        // recycled row may still have the typing colour.
        if (item.isTyping) {
            binding.mcMessagePreview.setText(R.string.mc_user_typing)
            binding.mcMessagePreview.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.mc_inbox_item_typing_color
                )
            )
        } else {
            binding.mcMessagePreview.setTextColor(
                ContextCompat.getColor(context, R.color.mc_inbox_preview_color)
            )
            // A positive attachment count wins, e.g. 3 gives the plural string for 3. Otherwise
            // the preview text is used unless it is null or blank, which falls back to the generic
            // attachment label.
            val attachmentDescription = when {
                item.attachmentCount > 0 -> context.resources.getQuantityString(
                    R.plurals.mc_inbox_number_of_attachments,
                    item.attachmentCount,
                    item.attachmentCount
                )
                else -> item.messagePreview?.takeUnless { it.isBlank() }
                    ?: context.getString(R.string.mc_inbox_preview_attachment)
            }
            val elapsedTime = item.lastMessageDate?.let {
                elapsedTimeDisplay.elapsedTimeToString(it)
            }
            // Without a last message date only the description shows; with one, the elapsed time
            // and the description are combined by the format string.
            binding.mcMessagePreview.text = when (elapsedTime) {
                null -> attachmentDescription
                else -> context.getString(
                    R.string.mc_inbox_item_last_message_preview,
                    elapsedTime,
                    attachmentDescription
                )
            }
        }
    }

    private fun updatePartnerName(item: InboxItem) {
        binding.mcConversationPartnerName.text = item.partnerName

        // A typeface is set in both states so a recycled row does not keep the highlighted style
        // from an unread conversation.
        if (item.hasUnreadMessages) {
            binding.mcConversationPartnerName.setTypeface(
                highlightTypeface,
                typefaceProvider.highlightedPartnerTextStyle
            )
        } else if (!item.hasUnreadMessages) {
            binding.mcConversationPartnerName.setTypeface(
                defaultTypeface,
                typefaceProvider.defaultPartnerTextStyle
            )
        }
    }

    private fun updateSelection(item: InboxItem, payload: InboxItemCallback.Payload) {
        // The circle container stays visible for a selected row even when avatars are disabled, so
        // the selection mark can still appear.
        binding.mcInboxItemCircleContainer.visibility =
            if (isAvatarEnabled || item.isSelected) View.VISIBLE else View.GONE

        // When selected, the out animation runs on the avatar and the in animation on the
        // selection mark; deselecting swaps the two targets.
        selectAnimation.setTarget(
            if (item.isSelected) {
                binding.mcImageAvatar
            } else {
                binding.mcInboxItemSelected
            }
        )
        deselectAnimation.setTarget(
            if (item.isSelected) {
                binding.mcInboxItemSelected
            } else {
                binding.mcImageAvatar
            }
        )
        selectAnimation.start()
        deselectAnimation.start()

        // Jump straight to the final state when no animation is wanted
        if (!payload.animateSelection) {
            // Calling end right after start applies the final animated values at once.
            selectAnimation.end()
            deselectAnimation.end()
        }

        // On tablets a row is also highlighted when its conversation is the one shown on screen,
        // even if it is not selected.
        binding.mcItemLinearLayout.isSelected = item.isSelected || (item.isSelectedScreen && isTablet)
    }

    private fun updateUnreadMessagesCounter(item: InboxItem) {
        // The count text is always written, but the bubble is shown only when hasUnreadMessages is
        // true, not when the count is nonzero.
        binding.mcCounterBubble.text = item.unreadMessagesCount.toString()
        binding.mcCounterBubble.visibility = if (item.hasUnreadMessages) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Every step runs on each bind, including partial payload updates; only image loading and
     * selection animation look at the payload.
     */
    fun bind(item: InboxItem, payload: InboxItemCallback.Payload) {
        updateItemTitle(item)
        updatePartnerName(item)
        updateUnreadMessagesCounter(item)
        updateLastMessagePreview(item)
        updateAvatarAndItemImages(item, payload)
        updateIntegrationIcon(item)
        updateExpandMoreActions(item)
        updateSelection(item, payload)
    }
}
