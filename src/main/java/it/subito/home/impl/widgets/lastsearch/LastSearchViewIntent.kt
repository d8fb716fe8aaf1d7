/*
 * Lists the actions the last-search widget can send to its model, where OpenListingClick records
 * whether the tap came from the CTA or from the filter text.
 */
package it.subito.home.impl.widgets.lastsearch

import ads2.Ad
import app.mvi.ViewIntent

sealed class LastSearchViewIntent : ViewIntent {
    object Retry : LastSearchViewIntent()
    object RetryFromBox : LastSearchViewIntent()
    data class AdClick(val ad: Ad) : LastSearchViewIntent()
    data class OpenListingClick(val source: OpenListingSource) : LastSearchViewIntent() {
        enum class OpenListingSource { CTA, FILTERS }
    }
}
