/*
 * Bundles several one-argument bodies, picked by id. They return block items, apply JsonBuilder
 * defaults, size a grid item, or format a cookie.
 */
package addetail.blocks

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.detail.BelowDescriptionCardBlock
import app.detail.PromoteItem
import okhttp3.Cookie
import serial.JsonBuilder

// Several small lambdas in one class; id selects which body runs.
class ComposeLambda(@JvmField val id: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (this.id) {
            0 -> PromoteItem.INSTANCE
            1 -> BelowDescriptionCardBlock.INSTANCE
            2 -> {
                p1 as JsonBuilder
                p1.applyDefaults()
                Unit
            }
            3 -> {
                p1 as LazyGridItemSpanScope
                // maxLineSpan makes the item span the whole row of the lazy grid.
                GridItemSpan(p1.maxLineSpan)
            }
            else -> {
                // For example, a cookie named "a" with value "1" gives "a=1".
                p1 as Cookie
                (p1.name + "=" + p1.value)
            }
        }
    }

}
