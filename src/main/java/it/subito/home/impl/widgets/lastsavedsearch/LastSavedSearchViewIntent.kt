/*
 * The user events the last-saved-search view sends to its model: an ad click, a listing open with
 * its source, and two kinds of retry.
 */
package it.subito.home.impl.widgets.lastsavedsearch

import ads2.Ad
import app.mvi.ViewIntent

sealed class LastSavedSearchViewIntent : ViewIntent {
    data class AdClick(val ad: Ad) : LastSavedSearchViewIntent()

    data class OpenListingClick(val source: OpenListingSource) : LastSavedSearchViewIntent() {
        enum class OpenListingSource {
            CTA,
            FILTERS,
        }
    }

    object Retry : LastSavedSearchViewIntent()

    object RetryFromBox : LastSavedSearchViewIntent()
}
