/*
 * Fills one row of the forward-message conversation list from a conversation, its partner and
 * optional integration info. Builder carries the settings shared by all rows and creates one
 * renderer per row view, which is bound once in the constructor. render runs each time the row
 * shows a conversation and sets every visibility and image it touches, since row views are reused.
 * onViewRecycled cancels the three image loads before reuse, and clicks go through the companion's
 * onItemClick to the onClick callback given at build time.
 */
package com.fenlelia.messaging.core.forwardmessage.ui.renderers

import android.view.View
import com.bumptech.glide.RequestManager
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.databinding.McInboxItemViewBinding
import com.fenlelia.messaging.core.integration.data.model.IntegrationInfo

/**
 * Draws one conversation of the forward list on the inbox row layout; a click on the row hands
 * the conversation to onClick.
 */
class ConversationItemRenderer(
    view: View,
    private val imageResourceProvider: MessagingImageResourceProvider,
    private val glideRequestManager: RequestManager,
    private val showAvatar: Boolean,
    private val isReportUserActive: Boolean,
    private val elapsedTimeDisplay: MessagingElapsedTimeDisplay,
    private val onClick: (ConversationModel) -> Unit
) {
    /**
     * Bound once per row view so every render call reuses the same view references.
     */
    private val binding = McInboxItemViewBinding.bind(view)

    fun render(
        conversation: ConversationModel,
        partner: PartnerModel,
        info: IntegrationInfo?,
        isSelected: Boolean
    ) {
        val context = binding.root.context
        binding.mcConversationPartnerName.text = partner.name
        binding.mcItemTitle.text = conversation.itemName
        val preview = conversation.lastMessagePreview ?: ""
        // With a last message date, the elapsed time and the preview fill the two arguments of the
        // preview format string; without a date only the preview is shown, and a missing preview
        // becomes empty text.
        binding.mcMessagePreview.text = conversation.lastMessageDate?.let {
            context.getString(
                R.string.mc_inbox_item_last_message_preview,
                elapsedTimeDisplay.elapsedTimeToString(it),
                preview
            )
        } ?: preview
        // The counter bubble and the expand arrow are hidden on every render, whatever the
        // conversation holds.
        binding.mcCounterBubble.visibility = View.GONE
        binding.mcItemViewExpandMore.visibility = View.GONE
        // A selected row shows the selection mark in place of the avatar; with showAvatar false
        // the avatar stays hidden either way.
        binding.mcImageAvatar.visibility = if (showAvatar && !isSelected) View.VISIBLE else View.GONE
        binding.mcInboxItemSelected.visibility = if (isSelected) View.VISIBLE else View.GONE
        binding.mcItemLinearLayout.isSelected = isSelected
        // The avatar loads whenever showAvatar is set, even on a selected row where it is hidden;
        // a failing load shows the avatar placeholder.
        if (showAvatar) {
            glideRequestManager.load(partner.profilePictureUrl)
                .centerCrop()
                .placeholder(imageResourceProvider.placeHolderAvatar)
                .error(imageResourceProvider.placeHolderAvatar)
                .into(binding.mcImageAvatar)
        }
        glideRequestManager.load(conversation.itemImage)
            .centerCrop()
            .placeholder(imageResourceProvider.placeHolderAd)
            .error(imageResourceProvider.placeHolderAd)
            .into(binding.mcItemImage)
        val integrationImage = info?.integrationCustomImage
        // A local badge resource wins over a badge URL; with neither, or with no integration info,
        // the badge is hidden so a reused row does not keep an earlier badge.
        when {
            integrationImage != null -> {
                binding.mcInboxBadge.setImageResource(integrationImage)
                binding.mcInboxBadge.visibility = View.VISIBLE
            }
            info?.integrationImageUrl != null -> {
                glideRequestManager.load(info.integrationImageUrl).into(binding.mcInboxBadge)
                binding.mcInboxBadge.visibility = View.VISIBLE
            }
            else -> binding.mcInboxBadge.visibility = View.GONE
        }
        // The listener is replaced on each render, so a click reports the conversation last
        // rendered into this row.
        binding.root.setOnClickListener { onItemClick(this, conversation, it) }
    }

    fun onViewRecycled() {
        // Clearing cancels pending loads for all three image views, so a late result cannot land
        // on a row that already shows another conversation.
        glideRequestManager.clear(binding.mcImageAvatar)
        glideRequestManager.clear(binding.mcItemImage)
        glideRequestManager.clear(binding.mcInboxBadge)
    }

    class Builder(
        private val imageResourceProvider: MessagingImageResourceProvider,
        private val glideRequestManager: RequestManager,
        private val showAvatar: Boolean,
        private val isReportUserActive: Boolean,
        private val elapsedTimeDisplay: MessagingElapsedTimeDisplay
    ) {
        fun build(view: View, onClick: (ConversationModel) -> Unit) = ConversationItemRenderer(
            view,
            imageResourceProvider,
            glideRequestManager,
            showAvatar,
            isReportUserActive,
            elapsedTimeDisplay,
            onClick
        )
    }

    companion object {
        @JvmStatic
        fun onItemClick(renderer: ConversationItemRenderer, conversation: ConversationModel, view: View) {
            renderer.onClick(conversation)
        }
    }
}
