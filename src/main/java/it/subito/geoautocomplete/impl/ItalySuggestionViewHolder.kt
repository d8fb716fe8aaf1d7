/*
 * Shows an ItalySuggestion row: the click listener is attached once at creation, and bind stores
 * the suggestion, then formats its geo with an empty query string.
 */
package it.subito.geoautocomplete.impl

import app.ui.binding.TextFrameItemBinding

class ItalySuggestionViewHolder(
    private val binding: TextFrameItemBinding,
    onItemClickListener: (ItalySuggestion) -> Unit
) : SuggestionViewHolder<ItalySuggestion>(binding.root) {

    init {
        binding.root.setOnClickListener(ItalySuggestionClickListener(this, onItemClickListener))
    }

    fun bind(suggestion: ItalySuggestion) {
        setSuggestion(suggestion)
        binding.textView.text = GeoSpannableFormatter.formatGeo(itemView.context, suggestion.geo, "")
    }
}
