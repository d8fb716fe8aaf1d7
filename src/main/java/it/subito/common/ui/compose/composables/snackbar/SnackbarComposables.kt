/*
 * Holds a shared composable lambda that draws each SnackbarData with the default Material
 * Snackbar.
 */
package it.subito.common.ui.compose.composables.snackbar

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable

internal object SnackbarComposables {

    val snackbarLambda: @Composable (SnackbarData) -> Unit = { Snackbar(it) }
}
