/*
 * Provides fixed Compose lambdas for a snackbar host and its snackbar. Because they are stored as
 * vals, the same instances can be passed to every recomposition.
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
     * Hosts the given state and renders each message with the shared snackbarLambda.
     */
    val snackbarHostLambda: @Composable (SnackbarHostState) -> Unit = { state ->
        SnackbarHost(hostState = state, snackbar = snackbarLambda)
    }
}
