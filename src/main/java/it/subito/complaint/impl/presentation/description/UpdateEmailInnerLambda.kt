/*
 * Replaces the email in the view model's state with the given text and leaves the other fields
 * unchanged.
 */
package it.subito.complaint.impl.presentation.description

internal class UpdateEmailInnerLambda(
    private val viewModel: ComplaintDescriptionViewModel,
    private val value: String
) {
    operator fun invoke() {
        viewModel.updateState(state = viewModel.state.copy(email = value))
    }
}
