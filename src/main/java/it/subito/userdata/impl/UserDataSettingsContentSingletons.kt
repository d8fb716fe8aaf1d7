/*
 * Offers one shared snackbar lambda and one shared snackbar host lambda for Compose. Because both
 * are stored as vals, every caller gets the same instances.
 */
package it.subito.userdata.impl

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

object UserDataSettingsContentSingletons {

    val snackbarLambda: @Composable (SnackbarData) -> Unit = { data ->
        Snackbar(data)
    }

    /**
     * Shows each message in the given host state by way of snackbarLambda.
     */
    val snackbarHostLambda: @Composable (SnackbarHostState) -> Unit = { state ->
        SnackbarHost(hostState = state, snackbar = snackbarLambda)
    }
}
