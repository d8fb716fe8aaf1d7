/*
 * Enumerates four start adornment kinds, each carrying an integer code.
 */
package it.subito.common.ui.compose.composables

/**
 * Each value matches its constant's declaration position, from 0 to 3.
 */
enum class StartAdornment(val value: Int) {
    START_SIMPLE(0),
    WITH_ICON(1),
    WITH_LARGE_ICON(2),
    WITH_BADGE(3)
}
