/*
 * Returns a per-kind value behind one function type. Kinds 0 and 1 give shared detail items, and
 * kind 2 gives a grid span as wide as maxLineSpan. Any other kind calls showLoading on a
 * SelmeRexRefusalView and throws if the argument is another type.
 */
package addetail.blocks

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.detail.DescriptionItem
import app.detail.BranoTixAdvBlockItem
import it.subito.transactions.impl.actions.sellershowpurchase.SelmeRexRefusalView

class ItemSpanLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            BranoTixAdvBlockItem.INSTANCE
        }
        1 -> {
            DescriptionItem.INSTANCE
        }
        2 -> {
            p1 as LazyGridItemSpanScope
            GridItemSpan(p1.maxLineSpan)
        }
        else -> {
            p1 as SelmeRexRefusalView
            p1.showLoading()
            Unit
        }
    }
}
