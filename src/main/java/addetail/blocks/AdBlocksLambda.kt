/*
 * Selects one of three callbacks by caseIndex: case 0 adds a component from JsonLogLambda(0) and
 * then calls setMediumSize on the builder, case 1 turns any Throwable into an empty list, and
 * other indexes accept a String and do nothing.
 */
package addetail.blocks

import adbuilder.BlockBuilder
import adbuilder.addComponent
import adbuilder.setMediumSize

class AdBlocksLambda(private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            invoke(p1 as BlockBuilder)
        }

        1 -> {
            invoke(p1 as Throwable)
        }

        else -> {
            invoke(p1 as String)
        }
    }

    operator fun invoke(p1: BlockBuilder): Unit {
        addComponent(p1, true, JsonLogLambda(0))
        setMediumSize(p1)
    }

    operator fun invoke(p1: Throwable): List<Nothing> {
        return emptyList()
    }

    operator fun invoke(p1: String): Unit {
    }
}
