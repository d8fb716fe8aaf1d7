package it.subito.listing.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.items.SearchStateHolder
import search3.AdSearch

/**
 * The listing host's model: [getChanges] holds the search on show, first the one the host was
 * opened with; [refresh] shows the search the results last stored.
 */
class ListingViewModelImpl(
    private val adSearch: AdSearch,
    private val searchStateHolder: SearchStateHolder,
) : ViewModel(), HomeViewModel {

    private val changes = MutableLiveData<AdSearch>(adSearch)

    override fun getChanges(): MutableLiveData<AdSearch> = changes

    override fun refresh() {
        changes.value = searchStateHolder.get() ?: adSearch
    }
}
