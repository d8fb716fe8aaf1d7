package addetail.blocks

import app.adin.navigation.IndexedResourceIdProvider
import app.adin.navigation.StringResourceIdProvider
import app.detail.ZenveNorItem
import app.detail.MiddleAdvBlockItem
import app.logging.Logs
import app.branotix.BranoTixItem
import it.subito.adin.impl.informative.BlockResBuilder

// Several small lambdas in one class; id selects which body runs.
class InformativeErrorLambda(@JvmField val id: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Any id above 3 expects a BranoTixItem and returns its id.
        return when (this.id) {
            0 -> ZenveNorItem.INSTANCE
            1 -> MiddleAdvBlockItem.INSTANCE
            // TownsQueryLambda adds this as its first block. It sets the block's title and
            // description providers.
            2 -> {
                p1 as BlockResBuilder
                p1.titleRes(StringResourceIdProvider() as () -> Int)
                p1.descriptionRes(IndexedResourceIdProvider(0) as () -> Int)
                Unit
            }
            3 -> {
                p1 as Throwable
                // The throwable is logged and swallowed, and invoke returns Unit.
                Logs.forest.d(p1)
                Unit
            }
            else -> {
                p1 as BranoTixItem
                p1.id
            }
        }
    }

}
