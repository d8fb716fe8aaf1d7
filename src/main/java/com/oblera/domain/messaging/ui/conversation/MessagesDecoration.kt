/*
 * Sets the vertical gap above each message row in a RecyclerView and tells each message's view
 * holder how to style itself against its neighbours. getItemOffsets skips rows with no adapter
 * position and header or footer rows. For other rows it reads the timeline and group flags from
 * the MessageModel and compares it with the previous item through UpdateMessageTimelineAndGroup.
 * It passes the results to decorateView, so styling happens each time offsets are measured.
 */
package com.oblera.domain.messaging.ui.conversation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblera.domain.messaging.action.UpdateMessageTimelineAndGroup
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.message.Message
import com.oblera.domain.messaging.ui.conversation.renderers.AbstractMessageRenderer
import com.oblera.domain.messaging.ui.utils.Diff

class MessagesDecoration(private val messagesAdapter: MessagesAdapter,
                         private val updateMessageTimelineAndGroup: UpdateMessageTimelineAndGroup) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        when {
            childAdapterPosition == RecyclerView.NO_POSITION
                    || messagesAdapter.isHeaderPositionAndHasHeader(childAdapterPosition)
                    || messagesAdapter.isFooterPositionAndHasFooter(childAdapterPosition) -> return
            parent.getChildViewHolder(view) is AbstractMessageRenderer<*> -> {
                val messageModelCurrent = messagesAdapter.get(childAdapterPosition)!! as MessageModel
                val sameTimeline = messageModelCurrent.isSameTimeline()
                val sameGroup = messageModelCurrent.isSameGroup()
                // A negative value marks the first row: it always shows the avatar and sets
                // holdAvatar when the message is outgoing.
                val previousPosition = childAdapterPosition - 1
                // The avatar is hidden unless this is the first row, or the previous item is in
                // another group and this message is flagged first; e.g. position 5 with a
                // different-group predecessor and isFirst true shows it.
                val shouldNotShowAvatar = previousPosition >= 0
                        && !(updateMessageTimelineAndGroup.isNotSameGroup(messagesAdapter.get(previousPosition) as MessageModel, messageModelCurrent)
                        && messageModelCurrent.isFirst)

                // The last element keeps its existing top offset; other rows get 8 pixels of space
                // unless they belong to the same group, which keeps grouped messages flush.
                if (!messagesAdapter.isLastElementWithoutHeaderAndFooter(childAdapterPosition)) {
                    outRect.top = if (sameGroup) 0 else 8
                }

                (parent.getChildViewHolder(view) as AbstractMessageRenderer<Message>).decorateView(
                        sameGroup = sameGroup,
                        message = messageModelCurrent,
                        sameTimeline = sameTimeline,
                        shouldShowAvatar = !shouldNotShowAvatar,
                        holdAvatar = previousPosition < 0 && messageModelCurrent.isDirectionOut)
            }
        }
    }
}
