/*
 * Contract for writing the data a conversation screen needs into an Intent, either the details for
 * creating a new conversation or the id of an existing one, plus optional item and tracking data;
 * each overload returns an Intent.
 */
package com.fenlelia.messaging.core.common.ui.base

import android.content.Intent
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.ItemData

/**
 * The default null arguments are declared here, and Kotlin does not let overriding implementations
 * redeclare them, so every caller gets these defaults.
 */
interface ConversationIntentInjector {
    /**
     * Injects [createConversationData] into [intent].
     */
    fun execute(
        intent: Intent,
        createConversationData: CreateConversationData,
        itemData: ItemData? = null,
        extraTrackingData: ExtraTrackingData? = null
    ): Intent

    /**
     * Injects [conversationId] and [currentUserId] into [intent].
     */
    fun execute(
        intent: Intent,
        conversationId: String,
        currentUserId: String? = null,
        itemData: ItemData? = null,
        extraTrackingData: ExtraTrackingData? = null
    ): Intent
}
