/*
 * Picks the cell layout for one chat message from its subtype and, for assistant messages, its
 * type. Assistant answers show their text, turned from markdown into HTML and then into styled
 * text, in an assistant cell, with the action list below when there are actions. Choice messages
 * show a multiple-select list, loaders show a loading indicator, and user messages show their raw
 * text in a user cell. Actions the user picks go back to the caller through onAction.
 */
@file:JvmName("MessageCellKt")

package assistant.ui.cell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.state.ChatMessage
import app.ui.theme.Dimensions
import androidx.core.text.parseAsHtml
import app.compose.content.AssistantActionsContent
import app.compose.content.LoadingContent
import ui.dimens.Dimens

@Composable
fun MessageCell(
    message: ChatMessage,
    showAvatar: Boolean,
    modifier: Modifier,
    onAction: (ChatMessage.Assistant.Action) -> Unit
) {
    // The when has no else branch, so a message that matches none of the branches renders nothing.
    when {
        message is ChatMessage.Assistant && message.type == ChatMessage.Assistant.AssistantType.Answer -> Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
            horizontalAlignment = Alignment.Start
        ) {
            AssistantMessageCell(
                showAvatar = showAvatar,
                content = {
                    Column(modifier = Modifier.weight(1f)) {
                        // Only assistant answers go through markdown and HTML parsing; user text
                        // below is shown as given.
                        MessageParagraphText(message.text.markdownToHtml().parseAsHtml())
                    }
                }
            )
            if (message.actions.isNotEmpty()) {
                // The start padding is the Row spacing plus the avatar width (spacingSm +
                // smallSize), so the actions line up with the message text and not with the
                // avatar.
                AssistantActionsContent(
                    message = message,
                    onActionSelected = onAction,
                    modifier = Modifier.padding(
                        start = Dimensions.spacingSm + Dimens.smallSize
                    )
                )
            }
        }

        message is ChatMessage.Assistant && message.type == ChatMessage.Assistant.AssistantType.Choice -> AssistantMessageCell(
            modifier = modifier,
            showAvatar = showAvatar,
            content = {
                MultipleSelectContent(
                    assistant = message,
                    onAction = onAction
                )
            }
        )

        message is ChatMessage.Loader -> AssistantMessageCell(
            modifier = modifier,
            showAvatar = showAvatar,
            content = { LoadingContent() }
        )

        // User cells have no avatar slot, so showAvatar is ignored here.
        message is ChatMessage.User -> UserMessageCell(
            content = {
                MessageParagraphText(text = message.text)
            },
            modifier = modifier
        )
    }
}
