/*
 * Builds an InformativeFlow from a title resource id and blocks gathered by BlockListBuilder. A
 * title never set stays 0.
 */
package it.subito.adin.impl.informative

import androidx.annotation.StringRes
import it.subito.adin.impl.informative.InformativeBlock.BlockRes

class InformativeFlowBuilder {
    @StringRes
    private var titleRes: Int = 0
    private val blocks = arrayListOf<BlockRes>()

    fun titleRes(lambda: () -> Int) {
        this.titleRes = lambda()
    }

    fun blocks(lambda: BlockListBuilder.() -> Unit) {
        // Each blocks call appends to the list, so repeated calls add up and do not replace
        // earlier blocks.
        this.blocks.addAll(BlockListBuilder().apply(lambda).blocks)
    }

    fun build(): InformativeFlow = InformativeFlow(
        titleRes = titleRes,
        blocks = blocks,
    )
}
