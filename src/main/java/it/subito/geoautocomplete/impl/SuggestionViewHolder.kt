/*
 * Holds the suggestion last bound to a row so subclasses and their click listeners can read it
 * back.
 */
package it.subito.geoautocomplete.impl

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SuggestionViewHolder<T : Suggestion>(
    view: View
) : RecyclerView.ViewHolder(view) {

    private var currentSuggestion: T? = null

    fun setSuggestion(suggestion: T) {
        currentSuggestion = suggestion
    }

    /**
     * Returns null until `setSuggestion` has been called.
     */
    protected fun getSuggestion(): T? = currentSuggestion
}
