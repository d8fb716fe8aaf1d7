/*
 * Binds a recent-search row, routing taps on the row and on its icon to the two separate callbacks
 * passed in.
 */
package it.subito.geoautocomplete.impl

import app.ui.binding.IconTextBinding

class RecentSuggestionViewHolder(
    private val binding: IconTextBinding,
    onItemClickListener: (RecentSuggestion) -> Unit,
    onDeleteClickListener: (RecentSuggestion) -> Unit
) : SuggestionViewHolder<RecentSuggestion>(binding.root) {

    init {
        // Row taps go to `onItemClickListener` and icon taps to `onDeleteClickListener`, each
        // wrapped with this holder.
        binding.root.setOnClickListener(RecentSuggestionClickListener(this, onItemClickListener))
        binding.icon.setOnClickListener(RecentSuggestionErrorListener(this, onDeleteClickListener))
    }

    fun bind(suggestion: RecentSuggestion) {
        setSuggestion(suggestion)
        // The query is empty, so no text is set bold; only the color split applies.
        binding.textView.text = GeoSpannableFormatter.formatGeo(itemView.context, suggestion.geo, "")
    }
}
