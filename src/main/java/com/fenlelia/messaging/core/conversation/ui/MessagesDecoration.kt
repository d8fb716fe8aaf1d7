/*
 * Item decoration that, for each message row, sets the top spacing and hands grouping and avatar
 * flags to the renderer's decorateView. The item is read from the adapter's list at the holder's
 * binding position. An avatar is shown only when avatars are active and the row is either first
 * or, per UpdateMessageTimelineAndGroup, not in the same group as the previous item.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.UpdateMessageTimelineAndGroup
import com.fenlelia.messaging.core.conversation.ui.renderers.AbstractMessageRenderer
import logging.Logger2

class MessagesDecoration constructor(
    private val messagesAdapter: MessagesAdapter,
    private val updateMessageTimelineAndGroup: UpdateMessageTimelineAndGroup,
    private val isActiveAvatar: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        // If reading the position throws, the error is logged under the messaging tag and the row
        // gets no offset or decoration.
        val position: Int = try {
            holder.bindingAdapterPosition
        } catch (t: Throwable) {
            Logger2.forest.setTag("MESSAGING_TAG")
            Logger2.forest.logThrowable(t)
            return
        }
        if (position == RecyclerView.NO_POSITION) return
        // Holders that are not message renderers keep zero offsets.
        if (holder !is AbstractMessageRenderer<*>) return

        // Assumes the adapter's items are MessageModel; the previous item is likewise cast to
        // Message below.
        val item = messagesAdapter.getItems()[position] as MessageModel
        val existOnTimeline = item.isSameTimeline
        val isSameGroup = item.isSameGroup
        val previousPosition = position - 1
        val isFirstPosition = previousPosition < 0
        val showAvatar = isActiveAvatar &&
            (isFirstPosition || updateMessageTimelineAndGroup.isNotSameGroup(
                messagesAdapter.getItems()[previousPosition] as Message,
                item
            ))

        // The row at position 0 never gets a top offset; for example, a row at position 5 gets 0
        // pixels when it continues the group and 8 when it starts a new one.
        if (position != 0) {
            outRect.top =
                if (isSameGroup) 0 else 8
        }

        // The fifth flag is true only for the first row when it is outgoing.
        val decorativeRenderer = parent.getChildViewHolder(view)
        @Suppress("UNCHECKED_CAST")
        (decorativeRenderer as AbstractMessageRenderer<Message>)
            .decorateView(
                isSameGroup,
                item,
                existOnTimeline,
                showAvatar,
                isFirstPosition && item.isDirectionOut,
                isActiveAvatar
            )
    }
}
