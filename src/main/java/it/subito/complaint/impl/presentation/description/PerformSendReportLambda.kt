/*
 * Submits the complaint: flags the state as pending, builds the use-case input from the ad id, the
 * form fields and the access token, then hands success or failure to the view model.
 */
package it.subito.complaint.impl.presentation.description

import app.complaint.ComplaintUseCase
import result.Outcome

internal class PerformSendReportLambda(
    private val viewModel: ComplaintDescriptionViewModel,
    private val accessToken: String
) {
    suspend operator fun invoke() {
        viewModel.updateState(state = viewModel.state.copy(pending = true))
        // Description and email are trimmed, and an all-whitespace email such as "  " becomes
        // null.
        val input = ComplaintUseCase.Input(
            adId = viewModel.complaintAd.id,
            reasonKey = viewModel.state.reasonKey,
            description = viewModel.state.description.trim(),
            senderEmail = viewModel.state.email.trim().ifEmpty { null },
            accessToken = accessToken
        )
        when (val result = viewModel.sendReportUseCase.process(input)) {
            is Outcome.Success -> viewModel.handleReportSent()
            is Outcome.Failure -> viewModel.handleCreationFailure(result.value)
        }
    }
}
