/*
 * Declares the Retrofit endpoints for fetching and completing the csat survey. Neither call
 * carries a success body, so callers read only the response code.
 */
package it.subito.survey.impl.transactions

import networking.model.NetworkErrorResponse
import retrofit.result.ResponseWrapper
import retrofit2.http.GET
import retrofit2.http.PUT

interface SurveyTransactionService {

    @GET("/v1/p2p/transactions/csat_survey")
    suspend fun getCsatSurvey(): ResponseWrapper<NetworkErrorResponse, Unit>

    @PUT("/v1/p2p/transactions/csat_survey/complete")
    suspend fun completeCsatSurvey(): ResponseWrapper<NetworkErrorResponse, Unit>

}
