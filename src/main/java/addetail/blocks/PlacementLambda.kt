package addetail.blocks

import app.detail.MiddleAdvBlockItem
import app.detail.SafePaymentMethodsItem

// Several small lambdas in one class; id selects which body runs.
class PlacementLambda(@JvmField val id: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Ids 0 and 1 ignore p1. Any other id returns Unit.
        return when (this.id) {
            0 -> SafePaymentMethodsItem.INSTANCE
            1 -> MiddleAdvBlockItem.INSTANCE
            else -> Unit
        }
    }

}
