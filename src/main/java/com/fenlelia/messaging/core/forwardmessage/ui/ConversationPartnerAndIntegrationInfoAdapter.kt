/*
 * Shows a list of conversation rows and lets the user pick up to a fixed number of them. Each row
 * combines a conversation, its partner and optional integration info, and is drawn by a renderer
 * built for its view holder. A tap on a row calls back into onConversationClicked, which toggles
 * that conversation in selectedConversations, reports the list to the caller and refreshes the
 * row. Selection is matched by conversation id.
 */
package com.fenlelia.messaging.core.forwardmessage.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatableAdapter
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationPartnerAndIntegrationInfoModel
import com.fenlelia.messaging.core.forwardmessage.ui.renderers.ConversationItemRenderer
import com.fenlelia.messaging.core.integration.data.model.IntegrationInfo

class ConversationPartnerAndIntegrationInfoAdapter(
    private val renderer: ConversationItemRenderer.Builder,
    private val onSelectedConversationListUpdate: (List<ConversationModel>) -> Unit,
    private val selectedConversationLimit: Int
) : UpdatableAdapter<ConversationPartnerAndIntegrationInfoAdapter.ViewHolder, ConversationPartnerAndIntegrationInfoModel>() {
    /**
     * Assigning a new list redraws every row, since any row's selected state may differ; changes
     * made through the click path refresh only the touched row.
     */
    var selectedConversations: MutableList<ConversationModel> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.mc_inbox_item_view, parent, false)
        // The click lambda routes renderer taps back into this adapter's selection logic, so every
        // row works on the one shared selectedConversations list.
        val itemRenderer = renderer.build(view) { onConversationClicked(it) }
        return ViewHolder(
            view,
            itemRenderer
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val conversationPartnerAndIntegrationInfoModel = get(position)
        // A null item at this position leaves the holder as it was, without rendering.
        conversationPartnerAndIntegrationInfoModel?.run {
            val conversation = conversationModel
            val partner = partnerModel
            val integrationInfoModel = integrationInfo
            // isSelected compares ids, so a different ConversationModel instance with the same id
            // still shows as selected.
            viewHolder.render(
                conversation,
                partner,
                integrationInfoModel,
                isSelected = selectedConversations.map { it.id }
                    .contains(conversationPartnerAndIntegrationInfoModel.conversationModel.id)
            )
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.onViewRecycled()
    }

    private fun addConversationToSelected(conversationModel: ConversationModel) {
        selectedConversations.add(conversationModel)
        updateConversationSelectedItem(conversationModel)
    }

    private fun removeConversationFromSelected(conversationModel: ConversationModel) {
        // Removes by id rather than by equality, so every entry sharing that id is dropped.
        selectedConversations.removeAll { it.id == conversationModel.id }
        updateConversationSelectedItem(conversationModel)
    }

    fun onConversationClicked(conversationModel: ConversationModel) {
        // Deselecting always works, but selecting works only while under the limit; with a limit
        // of 3 and three selected, tapping a fourth row is ignored, while tapping one of the three
        // removes it.
        if (selectedConversations.map { it.id }.contains(conversationModel.id)) {
            removeConversationFromSelected(conversationModel)
        } else if (selectedConversations.size < selectedConversationLimit) {
            addConversationToSelected(conversationModel)
        }
    }

    private fun updateConversationSelectedItem(conversationModelChanged: ConversationModel) {
        // The callback receives the adapter's own mutable list, not a copy.
        onSelectedConversationListUpdate(selectedConversations)
        // Only the row holding the changed conversation is redrawn; its index comes from matching
        // the model against the conversation models of the current items.
        notifyItemChanged(
            getItems().map { it.conversationModel }.indexOf(conversationModelChanged)
        )
    }

    class ViewHolder(
        itemLayoutView: View,
        private val renderer: ConversationItemRenderer
    ) : RecyclerView.ViewHolder(itemLayoutView) {
        fun render(
            conversation: ConversationModel,
            partner: PartnerModel,
            info: IntegrationInfo?,
            isSelected: Boolean = false
        ) {
            renderer.render(conversation, partner, info, isSelected)
        }

        /**
         * Lets the renderer react when RecyclerView recycles this row's view.
         */
        fun onViewRecycled() {
            renderer.onViewRecycled()
        }
    }
}
