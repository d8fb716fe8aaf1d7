package it.subito.geoautocomplete.impl

import ad.targeting.ItalySuggestionClickCallback
import app.ui.binding.TextFrameItemBinding

class ItalySuggestionViewHolder(
    private val binding: TextFrameItemBinding,
    onItemClickListener: ItalySuggestionClickCallback
) : SuggestionViewHolder<Suggestion.ItalySuggestion>(binding.root) {

    init {
        // The listener is set once per holder and reads whatever suggestion bind last stored.
        binding.root.setOnClickListener(ItalySuggestionClickListener(this, onItemClickListener))
    }

    fun bind(suggestion: Suggestion.ItalySuggestion) {
        // Stored before the text is set, so a click always refers to this item.
        setSuggestion(suggestion)
        binding.textView.text = GeoSpannableFormatter.formatGeoName(itemView.context, suggestion.geo)
    }
}
