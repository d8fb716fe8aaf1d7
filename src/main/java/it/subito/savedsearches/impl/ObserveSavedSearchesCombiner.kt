/*
 * Turns saved searches into UI models by joining each one with its delta record and its
 * notification settings. The output has one model per saved search, in the input order. When no
 * match is found, defaults are used and the search is kept. Per search, the code decides whether
 * to show the ad type.
 */
package it.subito.savedsearches.impl

import app.category2.CategoryRegistry
import savedsearch.delta.DeltaAdSearch
import app.notifications.settings.NotificationChannelSetting
import badge.counter.SavedAdSearch

internal fun SavedSearchesPresenter.combineSavedSearches(
    savedSearches: List<SavedAdSearch>,
    deltas: List<DeltaAdSearch>,
): List<SavedAdSearchUIModel> {
    return savedSearches.map { savedAdSearch ->
        val delta = deltas.find { it.savedAdSearchId == savedAdSearch.id }
        // Covers both a null settings map and a map with no entry for this id; in either case push
        // and email are off.
        val notificationChannelSetting =
            notificationChannelSettings?.get(savedAdSearch.id)
                ?: NotificationChannelSetting(
                    resourceId = savedAdSearch.id,
                    push = false,
                    email = false,
                )
        val adType = savedAdSearch.adSearch.adType
        val category = savedAdSearch.adSearch.firstCategory

        // The ad type is shown only for non-macro categories with more than two filters or a different type
        val shouldShowAdType = category != null &&
            !CategoryRegistry.hasMacroCategory(category) &&
            CategoryRegistry.findCategoryById(category)?.let {
                // An unknown category id gives null, and `== true` turns that into false. For
                // example, a category with 3 filters shows the type, while one with 2 filters and
                // the same type hides it.
                it.filters.size > 2 || it.type != adType
            } == true

        SavedAdSearchUIModel(
            savedAdSearch = savedAdSearch,
            isAdTypeVisible = shouldShowAdType,
            adsDelta = delta?.adsDelta ?: 0,
            notificationChannelSetting = notificationChannelSetting,
        )
    }
}
