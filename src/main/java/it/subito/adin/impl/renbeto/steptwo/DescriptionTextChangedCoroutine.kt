/*
 * Validates the description as the user types and shows the outcome on the description field. A
 * failed validation call (a Left) is dropped, so the field keeps its previous state.
 */
package it.subito.adin.impl.renbeto.steptwo

import app.core.Either
import it.subito.adin.impl.renbeto.steptwo.validation.DescriptionValidator
import kotlinx.coroutines.CoroutineScope

class DescriptionTextChangedCoroutine(
    private val model: QuasaRenTwoModelImpl,
    val text: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.apply {
            val input = DescriptionValidator.DescriptionInput(
                text,
                flowState.category.id
            )
            val validationResult = descriptionValidation.process(input)
            if (validationResult is Either.Right) {
                applyDescriptionValidation(validationResult.value, text)
            }
        }
    }
}
