/*
 * Contract for building a conversation header model from partly known data and for reacting to
 * taps on that header.
 */
package com.fenlelia.messaging.core.common.ui.utils

import android.view.View
import com.fenlelia.messaging.core.conversation.data.model.ConversationItem
import com.fenlelia.messaging.core.conversation.ui.model.ConversationHeaderModel

interface ConversationHeaderProvider {
    /**
     * Must be called from a coroutine. Every input may be null, and the result may be null too.
     */
    suspend fun provideConversationHeaderModel(
        conversationItem: ConversationItem?,
        title: String?,
        conversationId: String?
    ): ConversationHeaderModel?
    fun onHeaderClicked(view: View?, headerModel: ConversationHeaderModel?)
}
