/*
 * Calls the forbidden-words service with the category, user and payload as given, and passes its
 * verdicts through unchanged on success. On failure, it turns the service error into one of the
 * shared ForbiddenWordsError singletons, so callers never see the raw error.
 */
package it.subito.adin.impl.networking.forbiddenwords

import app.core.Either
import network.HttpError
import app.network.isBadRequest
import app.network.isForbidden
import app.network.isNetworkFailure
import app.network.isUnauthorized

class AdInForbiddenWordsDataSourceImpl(
    private val service: ForbiddenWordsApi
) : AdInForbiddenWordsDataSource {

    override suspend fun getForbiddenWords(
        categoryId: String,
        userId: String,
        payload: AdValidations
    ): Either<ForbiddenWordsError, AdVerdicts> =
        when (val result = service.validateWords(categoryId, userId, payload)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> {
                val error = result.value
                // Maps the service error to the matching forbidden-words error
                Either.Left(
                    when {
                        error.isNetworkFailure() -> ForbiddenWordsError.ForbiddenNetworkError.INSTANCE
                        error.isBadRequest() -> ForbiddenWordsError.ForbiddenInvalidRequestError.INSTANCE
                        // Unauthorized and forbidden responses both map to the not-logged-in
                        // error.
                        error.isUnauthorized() || error.isForbidden() -> ForbiddenWordsError.ForbiddenUnloggedError.INSTANCE
                        // This check comes after the status-specific ones, so only HTTP errors
                        // that none of them matched become the generic HTTP error.
                        error is HttpError -> ForbiddenWordsError.ForbiddenUnknownHttpError.INSTANCE
                        else -> ForbiddenWordsError.ForbiddenUnknownError.INSTANCE
                    }
                )
            }
        }
}
