/*
 * Builds the sort options once, at construction, from the current category, marks the current sort
 * order as selected, and maps each view intent to an effect. Relevance appears only when the
 * source is SellerType.Listing. Lifecycle calls and state and effect streams are delegated to
 * MviModelImpl.
 */
package it.subito.search.impl.orderbyselection

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.category2.CategoryRegistry
import app.event.OneShotValue
import it.subito.search.impl.R
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.ordering.OrderByItem
import app.ordering.OrderBySelectionContract
import app.ordering.OrderBySelectionViewState
import sellertype.SellerType
import search3.SortOrder

internal class OrderBySelectionModelImpl(
    source: SellerType,
    currentCategory: String,
    currentSortOrder: SortOrder
) : ViewModel(), OrderBySelectionContract,
    MviViewModel<OrderBySelectionViewState, OrderBySelectionEffect, OrderBySelectionViewIntent> {

    /**
     * An unknown category yields an empty list. For example, if a category's options map to
     * Relevance and PriceAsc with PriceAsc current, a non-Listing source gets one selected
     * PriceAsc item. A Listing source also gets an unselected Relevance item, in the category's
     * order.
     */
    private val viewStore =
        MviModelImpl<OrderBySelectionViewState, OrderBySelectionEffect, OrderBySelectionViewIntent>(
            initialState = OrderBySelectionViewState(
                (CategoryRegistry.findCategoryOrMacro(currentCategory)?.getSortOptions() ?: emptyList())
                    .mapNotNull {
                        val sortOrder = SortOrder.fromKey(it)
                        if (sortOrder != SortOrder.Relevance) {
                            OrderByItem(
                                sortOrder,
                                currentSortOrder == sortOrder,
                                when (sortOrder) {
                                    SortOrder.Relevance -> R.string.order_by_relevance
                                    SortOrder.MileageDesc -> R.string.order_by_mileage_desc
                                    SortOrder.PriceAsc -> R.string.order_by_price_asc
                                    SortOrder.PriceDesc -> R.string.order_by_price_desc
                                    SortOrder.YearAsc -> R.string.order_by_year_asc
                                    SortOrder.YearDesc -> R.string.order_by_year_desc
                                    SortOrder.DateDesc -> R.string.order_by_date_desc
                                    SortOrder.MileageAsc -> R.string.order_by_mileage_asc
                                },
                            )
                        } else if (source == SellerType.Listing) {
                            // Relevance is only offered when opened from a listing
                            OrderByItem(
                                SortOrder.Relevance,
                                currentSortOrder == SortOrder.Relevance,
                                R.string.order_by_relevance,
                            )
                        } else {
                            // Returning null drops Relevance through mapNotNull for every source
                            // other than Listing.
                            null
                        }
                    }
            ),
            false,
        )
    /**
     * ItemClick passes its value unchanged into OrderBySelected. LinkClick always emits a new
     * OpenHelpPage. A null content is ignored.
     */
    private val intentHandler = Observer<OneShotValue<OrderBySelectionViewIntent>> { event ->
        when (val intent = event.getContentIfNotHandled()) {
            is OrderBySelectionViewIntent.ItemClick ->
                sendSideEffect(OrderBySelectionEffect.OrderBySelected(orderByValue = intent.orderByValue))

            OrderBySelectionViewIntent.LinkClick ->
                sendSideEffect(OrderBySelectionEffect.OpenHelpPage())

            null -> Unit
        }
    }

    override fun onPause() = viewStore.onPause()

    override fun onResume() = viewStore.onResume()

    override val viewStateSource get() = viewStore.viewStateSource

    override fun onDestroy() = viewStore.onDestroy()

    override val sideEffectLiveData get() = viewStore.sideEffectLiveData

    override fun onStop() = viewStore.onStop()

    override val viewIntentObserver: Observer<OneShotValue<OrderBySelectionViewIntent>> get() = intentHandler

    override fun onCreate() = viewStore.onCreate()

    /**
     * Effects leave only through viewStore, whose sideEffectLiveData the fragment observes.
     */
    private fun sendSideEffect(sideEffect: OrderBySelectionEffect) {
        viewStore.emitSideEffect(sideEffect)
    }
}
