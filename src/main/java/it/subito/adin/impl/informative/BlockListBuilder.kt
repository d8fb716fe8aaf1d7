/*
 * Collects the BlockRes built by each block call, in call order, for InformativeFlowBuilder.
 */
package it.subito.adin.impl.informative

import it.subito.adin.impl.informative.InformativeBlock.BlockRes

class BlockListBuilder {
    val blocks = arrayListOf<BlockRes>()

    fun block(lambda: BlockResBuilder.() -> Unit) {
        BlockResBuilder().apply {
            lambda(this)
            blocks.add(build())
        }
    }
}
