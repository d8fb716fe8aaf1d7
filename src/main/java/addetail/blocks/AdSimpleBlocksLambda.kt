/*
 * Holds two callbacks chosen by caseIndex: case 0 adds a component from ViewFilterLambda(0) and
 * calls setMediumSizeDisabled on the builder; every other index accepts a String and does nothing
 * with it.
 */
package addetail.blocks

import adbuilder.BlockBuilder
import adbuilder.addComponent
import adbuilder.setMediumSizeDisabled

class AdSimpleBlocksLambda(private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            invoke(p1 as BlockBuilder)
        }

        else -> {
            invoke(p1 as String)
        }
    }

    operator fun invoke(p1: BlockBuilder): Unit {
        addComponent(p1, true, ViewFilterLambda(0))
        setMediumSizeDisabled(p1)
    }

    operator fun invoke(p1: String): Unit {
    }
}
