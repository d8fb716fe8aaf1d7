/*
 * Bridges the fragment's view state and model to the stateless categorySuggestionContent
 * composable. It reads categories and the onboarding flag from the current state and wraps each
 * user event as an action that delivers a view intent to fragment.model.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import ads2.Category2
import it.subito.adin.impl.categoryselection.categorysuggestion.components.CategorySuggestionContent as categorySuggestionContent
import app.compose.actions.rememberBlockAction
import app.compose.actions.rememberInputAction

internal class CategorySuggestionContent(
    private val fragment: AdInCategorySuggestionFragmentImpl,
    private val state: State<AdInCategorySuggestionViewState?>,
) {

    @Composable
    fun Content() {
        // A null state renders an empty category list and keeps onboarding hidden.
        val categories = state.value?.categories ?: emptyList()
        val isOnBoardingVisible = state.value?.onBoardingVisible ?: false
        val onSubtitleButtonClick =
            rememberInputAction(fragment, fragment.model, AdInCategorySuggestionViewIntent.SubtitleButtonClick)
        val onSuggestionInputTap =
            rememberInputAction(fragment, fragment.model, AdInCategorySuggestionViewIntent.SuggestionInputTap)
        val onShippingOnBoardingButtonClick =
            rememberInputAction(fragment, fragment.model, AdInCategorySuggestionViewIntent.ShippingOnBoardingButtonClick)
        // Arguments are positional, so their order must match the callee's parameters. The
        // category click is built from a block that turns the tapped Category2 into a
        // CategoryClick intent, while the other three actions send fixed intents.
        categorySuggestionContent(
            categories,
            isOnBoardingVisible,
            onSubtitleButtonClick,
            onSuggestionInputTap,
            rememberBlockAction(fragment, fragment.model) { category: Category2 ->
                AdInCategorySuggestionViewIntent.CategoryClick(category)
            },
            onShippingOnBoardingButtonClick,
        )
    }
}
