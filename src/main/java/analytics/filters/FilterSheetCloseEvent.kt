/*
 * Firebase event for closing the filter sheet, carrying origin and the slugified part of label
 * after its last slash.
 */
package analytics.filters

import app.text.slugify
import app.tracking.event.FirebaseEvent
import search.SearchMode

class FilterSheetCloseEvent(
    origin: SearchMode,
    label: String
) : FirebaseEvent(
    name = "filters_sheet_close",
    parameters = mapOf(
        "origin" to origin,
        "uri" to (slugify(label.substringAfterLast("/")) ?: ""),
    )
)
