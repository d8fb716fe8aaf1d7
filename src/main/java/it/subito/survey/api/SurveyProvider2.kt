package it.subito.survey.api

/**
 * Interface for the Survey Engine.
 * Implementation should delegate to the underlying SDK (e.g. Medallia).
 */
interface SurveyProvider2 {

    /**
     * Tracks the given custom survey parameters.
     *
     * @param params Parameters to track, by key
     */
    fun track(params: Map<String, String>)

    /**
     * Reset all parameters and state.
     */
    fun reset()

    /**
     * Clear internal state.
     */
    fun clear()

    /**
     * Whether the provider is operational.
     */
    fun isAvailable(): Boolean

    /**
     * Fetches a survey using its own GUID.
     *
     * @param guid Survey GUID
     * @return Domain [Survey] object, or null
     */
    suspend fun fetchSurvey(guid: String): Survey?
}
