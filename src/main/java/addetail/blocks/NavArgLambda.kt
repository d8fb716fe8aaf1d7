/*
 * Bundles several one-argument bodies, picked by id. They return block items, add two informative
 * blocks to a BlockListBuilder, or pass p1 through unchanged. The rest declare a string navigation
 * argument defaulting to "" or trim a String.
 */
package addetail.blocks

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.detail.GeneralInfoItem
import app.detail.MiddleAdvBlockItem
import it.subito.adin.impl.informative.BlockListBuilder
import it.subito.adin.impl.informative.BlockResBuilder

// Several small lambdas in one class; id selects which body runs.
class NavArgLambda(@JvmField val id: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (this.id) {
            0 -> GeneralInfoItem.INSTANCE
            1 -> MiddleAdvBlockItem.INSTANCE
            2 -> {
                p1 as BlockListBuilder
                // Blocks are added in call order, so the InformativeBlockLambda(2) block comes
                // before the GeoSuggestionLambda(2) block.
                p1.block(InformativeBlockLambda(2) as BlockResBuilder.() -> Unit)
                p1.block(GeoSuggestionLambda(2) as BlockResBuilder.() -> Unit)
                Unit
            }
            3 -> p1
            4 -> {
                p1 as NavArgumentBuilder
                p1.type = NavType.StringType
                p1.defaultValue = ""
                Unit
            }
            else -> {
                p1 as String
                // trim strips leading and trailing whitespace, so "  ab " becomes "ab".
                p1.trim().toString()
            }
        }
    }

}
