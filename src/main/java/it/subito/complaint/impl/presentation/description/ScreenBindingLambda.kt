/*
 * Binds the UI state to the screen. obraRo receives the state's vertical and a content lambda that
 * builds ComplaintDescriptionScreenContent from the state, the view model and the modifier, then
 * invokes it.
 */
package it.subito.complaint.impl.presentation.description

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import obraro.obraRo

@Suppress("ktlint")
internal class ScreenBindingLambda(
    private val viewModel: ComplaintDescriptionViewModel, private val modifier: Modifier
) {
    @Composable
    operator fun invoke(
        viewModel: ComplaintDescriptionViewModel,
        state: ComplaintDescriptionUIState,
    ) {
        obraRo(
            vertical = state.vertical,
            // The content gets the view model captured at construction, not the bound one.
            content = { ComplaintDescriptionScreenContent(state, this@ScreenBindingLambda.viewModel, modifier)() }
        )
    }
}
