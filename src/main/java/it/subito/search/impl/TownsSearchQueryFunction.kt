/*
 * Adapts the presenter's suspending query into an RxJava Single so the Rx pipeline can call it per
 * query.
 */
package it.subito.search.impl

import io.reactivex.Single
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.rx2.rxSingle

class TownsSearchQueryFunction(private val presenter: TownsAutocompletePresenter) :
    (String) -> Single<List<AutocompleteListItem>> {

    /**
     * Each subscription runs the query again, and disposal cancels it.
     */
    override fun invoke(query: String) = rxSingle(EmptyCoroutineContext) {
        presenter.query(query)
    }
}
