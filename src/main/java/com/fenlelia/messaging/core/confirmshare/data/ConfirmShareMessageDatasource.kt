/*
 * Records in shared preferences which conversations have already shown the share confirmation, as
 * one string set under a single key. setShown adds an entry, isShown looks it up and clear drops
 * the whole set. Requests flagged hasNoItemTypeItemIdAndPartnerId are never stored and always
 * count as not shown.
 */
package com.fenlelia.messaging.core.confirmshare.data

import android.content.SharedPreferences

import androidx.core.content.edit

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

class ConfirmShareMessageDatasource(
    private val sharedPreferences: SharedPreferences
) {

    companion object {
        private const val CONFIRM_SHARE_KEY = "CONFIRM_MESSAGE_SHARE_KEY"
    }

    /**
     * Entries are partnerId;itemId;itemType, so partner 7 with item 42 of type A gives "7;42;A".
     */
    private fun ConversationRequest.buildKey() =
        "${this.partnerId};${this.itemId};${this.itemType}"

    fun clear() {
        sharedPreferences.edit {
            remove(CONFIRM_SHARE_KEY)
        }
    }

    fun isShown(request: ConversationRequest): Boolean {
        if (request.hasNoItemTypeItemIdAndPartnerId) return false
        val currentSet = sharedPreferences.getStringSet(CONFIRM_SHARE_KEY, null).orEmpty()
        return currentSet.contains(request.buildKey())
    }

    fun setShown(request: ConversationRequest) {
        if (request.hasNoItemTypeItemIdAndPartnerId) return
        val currentSet = sharedPreferences.getStringSet(CONFIRM_SHARE_KEY, null).orEmpty()
        sharedPreferences.edit {
            // Kotlin's plus builds a new set, so the set that was read is written back as a copy
            // with the new entry added.
            putStringSet(CONFIRM_SHARE_KEY, currentSet + request.buildKey())
        }
    }

}
