/*
 * Hands a failure from observing saved searches to the presenter's onLoadError.
 */
package it.subito.savedsearches.impl

internal fun SavedSearchesPresenter.handleObserveFailure(e: Throwable) {
    onLoadError(e)
}
