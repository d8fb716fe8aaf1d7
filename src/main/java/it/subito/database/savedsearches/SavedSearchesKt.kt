/*
 * Gives a copy of a saved search whose ad search sorts by date, newest first, with other fields
 * unchanged.
 */
package it.subito.database.savedsearches

import androidx.annotation.VisibleForTesting
import badge.counter.SavedAdSearch
import search3.SortOrder

@VisibleForTesting
fun SavedAdSearch.withDefaultOrder(): SavedAdSearch =
    copy(adSearch = adSearch.copy(orderBy = SortOrder.DateDesc))
