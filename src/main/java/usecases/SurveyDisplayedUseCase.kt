package usecases

/**
 * Reports the transactions survey (CSAT) as completed; true when the server took it.
 */
interface SurveyDisplayedUseCase {
    suspend fun execute(): Boolean
}
