/*
 * Fixed integer view-type ids, converted through value in both directions.
 */
package it.subito.townbottomsheet.impl

enum class AutocompleteViewType(val value: Int) {

    AUTOCOMPLETE_TOWN_VIEW_TYPE(0),
    AUTOCOMPLETE_SAVED_TOWN_VIEW_TYPE(1)
}
