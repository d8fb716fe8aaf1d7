/*
 * Invokable wrapper that only calls the model's loadLatestSearch.
 */
package it.subito.home.impl.widgets.lastsearch

internal class ObserveLastSearchChangesAction(private val impl: LastSearchModelImpl) {
    suspend operator fun invoke() {
        impl.loadLatestSearch()
    }
}
