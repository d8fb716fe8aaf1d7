/*
 * Renders the help widget's digital assistant card from a HelpWidget state at full width, and
 * wires its button to the start-chat intent on the fragment's model.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail

import app.compose.actions.rememberInputAction
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import it.subito.transactions.impl.actions.managemytransactions.detail.components.DigitalAssistantWidget

internal class HelpWidgetContent(
    private val state: DetailWidget.HelpWidget,
    private val fragment: ManageMyTransactionsDetailFragment,
) {
    @Composable
    internal operator fun invoke() {
        // The click callback comes from rememberInputAction, given the fragment, its model and the
        // OnStartChatButtonClick intent.
        DigitalAssistantWidget(
            badgeText = state.badgeText,
            title = state.title,
            message = state.message,
            messageHighlights = state.messageHighlights,
            buttonText = state.buttonText,
            modifier = Modifier.fillMaxWidth(),
            onClick = rememberInputAction(
                fragment,
                fragment.model,
                ManageMyTransactionsDetailViewIntent.OnStartChatButtonClick
            ),
        )
    }
}
