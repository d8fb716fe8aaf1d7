/*
 * Fills the view model's state in one update with the saved reason key, the vertical for the ad's
 * category, the login status and the not-logged toggle.
 */
package it.subito.complaint.impl.presentation.description

import toggles.toggle

/** Initialization */
internal class PerformInitialStateLambda(
    private val viewModel: ComplaintDescriptionViewModel
) {
    operator fun invoke() {
        // A missing "reasonKey" entry becomes an empty string, so reasonKey is never null here.
        val preSelectedReasonKey =
            viewModel.savedStateHandle.get<String>("reasonKey") ?: ""
        val vertical = viewModel.verticalInteractor.getVertical(viewModel.complaintAd.category)
        viewModel.updateState(
            viewModel.state.copy(
                vertical = vertical,
                reasonKey = preSelectedReasonKey,
                userLoggedIn = viewModel.sessionStatusProvider.isLoggedIn(),
                notLoggedEnabled = toggle(viewModel.adinComplaintConfiguration).isNotLoggedEnabled()
            )
        )
    }
}
