package it.subito.search.impl

import kotlinx.coroutines.launch

/**
 * Emits the Tiresias suggestions for [query], loading them in the [presenter] coroutine scope.
 */
class QueryOnSubscribe(
    @JvmField val presenter: SearchSuggestionsPresenter,
    @JvmField val query: String?,
    ) : io.reactivex.SingleOnSubscribe<DomainList<SearchSuggestion>> {

    override fun subscribe(emitter: io.reactivex.SingleEmitter<DomainList<SearchSuggestion>>) {
        presenter.launch {
            presenter.getTiresiasSuggestions(query) {
                // A failed load emits an empty list, so this code never signals an error to
                // subscribers.
                emitter.onSuccess(it.getOrElse { DomainList(emptyList()) })
            }
        }
    }
}
