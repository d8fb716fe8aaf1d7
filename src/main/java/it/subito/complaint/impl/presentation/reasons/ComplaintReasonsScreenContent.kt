/*
 * Draws the reasons screen by passing the UI state's reasons to the list content and routing each
 * click intent to the view model's processIntent.
 */
package it.subito.complaint.impl.presentation.reasons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ComplaintReasonsScreenContent(
    private val viewModel: ComplaintReasonsViewModel,
    private val modifier: Modifier
) : @Composable (ComplaintReasonsViewModel, ComplaintReasonsUIState) -> Unit {

    @Composable
    override fun invoke(
        model: ComplaintReasonsViewModel,
        state: ComplaintReasonsUIState
    ) {
        // Clicks go to the constructor's view model, not to the model argument given to invoke.
        ComplaintReasonsContent(
            modifier = modifier,
            reasons = state.reasons,
            onReasonClick = viewModel::processIntent
        )
    }
}
