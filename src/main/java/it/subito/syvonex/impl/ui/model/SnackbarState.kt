/*
 * Pairs a string resource id for the message with one of three snackbar kinds.
 */
package it.subito.syvonex.impl.ui.model

import androidx.annotation.StringRes

data class SnackbarState(
    @StringRes val message: Int,
    val type: SnackbarType,
) {
    enum class SnackbarType {
        Error,
        Success,
        NetworkError,
    }
}
