/*
 * Enumerates the possible origins of a search, and @Keep tells the code shrinker to retain this
 * enum and its constants.
 */
package it.subito.search.api.listing

import androidx.annotation.Keep

/**
 * Describes the origin of a search action.
 */
@Keep
enum class SearchSource {
    /**
     * Declaration order sets each constant's ordinal, so inserting or reordering entries shifts
     * the ordinal values of those after it.
     */
    AFTER_CONTACT,
    AUTOCOMPLETE_SEARCH,
    AUTOCOMPLETE_SUGGESTION,
    EXPANDED_GEO_SEARCH,
    RETRY,
    RELOAD,
    SAVED_SEARCH,
    DEFAULT_SEARCH,
    CATEGORY_UPDATED,
    FILTER_UPDATED,
    LOCATION_UPDATED,
    SORTING_UPDATED,
    NEW_FILTERS_CONFIG,
    NEW_SHOP_FILTER,
    SEARCH_BAR,
    HOME_VERTICALS,
    LAST_SEARCH,
    DEEPLINK,
    VIEW_CREATED,
    LOAD_MORE
}
