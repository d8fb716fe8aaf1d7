package it.subito.survey.api

import app.event.SuspendTransformer

/** Checks if the user is eligible to see the survey bottom sheet. */
interface SurveyEligibilityUseCase : SuspendTransformer<SurveyEligibilityUseCase.Input, Boolean> {

    /**
     * Determines if a survey prompt should be displayed.
     *
     * @param input The survey input containing info about the survey and user status.
     *
     * @return `true` if the survey should be displayed, `false` otherwise.
     */
    suspend fun shouldDisplay(input: Input): Boolean

    /**
     * Carries both the survey ID and the Medallia ID, like [Survey], plus the entry point and
     * whether the survey was already completed.
     */
    data class Input(
        val surveyId: String,
        val medalliaId: String,
        val entryPoint: SurveyEntryPoint,
        val isCompleted: Boolean,
    )
}
