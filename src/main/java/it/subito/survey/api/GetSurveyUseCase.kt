/*
 * Maps a survey entry point to the survey to show, or null.
 */
package it.subito.survey.api

import app.event.SuspendTransformer

interface GetSurveyUseCase : SuspendTransformer<SurveyEntryPoint, Survey?> {
    suspend fun execute(input: SurveyEntryPoint): Survey?
}
