/*
 * Case 0, used by AdLoggingLambda as a component factory, ignores its BlockReceiver and returns
 * the shared DiscoverTuttoSubitoItem.INSTANCE; other indexes prefix a String, so "x" becomes
 * "availableCarriers=x".
 */
package addetail.blocks

import adbuilder.BlockReceiver
import app.detail.DiscoverTuttoSubitoItem

class CarriersLambda(private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            invoke(p1 as BlockReceiver)
        }

        else -> {
            invoke(p1 as String)
        }
    }

    operator fun invoke(p1: BlockReceiver): DiscoverTuttoSubitoItem {
        return DiscoverTuttoSubitoItem.INSTANCE
    }

    operator fun invoke(p1: String): String {
        return "availableCarriers=" + p1
    }
}
