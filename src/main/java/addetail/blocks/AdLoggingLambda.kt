/*
 * Bundles callbacks chosen by caseIndex: case 0 adds a component from CarriersLambda(0) and calls
 * setMediumSize, case 1 logs a Throwable through Logs.forest.d, case 2 ignores a text layout, and
 * other indexes pass the Throwable to Logs.forest.report.
 */
package addetail.blocks

import adbuilder.BlockBuilder
import adbuilder.addComponent
import adbuilder.setMediumSize
import androidx.compose.ui.text.TextLayoutResult
import app.logging.Logs

class AdLoggingLambda(private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            invoke(p1 as BlockBuilder)
        }

        1 -> {
            invoke(p1 as Throwable)
        }

        2 -> {
            invoke(p1 as TextLayoutResult)
        }

        else -> {
            Logs.forest.report(p1 as Throwable)
            Unit
        }
    }

    operator fun invoke(p1: BlockBuilder): Unit {
        addComponent(p1, true, CarriersLambda(0))
        setMediumSize(p1)
    }

    operator fun invoke(p1: Throwable): Unit {
        Logs.forest.d(p1)
    }

    operator fun invoke(p1: TextLayoutResult): Unit {
    }
}
