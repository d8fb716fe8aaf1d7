/*
 * Receives the three inbox toolbar menu actions that the toolbar click handler forwards.
 */
package com.fenlelia.messaging.core.inbox.ui

interface ToolbarListener {

    fun onActivateBulkSelectionClicked()

    fun onMarkAllConversationsAsReadClicked()

    fun onAutoReplyConfigurationClicked()
}
