package listing

import app.address.Provider2
import app.items.SearchStateHolder
import it.subito.listing.ui.home.ListingViewModelImpl
import javax.inject.Provider
import search3.AdSearch

/** Builds the listing host's model for the search of the host's intent. */
class ListingViewModelProvider(
    private val adSearchProvider: Provider2<*>,
    private val searchStateHolderProvider: Provider<SearchStateHolder>,
) : Provider<ListingViewModelImpl> {

    override fun get(): ListingViewModelImpl =
        ListingViewModelImpl(adSearchProvider.get() as AdSearch, searchStateHolderProvider.get())
}
