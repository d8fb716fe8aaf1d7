/*
 * Holds what the last-search widget shows: a title resource, the keyword, the category and
 * location text, the ads, and the error and loading flags.
 */
package it.subito.home.impl.widgets.lastsearch

import ads2.Ad
import androidx.annotation.StringRes
import app.mvi.ViewState2

data class LastSearchViewState(
    @StringRes val title: Int,
    val keyword: String,
    val categoryAndLocation: String,
    val ads: List<Ad>,
    val isError: Boolean,
    val isLoading: Boolean
) : ViewState2 {
    /**
     * The initial state is loading, with no ads and empty texts.
     */
    constructor() : this(
        title = R.string.last_search_title,
        keyword = "",
        categoryAndLocation = "",
        ads = emptyList(),
        isError = false,
        isLoading = true
    )
}
