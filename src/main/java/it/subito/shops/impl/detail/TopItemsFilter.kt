/*
 * Predicate that is true for a RecyclerView child whose adapter position is below 2, which covers
 * the first two rows.
 */
package it.subito.shops.impl.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TopItemsFilter : (RecyclerView, View) -> Boolean {

    override operator fun invoke(
        r: RecyclerView,
        v: View,
    ): Boolean {
        return r.getChildAdapterPosition(v) < 2
    }
}
