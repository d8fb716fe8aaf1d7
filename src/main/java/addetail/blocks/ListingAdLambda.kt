package addetail.blocks

import adbuilder.AdBlockScope
import adbuilder.addComponent
import app.detail.FavoriteItem

// Several small lambdas in one class; id selects which body runs.
class ListingAdLambda(@JvmField val id: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Any id above 1 does nothing and returns Unit.
        return when (this.id) {
            0 -> FavoriteItem.INSTANCE
            1 -> {
                p1 as AdBlockScope
                // The component is added with true and built by DataValueLambda(1), which yields
                // CertyWidget.
                p1.addComponent(true, DataValueLambda(1))
                Unit
            }
            else -> Unit
        }
    }

}
