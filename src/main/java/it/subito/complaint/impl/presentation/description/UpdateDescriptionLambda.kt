/*
 * Applies the description update on the main dispatcher; Main.immediate skips the redispatch when
 * the caller is already on the main thread.
 */
package it.subito.complaint.impl.presentation.description

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateDescriptionLambda(
    private val viewModel: ComplaintDescriptionViewModel,
    private val value: String
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main.immediate) {
            UpdateDescriptionInnerLambda(viewModel, value)()
        }
    }
}
