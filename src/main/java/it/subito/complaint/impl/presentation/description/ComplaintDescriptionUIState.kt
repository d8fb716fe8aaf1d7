package it.subito.complaint.impl.presentation.description

import it.subito.mviarchitecture.api.MVIViewState
import it.subito.vertical.api.Vertical

/**
 * UI state of the complaint description screen.
 *
 * @param isLoading
 * When something is loading shows the progress indicator.
 *
 * @param vertical
 * Vertical used to theme the screen.
 *
 * @param description
 * The description of the complaint.
 *
 * @param descriptionCounter
 * The counter text shown for the description.
 *
 * @param email
 * The email inserted by the user.
 *
 * @param emailFieldEnabled
 * Whether the email field is enabled.
 *
 * @param privacyChecked
 * Whether the privacy checkbox is checked.
 *
 * @param sendButtonEnabled
 * Whether the send button is enabled.
 *
 * @param snackbarState
 * The snackbar to show, if any.
 */
internal data class ComplaintDescriptionUIState(
    val isLoading: Boolean = false,
    val vertical: Vertical = Vertical.Subito,
    val description: String = "",
    val descriptionCounter: String = "",
    val email: String = "",
    val emailFieldEnabled: Boolean = false,
    val privacyChecked: Boolean = false,
    val sendButtonEnabled: Boolean = false,
    val snackbarState: SnackbarState? = null
) : MVIViewState
