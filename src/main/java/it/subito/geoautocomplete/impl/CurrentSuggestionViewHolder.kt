/*
 * View holder for the current-location row: clicks go through a listener bound to this holder, and
 * bind shows the progress bar only while the suggestion is loading.
 */
package it.subito.geoautocomplete.impl

import app.ui.binding.FrameProgressBinding
import app.ui3.makeInvisible
import app.ui3.show

class CurrentSuggestionViewHolder(
    private val binding: FrameProgressBinding,
    onItemClickListener: (CurrentSuggestion) -> Unit
) : SuggestionViewHolder<CurrentSuggestion>(binding.root) {

    init {
        binding.root.setOnClickListener(
            CurrentSuggestionClickListener(
                this,
                onItemClickListener
            )
        )
    }

    fun bind(suggestion: CurrentSuggestion) {
        setSuggestion(suggestion)
        // When loading, show reveals the bar; otherwise makeInvisible hides it.
        binding.progressBar.run {
            if (suggestion.isLoading) {
                show(false)
            } else {
                makeInvisible(false)
            }
        }
    }
}
