package addetail.blocks

import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import app.assistant.compose.DefaultValueProvider
import app.detail.CertyWidget
import app.detail.SafetyTipsItem
import ads.labels.FilterSource
import ads.labels.UnselectedFilter
import it.subito.adin.impl.informative.BlockResBuilder
import it.subito.networking.models.search.DataValue

// Several small lambdas in one class; id selects which body runs.
class DataValueLambda(@JvmField val id: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // The last branch reports whether the FilterSource is an UnselectedFilter.
        return when (this.id) {
            0 -> SafetyTipsItem.INSTANCE
            1 -> CertyWidget.INSTANCE
            2 -> {
                p1 as DataValue
                // A null value becomes "", so this branch always returns a String.
                p1.value ?: ""
            }
            3 -> {
                p1 as BlockResBuilder
                p1.titleRes(DefaultValueProvider(1) as () -> Int)
                // LazyProvider(0)'s string id: that merged provider's other cases need the town adapter.
                p1.descriptionRes { 2132019679 }
                Unit
            }
            // A 50 ms fade that starts fully transparent.
            4 -> fadeIn(animationSpec=tween(50), initialAlpha=0F)
            else -> (p1 as FilterSource) is UnselectedFilter
        }
    }

}
