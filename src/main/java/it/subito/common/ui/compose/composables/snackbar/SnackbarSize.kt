/*
 * Size values that CactusSnackbar passes on to each snackbar's content.
 */
package it.subito.common.ui.compose.composables.snackbar

enum class SnackbarSize {
    Small,
    Medium,
    Large
}
