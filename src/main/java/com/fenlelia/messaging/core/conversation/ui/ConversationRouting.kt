/*
 * Routing from the conversation to other screens, plus two feature switches read from boolean
 * resources. NullConversationRouting fills the navigation calls with debug logging only, so a
 * conversation can run without real destinations.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.content.Context
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.conversation.data.datasource.ConversationInfo
import timber.log.Timber

interface ConversationRouting {

    fun goToLoginScreen(context: Context?)

    fun goToPartnerProfile(context: Context?, conversationInfo: ConversationInfo)

    fun goToItemView(
        context: Context?,
        itemType: String,
        itemId: String,
        itemTitle: String?,
        itemUrl: String?,
        itemThumbnail: String?
    )

    /**
     * A null context yields false, so no keyboard opens.
     */
    fun openKeyboardForNewConversation(context: Context?): Boolean =
        context?.resources?.getBoolean(R.bool.mc_open_keyboard_new_conversation) ?: false

    /**
     * Unlike the keyboard switch, this requires a non-null context.
     */
    fun shouldShowOfflineBar(context: Context): Boolean =
        context.resources.getBoolean(R.bool.mc_show_offline_bar_in_conversation)

    /**
     * Nothing is navigated; each call writes one debug line.
     */
    class NullConversationRouting : ConversationRouting {
        override fun goToLoginScreen(context: Context?) {
            // Timber's tag is one-time, applying only to the next log call, so it must come
            // directly before d.
            Timber.tag("MESSAGING_TAG")
            Timber.d("goToLoginScreen")
        }

        override fun goToPartnerProfile(context: Context?, conversationInfo: ConversationInfo) {
            Timber.tag("MESSAGING_TAG")
            Timber.d("goToPartnerProfile: conversationInfo: $conversationInfo")
        }

        override fun goToItemView(
            context: Context?,
            itemType: String,
            itemId: String,
            itemTitle: String?,
            itemUrl: String?,
            itemThumbnail: String?
        ) {
            Timber.tag("MESSAGING_TAG")
            // Only the item id is logged; the other item arguments are ignored.
            Timber.d("goToItemView: itemId: $itemId")
        }
    }
}
