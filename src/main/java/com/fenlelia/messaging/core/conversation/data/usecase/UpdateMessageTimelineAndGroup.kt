/*
 * Flags each message in a list, in place, with whether it shares a group and a timeline with the
 * message after it, then returns the same list. A group needs the same direction within 2 minutes.
 * A timeline needs only to fall within 60 minutes. Two Calendar fields are reused as scratch state
 * on every comparison.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import java.util.Calendar

class UpdateMessageTimelineAndGroup(
    private val previousMessageCalendar: Calendar = Calendar.getInstance(),
    private val currentMessageCalendar: Calendar = Calendar.getInstance(),
) {
    fun execute(messagesList: List<MessageModel>): List<MessageModel> {
        messagesList.forEachIndexed { index, message ->
            val nextMessageIndex = index + 1
            var isSameGroup = false
            var isSameTimeline = false
            // The last message has no successor, so both of its flags stay false.
            if (nextMessageIndex < messagesList.size) {
                val nextMessage = messagesList[nextMessageIndex]
                isSameGroup = isSameGroup(message, nextMessage)
                isSameTimeline = isSameTimeline(message, nextMessage)
            }
            message.setTimeAndGroupInfo(isSameGroup, isSameTimeline)
        }
        return messagesList
    }

    private fun isSame(
        currentMessage: Message?,
        nextMessage: Message?,
        minutesRange: Int,
        mustHaveTheSameDirection: Boolean,
    ) =
        if (currentMessage?.sendDate == null || nextMessage?.sendDate == null || mustHaveTheSameDirection && currentMessage.isDirectionIn != nextMessage.isDirectionIn) {
            false
        } else if (currentMessage.type == "INTEGRATION") {
            false
        } else {
            // Matches when the current date is not after the next date plus the range. With next
            // at 10:00 and range 2, 10:02 matches and 10:03 does not; earlier dates always match.
            previousMessageCalendar
                .apply {
                    time = nextMessage.sendDate!!
                    add(Calendar.MINUTE, minutesRange)
                }
            currentMessageCalendar.apply {
                time = currentMessage.sendDate!!
            }
            !currentMessageCalendar.after(previousMessageCalendar)
        }

    fun isNotSameGroup(message: Message, previousMessage: Message): Boolean {
        // The previous message fills the nextMessage slot, reusing the same window check.
        return !isSameGroup(currentMessage = message, nextMessage = previousMessage)
    }

    fun isSameGroup(currentMessage: Message?, nextMessage: Message?): Boolean {
        return isSame(
            currentMessage = currentMessage,
            nextMessage = nextMessage,
            minutesRange = MAX_SAME_GROUP_MINUTES,
            mustHaveTheSameDirection = true,
        )
    }

    fun isSameTimeline(currentMessage: Message?, nextMessage: Message?): Boolean {
        return isSame(
            currentMessage = currentMessage,
            nextMessage = nextMessage,
            minutesRange = MAX_SAME_TIMELINE_MINUTES,
            mustHaveTheSameDirection = false,
        )
    }

    companion object {
        const val MAX_SAME_GROUP_MINUTES = 2
        const val MAX_SAME_TIMELINE_MINUTES = 60
    }
}
