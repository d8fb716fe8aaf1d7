/*
 * Shows an assistant message's actions as a vertical list of full-width buttons with centred text,
 * placed below a divider. The first action is a solid button and the rest are text buttons. A
 * remembered flag starts false for Static messages, which then show nothing. The first click
 * clears the flag, which hides the whole list, and then passes the chosen action to
 * onActionSelected.
 */
package app.compose.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.state.ChatMessage
import app.ui.theme.Dimensions
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.multilineCactusButton

@Composable
fun AssistantChoicesContent(
    message: ChatMessage.Assistant,
    modifier: Modifier = Modifier,
    onActionSelected: (ChatMessage.Assistant.Action) -> Unit
) {
    val isEnabled = remember { mutableStateOf(message.state != ChatMessage.Assistant.AssistantState.Static) }

    if (isEnabled.value) {
        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs), horizontalAlignment = Alignment.Start) {
            HorizontalDivider()
            message.actions.forEachIndexed { index, action ->
                val onActionClick = remember(onActionSelected, action) {
                    {
                        isEnabled.value = false
                        onActionSelected(action)
                    }
                }
                multilineCactusButton(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimensions.spacingXs2),
                    text = action.text,
                    textAlign = TextAlign.Center,
                    size = ComponentSize.Small,
                    variant = if (index == 0) ButtonVariant.Solid else ButtonVariant.Text,
                    onClick = onActionClick
                )
            }
        }
    }
}
