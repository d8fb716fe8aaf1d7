/*
 * Per-kind behaviours for the detail screen: kinds 0 and 1 add a component to a builder, kind 2
 * negates an Int, kind 3 makes a full-row grid span, kind 4 formats a digit string, and any other
 * kind closes a SelmeRexRefusalView.
 */
package addetail.blocks

import adbuilder.BlockBuilder
import adbuilder.addComponent
import adbuilder.setMediumSize
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import it.subito.transactions.impl.actions.sellershowpurchase.SelmeRexRefusalView

class PriceFormatLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as BlockBuilder
            addComponent(p1, true, DataValueFadeLambda(0))
            Unit
        }
        1 -> {
            p1 as BlockBuilder
            addComponent(p1, true, GeoSuggestionLambda(1))
            setMediumSize(p1)
            Unit
        }
        2 -> {
            -(p1 as Int)
        }
        3 -> {
            p1 as LazyGridItemSpanScope
            GridItemSpan(p1.maxLineSpan)
        }
        4 -> {
            p1 as String
            // Only all-digit input is grouped. An empty string matches too and comes back empty,
            // while input with signs, spaces or separators is returned unchanged.
            if (Regex("^[0-9]*$").matches(p1)) {
                // groups the digits by three with dots, counting from the right
                val builder = (StringBuilder())
                for (i in p1.indices) {
                    val charIndex = p1.lastIndex - i
                    builder.insert(0, p1[charIndex])
                    // Works right to left: for 1234567, dots go in after the third and sixth
                    // digits from the right, giving 1.234.567. The charIndex != 0 check keeps
                    // 123456 from starting with a dot.
                    if (i != 0 && charIndex != 0 && i % 3 == 2) {
                        builder.insert(0, '.')
                    }
                }
                builder.toString()
            } else {
                p1
            }
        }
        else -> {
            p1 as SelmeRexRefusalView
            p1.close()
            Unit
        }
    }
}
