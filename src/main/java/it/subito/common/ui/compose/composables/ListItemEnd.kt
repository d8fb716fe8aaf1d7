/*
 * Trailing element kinds for list items, each paired with an integer.
 */
package it.subito.common.ui.compose.composables

enum class ListItemEnd(val value: Int) {
    END_SIMPLE(0),
    WITH_ARROW(1),
    WITH_CLOSE(2),
    WITH_CHECK(3),
    WITH_RADIO(4),
    WITH_BUTTON(5),
}
