/*
 * Loads the next page of user ads, hides the loading indicator in both outcomes, then appends the
 * ads or shows the error.
 */
package it.subito.syvonex.impl.ui.model

import app.core.Either

internal suspend fun SyvoNexModelImpl.loadNextPage() {
    val nextPage = repository.loadUserAds(false)
    if (nextPage is Either.Right) {
        hideLoading()
        appendAds(nextPage.value)
    }
    if (nextPage is Either.Left) {
        hideLoading()
        showError(nextPage.value)
    }
}
