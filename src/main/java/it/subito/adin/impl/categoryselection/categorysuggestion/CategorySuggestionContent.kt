package it.subito.adin.impl.categoryselection.categorysuggestion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import it.subito.adin.impl.categoryselection.categorysuggestion.components.categorySuggestionContent
import it.subito.common.ui.compose.utils.rememberlambda.actions
import it.subito.common.ui.compose.utils.rememberlambda.rememberInputAction

internal class CategorySuggestionContent(
    private val fragment: AdInCategorySuggestionFragmentImpl,
    private val state: State<AdInCategorySuggestionViewState?>,
) {

    @Composable
    fun Content() {
        // Before the first state arrives, the list is empty and the onboarding is hidden.
        val categories = state.value?.categories ?: emptyList()
        val isOnBoardingVisible = state.value?.isOnBoardingVisible ?: false
        val onSubtitleButtonClick =
            fragment.rememberInputAction(fragment.model, AdInCategorySuggestionViewIntent.SubtitleButtonClick)
        val onSuggestionInputTap =
            fragment.rememberInputAction(fragment.model, AdInCategorySuggestionViewIntent.SuggestionInputTap)
        val onShippingOnBoardingButtonClick =
            fragment.rememberInputAction(fragment.model, AdInCategorySuggestionViewIntent.ShippingOnBoardingButtonClick)
        // Arguments are positional, so their order must match the parameter order of
        // categorySuggestionContent.
        categorySuggestionContent(
            categories,
            isOnBoardingVisible,
            onSubtitleButtonClick,
            onSuggestionInputTap,
            fragment.actions(fragment.model) { suggestion ->
                AdInCategorySuggestionViewIntent.SuggestionClick(suggestion)
            },
            onShippingOnBoardingButtonClick,
            null,
        )
    }
}
