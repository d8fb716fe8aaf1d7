/*
 * Inbox navigation callbacks; only goToLoginScreen lacks a default.
 */
package com.fenlelia.messaging.core.inbox.ui

import android.content.Context
import com.fenlelia.messaging.core.R

interface InboxRouting {
    fun goToLoginScreen(context: Context)
    fun loginRequiredDisplayed() {}

    /**
     * Defaults to a boolean resource value, so resource configurations can change it.
     */
    fun shouldShowOfflineBar(context: Context): Boolean = context.resources.getBoolean(R.bool.mc_show_offline_bar_in_inbox)
}
