package it.subito.listing.ui

import sellertype.SellerType

/**
 * The header's sort button: opens the sort choice for the current search's category and order. The
 * choice comes back to the fragment under "onOrderBySelection".
 */
class OrderByDialogLauncher(private val fragment: SearchResultsFragment) {

    fun showOrderByDialog() {
        fragment.adRecapProvider.create(
            SellerType.Listing,
            fragment.searchPresenter.getSavedQuery(),
            fragment.searchPresenter.getOrderBy(),
        ).show(fragment.parentFragmentManager, "order-by-dialog-fragment")
    }
}
