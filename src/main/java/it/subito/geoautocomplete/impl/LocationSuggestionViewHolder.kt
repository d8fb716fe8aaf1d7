/*
 * Shows a LocationSuggestion row: the click listener is attached once at creation, and bind stores
 * the suggestion, then formats its geo with the typed query, or an empty string when query is
 * null.
 */
package it.subito.geoautocomplete.impl

import app.ui.binding.TextFrameItemBinding

class LocationSuggestionViewHolder(
    private val binding: TextFrameItemBinding,
    onItemClickListener: (LocationSuggestion) -> Unit
) : SuggestionViewHolder<LocationSuggestion>(binding.root) {

    init {
        binding.root.setOnClickListener(LocationSuggestionClickListener(this, onItemClickListener))
    }

    fun bind(suggestion: LocationSuggestion) {
        setSuggestion(suggestion)
        binding.textView.text =
            GeoSpannableFormatter.formatGeo(itemView.context, suggestion.geo, suggestion.query ?: "")
    }
}
