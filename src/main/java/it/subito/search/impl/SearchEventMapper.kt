/*
 * Builds analytics event objects for search: a Page typed by the current screen, and a
 * RecommendationItem for one Tiresias suggestion carrying its query, probability and suggested
 * category and geo filters as lowercase dash-joined slugs.
 */
package it.subito.search.impl

import app.category2.CategoryNames
import com.oblera.shared.events.schema.objects.Page
import com.oblera.shared.events.schema.objects.RecommendationItem
import app.distance.format.DistanceMessageFormatter
import search3.UnknownLocation
import app.items.ScreenNavigator

internal fun createPage(screen: ScreenNavigator.Screen): Page = Page(
    "marketly",
    "page",
    "search"
).apply {
    pageType = pageTypeOf(screen)
}

/**
 * The when is exhaustive over both screens, so any new Screen value needs a branch here.
 */
internal fun pageTypeOf(screen: ScreenNavigator.Screen): Page.PageType = when (screen) {
    ScreenNavigator.Screen.HOME -> Page.PageType.Homepage
    ScreenNavigator.Screen.LISTING -> Page.PageType.Listing
}

internal fun buildRecommendation(
    tiresias: SearchSuggestion.Tiresias,
    index: Int,
    distanceFormatter: DistanceMessageFormatter
): RecommendationItem = RecommendationItem(
    "marketly",
    "recommendationitem",
    "tiresias"
).apply {
    // Rank is one-based, so the suggestion at index 0 gets rank 1.
    rank = index + 1
    // A category name such as "Case e ville" becomes "case-e-ville"; a missing category or an
    // unmatched name yields an empty string.
    customFields = hashMapOf(
        "query" to tiresias.query,
        "probability" to tiresias.probability,
        "suggested-filters" to mutableMapOf(
            "category" to CategoryNames
                .getCategoryName(tiresias.adSearch.firstCategory ?: "")
                ?.lowercase()
                ?.replace(" ", "-")
                .orEmpty()
        ).apply {
            // The geo filter is only added when the search has a known location
            if (tiresias.adSearch.location != UnknownLocation(0)) {
                this["geo"] = distanceFormatter
                    .render(tiresias.adSearch.location)
                    .lowercase()
                    .replace(" ", "-")
            }
        }
    )
}
