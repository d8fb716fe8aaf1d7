/*
 * Tone values that CactusSnackbar passes on, along with size, to each snackbar.
 */
package it.subito.common.ui.compose.composables.snackbar

enum class SnackbarTone {
    Informative,
    Negative,
    Neutral,
    Notice,
    Positive
}
