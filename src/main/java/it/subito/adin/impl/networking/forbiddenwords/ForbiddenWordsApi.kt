/*
 * Declares a Retrofit POST that sends an ad's validations for a user and category and returns
 * verdicts or a network error.
 */
package it.subito.adin.impl.networking.forbiddenwords

import app.core.Either
import network.NetworkError
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ForbiddenWordsApi {
    /**
     * Path values bind by name, not by argument order.
     */
    @POST("/v1/insertion/user/{userId}/validation/category/{categoryId}/words")
    suspend fun validateWords(
        @Path("categoryId") categoryId: String,
        @Path("userId") userId: String,
        @Body validations: AdValidations
    ): Either<NetworkError, AdVerdicts>
}
