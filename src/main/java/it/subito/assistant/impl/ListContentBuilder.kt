/*
 * Builds the lazy list content of the assistant chat from one AssistantViewState snapshot: a
 * privacy policy header that animates in and out with privacyVisible, then one MessageCell per
 * chat message. The class is itself a function of LazyListScope, so an instance can be passed
 * straight to a lazy list as its content lambda. Taps in the header and in message cells become
 * AssistantViewIntent values, wrapped with the activity and its model by the rememberInputAction
 * and rememberBlockAction helpers.
 */
package it.subito.assistant.impl

import app.ui.dialog2.PrivacyPolicyCell
import app.compose.actions.rememberBlockAction
import app.compose.actions.rememberInputAction
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import assistant.ui.cell.MessageCell
import app.state.ChatMessage
import app.ui.theme.Dimensions.spacingMd

class ListContentBuilder(
    private val columnScope: ColumnScope,
    private val activity: AssistantActivity,
    private val state: AssistantViewState
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item {
            androidx.compose.animation.AnimatedVisibility(
                visible = state.privacyVisible,
                enter = expandVertically() + fadeIn(),
                exit = fadeOut() + shrinkVertically(),
            ) {
                PrivacyPolicyCell(
                    text = stringResource(R.string.assistant_privacy_header),
                    subtitle = stringResource(R.string.assistant_privacy_body),
                    onOpenUrl = rememberInputAction(activity, activity.model, AssistantViewIntent.OnPrivacyOpened),
                    onClose = rememberInputAction(activity, activity.model, AssistantViewIntent.OnPrivacyDismissed),
                )
            }
        }

        scope.itemsIndexed(
            items = state.messages,
            key = { index, message ->
                when (message) {
                    is ChatMessage.User -> message.text.hashCode() + index
                    is ChatMessage.Assistant -> message.id
                    // Loader is a single object, so its key comes from its own hash plus its
                    // position.
                    ChatMessage.Loader -> message.hashCode() + index
                }
            },
        ) { index, message ->
            // The tail is shown on the last message and before a switch to a user message
            val showTail = index == state.messages.lastIndex ||
                (message !is ChatMessage.User && state.messages[index + 1] is ChatMessage.User)
            // The computed tail flag is what decides whether the avatar is drawn.
            MessageCell(
                message = message,
                showAvatar = showTail,
                modifier = Modifier.padding(horizontal = spacingMd),
                onAction = rememberBlockAction(activity, activity.model) { action ->
                    // Only assistant messages offer actions; the intent reports the action with
                    // the message's id.
                    AssistantViewIntent.OnActionClicked(
                        action = action,
                        messageId = (message as ChatMessage.Assistant).id
                    )
                },
            )
        }
    }
}
