/*
 * Taps on save-search controls in search results, sent as UIElementEvent engagements whose id is
 * the search ID's value as a string; the two cases differ only in element id and element type.
 */
package app.tracking.events2

import app.search2.SearchTrackingInfo

sealed class SearchUiEvent(
    searchTrackingInfo: SearchTrackingInfo,
    uiElementId: String,
    uiElementType: String
) : UIElementEvent(searchTrackingInfo.searchID.value.toString(), uiElementId, uiElementType) {

    data class ZeroResultSaveTap(val searchTrackingInfo: SearchTrackingInfo) : SearchUiEvent(
        searchTrackingInfo,
        "save-search-zero-results",
        "button"
    )

    data class FloatingBellSaveTap(val searchTrackingInfo: SearchTrackingInfo) : SearchUiEvent(
        searchTrackingInfo,
        "save-search-banner-avvisami",
        "banner"
    )
}
