package it.subito.search.impl.orderbyselection

import app.event.OneShotValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search3.SortOrder
import sellertype.SellerType

/**
 * Sorting the results: the sheet offers the sort orders of the search's category, the current one
 * selected and relevance only from a listing, and the picked order's key is the sheet's result.
 */
@RunWith(RobolectricTestRunner::class)
class OrderBySelectionModelTest {

    @Test
    fun offersTheCategorysOrdersAndReturnsThePickedOne() {
        val fromShop = OrderBySelectionModelImpl(SellerType.Shop, "2", SortOrder.PriceAsc)
        val orders = fromShop.viewStateSource.value!!.sortOrders
        assertEquals(
            listOf("datedesc", "priceasc", "pricedesc", "yearasc", "yeardesc", "mileageasc", "mileagedesc"),
            orders.map { it.orderBy.key },
        )
        assertEquals(listOf(SortOrder.PriceAsc), orders.filter { it.isSelected }.map { it.orderBy })
        assertEquals(
            SortOrder.Relevance,
            OrderBySelectionModelImpl(SellerType.Listing, "2", SortOrder.PriceAsc).viewStateSource.value!!.sortOrders[1].orderBy,
        )

        val effects = mutableListOf<OrderBySelectionEffect>()
        fromShop.sideEffectLiveData.observeForever { it.getContentIfNotHandled()?.let(effects::add) }
        fromShop.viewIntentObserver.onChanged(OneShotValue(OrderBySelectionViewIntent.ItemClick("mileagedesc")))
        assertEquals("mileagedesc", (effects.single() as OrderBySelectionEffect.OrderBySelected).orderByValue)
    }
}
