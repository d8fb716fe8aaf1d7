/*
 * Decides whether the csat survey should be shown. It returns true only when the survey identifier
 * toggle is not blank and the GET request answers 204 No Content. Any other status, including 200,
 * gives false, and so does any non-fatal exception.
 */
package it.subito.survey.impl.transactions

import app.core.rethrowIfFatal
import java.net.HttpURLConnection.HTTP_NO_CONTENT
import transactions.toggles.TransactionsSurveyIdentifierToggle
import usecases.ShouldDisplaySurveyUseCase

class ShouldDisplaySurveyUseCaseImpl(
    private val surveyService: SurveyTransactionService,
    private val surveyIdentifierToggle: TransactionsSurveyIdentifierToggle
): ShouldDisplaySurveyUseCase {
    override suspend fun execute(): Boolean =
        runCatching {
            // Without a configured survey identifier the service is not queried
            if (surveyIdentifierToggle.evaluate().isBlank()) {
                return@runCatching false
            }
            surveyService.getCsatSurvey().code == HTTP_NO_CONTENT
        }.getOrElse {
            e ->
            rethrowIfFatal(e)
            false
        }
}
