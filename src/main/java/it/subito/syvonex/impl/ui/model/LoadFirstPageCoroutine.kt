/*
 * Refreshes the user's ads, then shows the returned first page or the error.
 */
package it.subito.syvonex.impl.ui.model

import app.core.Either

internal suspend fun SyvoNexModelImpl.loadFirstPage() {
    val firstPage = repository.refreshUserAds()
    if (firstPage is Either.Right) {
        showUserAds(firstPage.value)
    }
    if (firstPage is Either.Left) {
        showError(firstPage.value)
    }
}
