/*
 * Diff rules for suggestion lists: items count as the same when their hash codes are equal, and
 * their contents match when they are equal.
 */
package it.subito.geoautocomplete.impl

import androidx.recyclerview.widget.DiffUtil

internal class SuggestionDiffCallback : DiffUtil.ItemCallback<Suggestion>() {
    /**
     * Identity rests on hashCode alone, so any two items with equal hashes count as one row.
     */
    override fun areItemsTheSame(
        oldItem: Suggestion,
        newItem: Suggestion
    ): Boolean = oldItem.hashCode() == newItem.hashCode()

    override fun areContentsTheSame(
        oldItem: Suggestion,
        newItem: Suggestion
    ): Boolean = oldItem == newItem
}
