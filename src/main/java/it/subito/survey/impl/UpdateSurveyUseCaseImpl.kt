package it.subito.survey.impl

import app.core.Either
import it.subito.survey.api.SurveyEligibilityUseCase
import it.subito.survey.api.SurveyEntryPoint
import usecase.SurveyDisplayedUseCase

/**
 * Entry-point router. Only non-HOMEPAGE inputs reach the repository.
 */
internal class UpdateSurveyUseCaseImpl(
    private val surveyDisplayedUseCase: SurveyDisplayedUseCase,
    private val surveyRepository: SurveyRepository,
) : SurveyEligibilityUseCase {

    override suspend fun execute(input: SurveyEligibilityUseCase.SurveyInput): Boolean {
        return when (input.entryPoint) {
            SurveyEntryPoint.HOMEPAGE -> {
                // Homepage never submits: incomplete input yields true, completed input defers to
                // surveyDisplayedUseCase.
                if (input.completed) surveyDisplayedUseCase() else true
            }

            else -> {
                val result = surveyRepository.submitAnswer(input.surveyId, input.medalliaId, input.completed)

                // Any Left from the repository maps to false.
                result is Either.Right
            }
        }
    }
}
