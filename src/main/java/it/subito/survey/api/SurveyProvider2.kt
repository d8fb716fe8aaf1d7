package it.subito.survey.api

import app.core.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Interface for the Survey Engine.
 * Implementation should delegate to the underlying SDK (e.g. Medallia).
 */
interface SurveyProvider2 {

    /**
     * The surveys that the provider hands to a screen to show. None by default: the Medallia SDK
     * shows its forms itself.
     */
    val surveys: Flow<Survey>
        get() = emptyFlow()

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
     * Shows the survey form with this GUID.
     *
     * @param guid Survey GUID
     * @return Right once the form is shown, Left with the failure
     */
    suspend fun fetchSurvey(guid: String): Either<Throwable, Unit>
}
