/*
 * Runs the final check of a step's title and description when the user tries to proceed, and acts
 * on the combined outcome. The title is checked first and the description after it. Their two
 * results are merged into one Either, where the first error found decides the outcome. An error
 * turns off loading and forwards an error type to the model. A success updates both fields on
 * screen, and only when both are valid does it save the step snapshot to the flow state and
 * navigate on.
 */
package it.subito.adin.impl.renbeto.steptwo

import androidx.lifecycle.viewModelScope
import app.core.Either
import it.subito.adin.impl.renbeto.datamodel.flowstate.AdStepInfo
import it.subito.adin.impl.renbeto.error.AdInErrorType
import it.subito.adin.impl.renbeto.steptwo.validation.DescriptionValidator
import it.subito.adin.impl.renbeto.steptwo.validation.ValidateTitleUseCase
import it.subito.adin.impl.networking.forbiddenwords.ForbiddenWordsError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class CheckForbiddenWordsCoroutine(
    private val model: QuasaRenTwoModelImpl,
    val adStepTwoInfo: AdStepInfo.AdStepTwoInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val categoryId = model.flowState.category.id
        model.apply {
            val descriptionInput = DescriptionValidator.DescriptionInput(
                adStepTwoInfo.description, categoryId
            )
            val titleInput = ValidateTitleUseCase.Input(
                adStepTwoInfo.title, categoryId
            )
            // The async block runs in the model's viewModelScope and is awaited right away, so the
            // title check finishes before the description check starts.
            val deferredTitleValidation: Deferred<Either<ForbiddenWordsError, ValidateTitleUseCase.ValidationResult>> =
                viewModelScope.async {
                    titleValidation.process(titleInput)
                }
            val titleValidationResult = deferredTitleValidation.await()
            val deferredDescriptionValidation: Deferred<Either<ForbiddenWordsError, DescriptionValidator.ValidationResult>> =
                viewModelScope.async {
                    descriptionValidation.process(descriptionInput)
                }
            val descriptionValidationResult = deferredDescriptionValidation.await()

            // A title error takes precedence: with a title Left and a description Left, the
            // title's error is the one reported; a description error is reported only when the
            // title check succeeded.
            val result: Either<ForbiddenWordsError, Pair<ValidateTitleUseCase.ValidationResult, DescriptionValidator.ValidationResult>> =
                if (titleValidationResult is Either.Right) {
                    if (descriptionValidationResult is Either.Right) {
                        Either.Right(titleValidationResult.value to descriptionValidationResult.value)
                    } else {
                        descriptionValidationResult
                    }
                } else {
                    titleValidationResult
                }

            when (result) {
                is Either.Left -> {
                    // Error in the response
                    emitViewState(viewState.copy(isLoading = false))
                    // Only the exact ForbiddenNetworkError.INSTANCE maps to NETWORK; every other
                    // ForbiddenWordsError becomes GENERIC.
                    forwardError(
                        if (result.value == ForbiddenWordsError.ForbiddenNetworkError.INSTANCE) {
                            AdInErrorType.NETWORK
                        } else {
                            AdInErrorType.GENERIC
                        }
                    )
                }

                is Either.Right -> {
                    // Both results are shown on their fields even when one of them is invalid, so
                    // the user sees every problem at once.
                    applyTitleValidation(result.value.first, adStepTwoInfo.title)
                    applyDescriptionValidation(result.value.second, adStepTwoInfo.description)
                    // Navigation needs both Valid for the title and ValidResult for the
                    // description; any other result leaves the user on this step with the field
                    // feedback applied above.
                    if (result.value.first is ValidateTitleUseCase.ValidationResult.Valid &&
                        result.value.second is DescriptionValidator.ValidationResult.ValidResult
                    ) {
                        // The snapshot's primary and secondary values are written into the flow
                        // state before the navigate side effect is emitted, so the next step reads
                        // the committed values.
                        flowState.updatePrimary(flowState.stepSnapshot.primary)
                        flowState.updateSecondary(flowState.stepSnapshot.secondary)
                        emitSideEffect(StepTwoAction.NavigateToNextStep)
                    }
                }
            }
        }
    }
}
