package com.fenlelia.messaging.core.conversation.ui.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.bumptech.glide.RequestManager

/**
 * Message renderer for the unread indicator. It reuses the standard incoming and outgoing bubble
 * drawables, single and same-group, for each side.
 */
open class UnreadIndicatorRenderer(
    rootView: View,
    glideRequestManager: RequestManager,
    messagingImageResourceProvider: MessagingImageResourceProvider
) : AbstractMessageRenderer<Message>(
    rootView,
    R.drawable.mc_conversation_message_bubble_in,
    R.drawable.mc_conversation_message_bubble_in_same_group,
    R.drawable.mc_conversation_message_bubble_out,
    R.drawable.mc_conversation_message_bubble_out_same_group,
    glideRequestManager,
    messagingImageResourceProvider
) {

    /**
     * Inflates the indicator layout with attachToRoot false because the holder's parent attaches
     * the view itself.
     */
    constructor(
        layoutInflater: LayoutInflater,
        parentView: ViewGroup,
        glideRequestManager: RequestManager,
        messagingImageResourceProvider: MessagingImageResourceProvider
    ) : this(
        layoutInflater.inflate(
            R.layout.mc_conversation_unread_indicator,
            parentView,
            false
        ),
        glideRequestManager,
        messagingImageResourceProvider
    )
}
