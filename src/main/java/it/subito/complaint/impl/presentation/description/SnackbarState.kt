/*
 * Describes a snackbar to show: a string resource id and its type.
 */
package it.subito.complaint.impl.presentation.description

import androidx.annotation.StringRes

internal data class SnackbarState(
    @StringRes val message: Int,
    val type: SnackbarType
) {
    enum class SnackbarType { Error, Success, NetworkError }
}
