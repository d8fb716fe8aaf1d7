/*
 * A title resource id plus ordered blocks, as produced by InformativeFlowBuilder.
 */
package it.subito.adin.impl.informative

data class InformativeFlow(
    val titleRes: Int,
    val blocks: ArrayList<InformativeBlock.BlockRes>,
)
