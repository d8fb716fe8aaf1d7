/*
 * Creates the order-by selection fragment with the seller type, category and current sort order
 * placed in its arguments bundle, so the fragment reads its inputs from there rather than from
 * constructor parameters.
 */
package app.ordering

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import it.subito.search.impl.orderbyselection.OrderBySelectionFragmentImpl
import search3.SortOrder
import sellertype.SellerType

@StabilityInferred(parameters = 1)
class OrderBySelectionFragmentFactory {
    fun create(
        source: SellerType,
        currentCategory: String,
        currentSortOrder: SortOrder,
    ): OrderBySelectionFragmentImpl = OrderBySelectionFragmentImpl().apply {
        arguments = bundleOf(
            "source" to source,
            "currentCategory" to currentCategory,
            "currentOrderBy" to currentSortOrder.key,
        )
    }
}
