package it.subito.geoautocomplete.impl

import app.ui.binding.TextFrameItemBinding
import callbacks.LocationSuggestionClickCallback

class LocationSuggestionViewHolder(
    private val binding: TextFrameItemBinding,
    onItemClickListener: LocationSuggestionClickCallback
) : SuggestionViewHolder<Suggestion.LocationSuggestion>(binding.root) {

    init {
        // The listener is set once per holder and uses the suggestion that bind stores.
        binding.root.setOnClickListener(LocationSuggestionClickListener(this, onItemClickListener))
    }

    fun bind(suggestion: Suggestion.LocationSuggestion) {
        setSuggestion(suggestion)
        // A null query is passed to the formatter as an empty string.
        binding.textView.text =
            GeoSpannableFormatter.formatGeo(itemView.context, suggestion.geo, suggestion.query ?: "")
    }
}
