package it.subito.complaint.impl.presentation.description

import it.subito.mviarchitecture.api.MVIMapper

/** The longest description the form takes (the view model ignores longer text). */
private const val MAX_DESCRIPTION_LENGTH = 2000

/**
 * The description screen's state from the model's: the counter of the description's characters;
 * the e-mail field (with its privacy consent) is for a visitor, where the toggle lets one report;
 * a logged-in user can send at once, a visitor once the e-mail is in and the consent given.
 */
internal fun complaintDescriptionStateMapper() =
    MVIMapper<ComplaintDescriptionBusinessLogicState, ComplaintDescriptionUIState> { state ->
        ComplaintDescriptionUIState(
            isLoading = state.isLoading,
            vertical = state.vertical,
            description = state.description,
            descriptionCounter = "${state.description.length}/$MAX_DESCRIPTION_LENGTH",
            email = state.email,
            emailFieldEnabled = state.isNotLoggedEnabled,
            privacyChecked = state.privacyChecked,
            sendButtonEnabled = !state.isLoading && (state.isUserLoggedIn ||
                state.isNotLoggedEnabled && state.email.isNotBlank() && state.privacyChecked),
            snackbarState = state.snackbarState,
        )
    }
