/*
 * Applies the email update on the main dispatcher and suspends the caller until the state change
 * has been made.
 */
package it.subito.complaint.impl.presentation.description

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateEmailLambda(
    private val viewModel: ComplaintDescriptionViewModel,
    private val value: String
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main.immediate) {
            UpdateEmailInnerLambda(viewModel, value)()
        }
    }
}
