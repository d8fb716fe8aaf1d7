package addetail.blocks

import app.detail.GalleryPreviewItem
import app.detail.RelatedAdsItem
import it.subito.adin.impl.informative.BlockListBuilder
import it.subito.search.impl.TownsAutocompleteActivity

// Several small lambdas in one class; id selects which body runs.
class TownsQueryLambda(@JvmField val id: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (this.id) {
            0 -> GalleryPreviewItem
            1 -> RelatedAdsItem
            2 -> {
                p1 as BlockListBuilder
                // Blocks appear in the order added: this error block, then DataValueLambda(3),
                // then BlockSetupLambda(3).
                p1.addBlock(InformativeErrorLambda(2))
                p1.addBlock(DataValueLambda(3))
                p1.addBlock(BlockSetupLambda(3))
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
