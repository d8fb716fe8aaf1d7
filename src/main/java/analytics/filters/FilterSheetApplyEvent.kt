/*
 * Firebase event for applying the filter sheet, carrying category, origin and the slugified last
 * path segment of uri, or all of uri when it has no slash.
 */
package analytics.filters

import app.text.slugify
import app.tracking.event.FirebaseEvent
import search.SearchMode

class FilterSheetApplyEvent(origin: SearchMode, category: String, uri: String) : FirebaseEvent(
    name = "filters_sheet_apply",
    parameters = mapOf(
        "category" to category,
        "origin" to origin,
        "uri" to (slugify(uri.substringAfterLast("/")) ?: ""),
    )
)
