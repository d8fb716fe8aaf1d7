package usecases

/**
 * Whether the transactions survey (CSAT) is to be offered to the user now.
 */
interface ShouldDisplaySurveyUseCase {
    suspend fun execute(): Boolean
}
