/*
 * Inflates the conversation toolbar menu from one resource and routes clicks on its block,
 * unblock, report and delete items to matching presenter calls, returning true for those four ids.
 * The class is open, so a subclass can add items and handle their ids; the request argument is not
 * read here.
 */
package com.fenlelia.messaging.core.conversation

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.ui.presenters.ConversationPresenter

internal open class DefaultConversationToolbarMenuProvider : ConversationToolbarMenuProvider {
    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.mc_conversation_menu, menu)
    }

    override fun onItemClicked(
        item: MenuItem,
        presenter: ConversationPresenter,
        request: ConversationRequest
    ): Boolean =
        when (item.itemId) {
            R.id.mc_conversation_block -> {
                presenter.blockUser()
                true
            }
            R.id.mc_conversation_unblock -> {
                presenter.unblockUser()
                true
            }
            R.id.mc_conversation_report -> {
                presenter.reportUser()
                true
            }
            R.id.mc_conversation_delete -> {
                // Delete goes through the presenter's check rather than deleting at once.
                presenter.checkIfShouldDeleteConversation()
                true
            }
            else -> false
        }
}
