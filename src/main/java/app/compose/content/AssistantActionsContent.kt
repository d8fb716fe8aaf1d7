/*
 * Shows an assistant message's actions as small outline buttons in a wrapping row, spaced by
 * Dimensions.spacingSm in both directions. A remembered flag hides the whole row once any action
 * is clicked, and that click then reports the action to onActionSelected. A message whose state is
 * Static never shows the row.
 */
package app.compose.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import app.state.ChatMessage
import app.ui.theme.Dimensions
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.multilineCactusButton

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AssistantActionsContent(
    message: ChatMessage.Assistant,
    onActionSelected: (ChatMessage.Assistant.Action) -> Unit,
    modifier: Modifier
) {
    // With no keys, remember keeps this first value across recompositions, so a later change of
    // message.state neither hides nor shows the row; only a click changes the flag.
    val isEnabled = remember { mutableStateOf(message.state != ChatMessage.Assistant.AssistantState.Static) }

    if (isEnabled.value) {
        FlowRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
            verticalArrangement = Arrangement.spacedBy(Dimensions.spacingSm)
        ) {
            message.actions.forEach { action ->
                val onActionClick = remember(onActionSelected, action) {
                    {
                        // Clearing the flag removes the row on the next recomposition, so each
                        // message takes at most one action.
                        isEnabled.value = false
                        onActionSelected(action)
                    }
                }
                multilineCactusButton(
                    text = action.text,
                    size = ComponentSize.Small,
                    variant = ButtonVariant.Outline,
                    onClick = onActionClick
                )
            }
        }
    }
}
