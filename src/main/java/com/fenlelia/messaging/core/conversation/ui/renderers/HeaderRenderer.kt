/*
 * Binds a conversation header model to a clickable header made of a title with an optional icon, a
 * content line and show-more text, and reports taps on it. initialise stores the model, and it
 * must run before any tap because the click listener set in init reads the lateinit headerModel. A
 * tap is first offered to MessageClickListener. Only when that returns false is an
 * InfoAreaClickedEvent built from the model and sent to TrackerManager, and then the tap is passed
 * to the optional header provider.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.InfoAreaClickedEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEventBuilder
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.common.ui.utils.ConversationHeaderProvider
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.conversation.ui.model.ConversationHeaderModel

class HeaderRenderer(
    container: View,
    private val conversationHeaderProvider: ConversationHeaderProvider?,
    private val messageClickListener: MessageClickListener,
    private val trackerManager: TrackerManager,
) : RendererViewHolder<ConversationHeaderModel>(container) {
    private val mcConversationHeaderContent: TextView =
        container.findViewById<TextView>(R.id.mc_conversation_header_content)!!
    private val mcConversationHeaderShowMore: TextView =
        container.findViewById<TextView>(R.id.mc_conversation_header_show_more)!!
    private val mcConversationHeaderTitle: TextView =
        container.findViewById<TextView>(R.id.mc_conversation_header_title)!!
    private val mcConversationHeaderContainer: LinearLayout =
        container.findViewById<LinearLayout>(R.id.mc_conversation_header_container)!!
    /**
     * Reading this before initialise throws UninitializedPropertyAccessException, so a tap on a
     * holder that has never been bound would fail.
     */
    private lateinit var headerModel: ConversationHeaderModel

    /**
     * The listener is set only once, but the lambda reads headerModel when it is tapped, so a
     * reused holder reports whichever model was bound most recently.
     */
    init {
        mcConversationHeaderContainer.setOnClickListener({ view: View ->
            onHeaderClicked(view, headerModel)
        })
    }

    override fun initialise(item: ConversationHeaderModel) {
        headerModel = item

        mcConversationHeaderTitle.text = item.title
        // A null or empty title hides the view, so "" gives GONE. The same rule applies to content
        // and show-more text below.
        mcConversationHeaderTitle.visibility =
            if (item.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The drawable is cleared when the model has no icon. The title text is set either way.
        mcConversationHeaderTitle.setCompoundDrawablesWithIntrinsicBounds(headerModel.icon ?: 0, 0, 0, 0)
        mcConversationHeaderContent.text = headerModel.content
        mcConversationHeaderContent.visibility =
            if (item.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        mcConversationHeaderShowMore.text = headerModel.showMoreText
        mcConversationHeaderShowMore.visibility =
            if (item.showMoreText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun buildAndTrackEvent(
        messagingBaseEventBuilder: MessagingBaseEventBuilder,
        headerModel: ConversationHeaderModel,
    ) {
        val messagingBaseEvent = buildEvent(
            messagingBaseEventBuilder,
            headerModel,
        ).build()
        trackBuiltEvent(messagingBaseEvent)
    }

    /**
     * Item type and id are added only when the model has a conversationItem. The elvis operator
     * keeps the incoming builder if itemId returns null. Conversation id, partner id and from(0)
     * are always set.
     */
    private fun buildEvent(
        messagingBaseEventBuilder: MessagingBaseEventBuilder,
        headerModel: ConversationHeaderModel,
    ): MessagingBaseEventBuilder {
        var messagingBaseEventBuilder = messagingBaseEventBuilder
        val conversationItem = headerModel.conversationItem
        if (conversationItem != null) {
            messagingBaseEventBuilder =
                messagingBaseEventBuilder.itemType(conversationItem.type).itemId(
                    conversationItem.id,
                )
                    ?: messagingBaseEventBuilder
        }
        return messagingBaseEventBuilder.conversationId(headerModel.conversationId)
            .partnerId(headerModel.partnerId).from(0)
    }

    private fun onHeaderClicked(view: View, headerModel: ConversationHeaderModel) {
        // A true result ends the handling here: no event is tracked and the provider is not
        // called.
        if (!messageClickListener.onMessageClicked()) {
            buildAndTrackEvent(
                InfoAreaClickedEvent.Builder()
                    .infoAreaTitle(headerModel.title)
                    .infoAreaContent(headerModel.content)
                    .infoAreaShowMoreText(headerModel.showMoreText)
                    .status(6),
                headerModel,
            )
            // Tracking runs before the provider is called. With no provider, the tap is only
            // tracked.
            conversationHeaderProvider?.onHeaderClicked(view, headerModel)
        }
    }

    private fun trackBuiltEvent(messagingBaseEvent: MessagingBaseEvent) {
        trackerManager.trackEvent(messagingBaseEvent)
    }
}
