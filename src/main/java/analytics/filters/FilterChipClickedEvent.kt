/*
 * Firebase event for a filter chip click, carrying the search origin and the slugified text after
 * the label's last slash.
 */
package analytics.filters

import app.text.slugify
import app.tracking.event.FirebaseEvent
import search.SearchMode

class FilterChipClickedEvent(origin: SearchMode, label: String) : FirebaseEvent(
    name = "filters_chips_chip_clicked",
    parameters = mapOf(
        "origin" to origin,
        "uri" to (slugify(label.substringAfterLast("/")) ?: ""),
    )
)
