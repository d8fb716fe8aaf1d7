/*
 * Case 0 is the component factory that AdBlocksLambda registers and returns the shared
 * ShippingMethods.INSTANCE; case 1 logs a Throwable through Logs.forest.d; every other index calls
 * configure() on a JsonBuilder.
 */
package addetail.blocks

import adbuilder.BlockReceiver
import app.detail.ShippingMethods
import app.logging.Logs
import serial.JsonBuilder

class JsonLogLambda(private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            invoke(p1 as BlockReceiver)
        }

        1 -> {
            invoke(p1 as Throwable)
        }

        else -> {
            invoke(p1 as JsonBuilder)
        }
    }

    operator fun invoke(p1: BlockReceiver): ShippingMethods {
        return ShippingMethods.INSTANCE
    }

    operator fun invoke(p1: Throwable): Unit {
        Logs.forest.d(p1)
    }

    operator fun invoke(p1: JsonBuilder): Unit {
        p1.configure()
    }
}
