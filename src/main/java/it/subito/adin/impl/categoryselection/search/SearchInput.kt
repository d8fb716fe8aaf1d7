/*
 * Defines the one-shot effects the category suggestion search model posts: navigation, login,
 * clearing suggestions, the threshold page, hint text and errors.
 */
package it.subito.adin.impl.categoryselection.search

import it.subito.adin.api.renbeto.AdInTypologyInfo
import app.mvi.MviEffect

sealed interface SearchInput : MviEffect {

    /**
     * shouldBlockOnError is false after a successful under-threshold check and true after an
     * unknown-type check failure.
     */
    data class OpenCalvoViaInput(
        val categoryId: String,
        val categoryName: String,
        val typologyInfo: AdInTypologyInfo?,
        val adTitle: String?,
        val shouldBlockOnError: Boolean
    ) : SearchInput

    data object OpenLoginInput : SearchInput
    data object ClearSuggestions : SearchInput
    data object ShowThresholdPageInput : SearchInput

    // resId is the string resource shown as the suggestion hint
    data class SetSuggestionHintInput(val resId: Int = 2132017777) : SearchInput
    data class ErrorInput(val message: String, val iconResId: Int) : SearchInput
}
