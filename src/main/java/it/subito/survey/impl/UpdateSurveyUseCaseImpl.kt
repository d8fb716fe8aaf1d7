/*
 * Decides whether a survey should be shown. Homepage requests depend on the completion flag and a
 * displayed-survey check, while every other entry point submits the answer through the repository
 * and returns true only for a Right result.
 */
package it.subito.survey.impl

import app.core.Either
import it.subito.survey.api.SurveyEligibilityUseCase
import it.subito.survey.api.SurveyEntryPoint
import usecases.SurveyDisplayedUseCase

internal class UpdateSurveyUseCaseImpl(
    private val surveyDisplayedUseCase: SurveyDisplayedUseCase,
    private val surveyRepository: SurveyRepository,
) : SurveyEligibilityUseCase {

    override suspend fun process(input: SurveyEligibilityUseCase.Input): Boolean = shouldDisplay(input)

    override suspend fun shouldDisplay(input: SurveyEligibilityUseCase.Input): Boolean {
        return when (input.entryPoint) {
            SurveyEntryPoint.HOMEPAGE -> {
                // An incomplete survey returns true without calling the displayed-survey use case.
                if (input.isCompleted) surveyDisplayedUseCase.execute() else true
            }

            else -> {
                val result = surveyRepository.submitAnswer(input.surveyId, input.medalliaId, input.isCompleted)

                result is Either.Right
            }
        }
    }
}
