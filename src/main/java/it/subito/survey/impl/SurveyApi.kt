package it.subito.survey.impl

import app.core.Either
import network.NetworkError as NetworkError2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Survey API
 */
interface SurveyApi {
    /**
     * Return the surveys
     *
     * @param page The page to fetch
     * @return List of Surveys.
     */
    @GET("/v1/surveys")
    suspend fun fetchSurveys(@Query("page") page: String): Either<NetworkError2, SurveysNetworkModel>

    /**
     * Updates the survey status by id
     *
     * @param surveyId The identifier of the survey
     */
    @POST("/v1/surveys/{surveyId}")
    suspend fun submitSurvey(
        @Path("surveyId") surveyId: String,
        @Body body: StatusRequest,
    ): Either<NetworkError2, Unit>
}
