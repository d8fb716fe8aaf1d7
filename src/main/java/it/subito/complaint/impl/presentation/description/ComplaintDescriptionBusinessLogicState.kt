/*
 * Holds the whole complaint description form state: reason, text, email, privacy consent, login
 * flags, loading and an optional snackbar. Defaults apply until the view model's startup coroutine
 * fills them in.
 */
package it.subito.complaint.impl.presentation.description

import it.subito.mviarchitecture.api.MVIIntent
import it.subito.vertical.api.Vertical

internal data class ComplaintDescriptionBusinessLogicState(
    val vertical: Vertical = Vertical.Subito,
    val isLoading: Boolean = false,
    val reasonKey: String = "",
    val description: String = "",
    val descriptionCounter: String = "",
    val email: String = "",
    val privacyChecked: Boolean = false,
    val isUserLoggedIn: Boolean = false,
    val isNotLoggedEnabled: Boolean = false,
    val snackbarState: SnackbarState? = null
) : MVIIntent
