/*
 * Wires the inbox screen to its toolbars. inflateToolbar finds the main toolbar in the given view,
 * makes it visible, inflates the inbox menu and sends its clicks to a ToolbarListener. The provide
 * methods return the menu, toolbar, title, icon and item IDs used in bulk selection mode. The open
 * configure methods let a subclass change how the toolbar is shown or which menu it gets, while
 * inflateToolbar keeps the view lookup. create in the companion returns a new plain instance on
 * each call.
 */
package com.fenlelia.messaging.core.inbox.ui

import android.app.Activity
import android.view.MenuItem
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.annotation.PluralsRes
import androidx.appcompat.widget.Toolbar
import com.fenlelia.messaging.core.R

internal open class MessagingInboxToolbarRouting : InboxToolbarRouting {

    companion object {
        fun create(): MessagingInboxToolbarRouting = MessagingInboxToolbarRouting()

        /**
         * Maps a menu item ID to one ToolbarListener callback and returns true when it handled the
         * item, or false for any other ID, so the toolbar treats that click as unhandled.
         */
        private fun handleMenuItemClick(
            toolbarListener: ToolbarListener,
            item: MenuItem
        ): Boolean {
            when (item.itemId) {
                R.id.mc_inbox_activate_bulk_delete -> toolbarListener.onActivateBulkSelectionClicked()
                R.id.mc_inbox_mark_all_conversations_as_read -> toolbarListener.onMarkAllConversationsAsReadClicked()
                R.id.mc_inbox_auto_replies_settings -> toolbarListener.onAutoReplyConfigurationClicked()
                else -> return false
            }
            return true
        }
    }

    open fun configureToolbar(
        toolbar: Toolbar,
        toolbarListener: ToolbarListener,
        activity: Activity
    ): Toolbar {
        toolbar.visibility = View.VISIBLE
        return configureToolbarMenu(toolbar, toolbarListener, activity)
    }

    open fun configureToolbarMenu(
        toolbar: Toolbar,
        toolbarListener: ToolbarListener,
        activity: Activity
    ): Toolbar = toolbar.apply {
        // inflateMenu adds to the menu already on the toolbar, so calling this twice on one
        // toolbar shows every item twice.
        inflateMenu(R.menu.mc_inbox_menu)
        setOnMenuItemClickListener { item: MenuItem ->
            handleMenuItemClick(toolbarListener, item)
        }
    }

    override fun inflateToolbar(
        activity: Activity,
        view: View,
        toolbarListener: ToolbarListener
    ): Toolbar =
        configureToolbar(
            view.requireViewById(R.id.mc_inbox_toolbar),
            toolbarListener,
            activity
        )

    @MenuRes
    override fun provideBulkSelectionMenu(): Int = R.menu.mc_inbox_bulk_mode_menu

    /**
     * Throws if the view has no extra toolbar with this ID, as requireViewById does.
     */
    override fun provideBulkSelectionToolbar(activity: Activity, view: View): Toolbar =
        view.requireViewById(R.id.mc_inbox_extra_toolbar)

    @PluralsRes
    override fun provideBulkSelectionToolbarTitle(): Int =
        R.plurals.mc_inbox_selected_action_bar

    @IdRes
    override fun provideCancelSelectionItemId(): Int =
        R.id.mc_inbox_bulk_delete_cancel_selection

    @DrawableRes
    override fun provideDeactivateBulkSelectionIcon(): Int =
        R.drawable.ic_close_white_24dp

    @IdRes
    override fun provideDeleteItemId(): Int = R.id.mc_inbox_execute_bulk_delete

    @IdRes
    override fun provideMarkAsReadItemId(): Int = R.id.mc_inbox_execute_bulk_mark_as_read

    @IdRes
    override fun provideOptionsItemId(): Int = R.id.mc_inbox_bulk_delete_options

    @IdRes
    override fun provideSelectAllItemId(): Int = R.id.mc_inbox_bulk_select_all
}
