package addetail.blocks

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.adin.navigation.SimpleResourceIdProvider
import app.detail.CertyWidget
import app.detail.EvmeRioItem
import app.logging.Logs
import it.subito.R
import it.subito.adin.impl.informative.BlockResBuilder
import search3.FilterValue

// Several small lambdas in one class; id selects which body runs.
class InformativeBlockLambda(@JvmField val id: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Any id above 4 expects a FilterValue and returns its id.
        return when (this.id) {
            0 -> EvmeRioItem.INSTANCE
            1 -> CertyWidget.INSTANCE
            2 -> {
                p1 as BlockResBuilder
                p1.titleRes(SimpleResourceIdProvider() as () -> Int)
                // The description is IndexedServicePointsProvider(0)'s string, read here: that merged
                // provider's other case needs the service-points list screen.
                p1.descriptionRes { R.string.title_fragment_choose_service_points }
                Unit
            }
            3 -> {
                p1 as NavArgumentBuilder
                p1.type = NavType.StringType
                // The argument falls back to "" when the caller passes none.
                p1.defaultValue = ""
                Unit
            }
            4 -> {
                p1 as Throwable
                // The throwable is logged and not rethrown, and invoke returns Unit.
                Logs.forest.d(p1)
                Unit
            }
            else -> (p1 as FilterValue).id
        }
    }

}
