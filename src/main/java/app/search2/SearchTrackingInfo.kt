/*
 * Pairs a SearchID with the expandedGeoSearch flag, and data class equality compares both.
 */
package app.search2

data class SearchTrackingInfo(
    val searchID: SearchID,
    val expandedGeoSearch: Boolean,
)
