package addetail.blocks

import app.detail.GalleryPreviewItem
import app.detail.RelatedAdsItem
import it.subito.adin.impl.informative.BlockListBuilder
import it.subito.adin.impl.informative.BlockResBuilder
import it.subito.search.impl.TownsAutocompleteActivity

// Several small lambdas in one class; id selects which body runs.
class TownsQueryLambda(@JvmField val id: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (this.id) {
            0 -> GalleryPreviewItem.INSTANCE
            1 -> RelatedAdsItem.INSTANCE
            2 -> {
                p1 as BlockListBuilder
                // Blocks appear in the order added: this error block, then DataValueLambda(3),
                // then InformativeFlowLambda(3).
                p1.block(InformativeErrorLambda(2) as BlockResBuilder.() -> Unit)
                p1.block(DataValueLambda(3) as BlockResBuilder.() -> Unit)
                p1.block(InformativeFlowLambda(3) as BlockResBuilder.() -> Unit)
                Unit
            }
            else -> {
                p1 as CharSequence
                val code = TownsAutocompleteActivity.REQUEST_CODE
                // Returns the text as a String. A p1 that is not a CharSequence throws.
                p1.toString()
            }
        }
    }

}
