/*
 * Per-kind behaviours behind one function type: kind 0 adds the spaced DataValueLambda(0) block to
 * a builder, kind 1 returns AdvertiserPrivateTopBlock, kind 2 gives a full-row grid span, kind 3
 * checks a string's length, and kind 4 calls scopeRefusalForm on a SelmeRexRefusalView.
 */
package addetail.blocks

import adbuilder.BlockBuilder
import adbuilder.addComponent
import adbuilder.setMediumSizeDisabled
import adbuilder.setSize
import app.detail.AdvertiserPrivateTopBlock
import app.spacing.SpacingSize
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import it.subito.transactions.impl.actions.sellershowpurchase.SelmeRexRefusalView

class SearchQueryLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as BlockBuilder
            setMediumSizeDisabled(p1)
            addComponent(p1, true, DataValueLambda(0))
            setSize(p1, SpacingSize.LARGE_2XL)
            Unit
        }
        1 -> {

            AdvertiserPrivateTopBlock
        }
        2 -> {
            p1 as LazyGridItemSpanScope
            GridItemSpan(p1.maxLineSpan)
        }
        3 -> {
            p1 as String
            (p1.length == 0) || (p1.length >= 3)
        }
        4 -> {
            p1 as SelmeRexRefusalView
            p1.scopeRefusalForm()
            Unit
        }
        else -> {
            p1 as zk.e
            p1.c()
            p1.d()
            Unit
        }
    }
}
