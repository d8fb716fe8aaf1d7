/*
 * Reports the csat survey as completed with a PUT and returns true only on a 204 No Content
 * answer. Non-fatal failures give false instead of throwing.
 */
package it.subito.survey.impl.transactions

import app.core.rethrowIfFatal
import java.net.HttpURLConnection.HTTP_NO_CONTENT
import usecases.SurveyDisplayedUseCase

class SurveyDisplayedUseCaseImpl(private val surveyService: SurveyTransactionService
) : SurveyDisplayedUseCase {
    override suspend fun execute(): Boolean =
        runCatching {
            surveyService.completeCsatSurvey().code == HTTP_NO_CONTENT
        }.getOrElse { e ->
            rethrowIfFatal(e)
            false
        }
}
