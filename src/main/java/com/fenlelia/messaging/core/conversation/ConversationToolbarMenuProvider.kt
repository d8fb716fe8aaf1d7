package com.fenlelia.messaging.core.conversation

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.ui.presenters.ConversationPresenter

/**
 * Provides a custom [ConversationToolbar] main menu for a specific conversation screen.
 */
interface ConversationToolbarMenuProvider {

    /**
     * Creates a conversation toolbar's [Menu].
     *
     * @param menu Menu that represents our [ConversationToolbar].
     * @param menuInflater Default menu inflater, can be used to inflate own menus inside.
     */
    fun onCreateMenu(menu: Menu, menuInflater: MenuInflater)

    /**
     * Handles conversation toolbar's menu item clicked events.
     *
     * @param menuItem Clicked item.
     * @param presenter Conversation presenter.
     * @param conversationRequest Conversation request data.
     */
    fun onItemClicked(
        menuItem: MenuItem,
        presenter: ConversationPresenter,
        conversationRequest: ConversationRequest
    ): Boolean
}
