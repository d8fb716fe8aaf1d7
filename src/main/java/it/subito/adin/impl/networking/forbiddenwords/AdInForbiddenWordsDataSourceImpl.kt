package it.subito.adin.impl.networking.forbiddenwords

import app.core.Either
import app.errors.UnknownHttpError
import app.network.isBadRequest
import app.network.isForbidden
import app.network.isNetworkFailure
import app.network.isUnauthorized

class AdInForbiddenWordsDataSourceImpl(
    private val service: ForbiddenWordsApi
) : AdInForbiddenWordsDataSource {

    /**
     * The success value passes through unchanged; only the failure type is translated.
     */
    override suspend fun getForbiddenWords(
        adListId: String,
        queryText: String,
        validations: AdValidations
    ): Either<AdVerdicts, ForbiddenWordsError> =
        when (val result = service.validateWords(adListId, queryText, validations)) {
            is Either.Success -> Either.Success(result.value)
            is Either.Failure -> {
                val error = result.value
                // Maps the service error to the matching forbidden-words error
                Either.Failure(
                    when {
                        // The first matching check wins, so network failures are classified before
                        // any status check.
                        error.isNetworkFailure() -> ForbiddenWordsError.ForbiddenNetworkError
                        error.isBadRequest() -> ForbiddenWordsError.ForbiddenInvalidRequestError
                        // Unauthorized and forbidden responses both map to the unlogged error.
                        error.isUnauthorized() || error.isForbidden() -> ForbiddenWordsError.ForbiddenUnloggedError
                        // Unmatched HTTP errors land here; anything else becomes
                        // ForbiddenUnknownError.
                        error is UnknownHttpError -> ForbiddenWordsError.ForbiddenUnknownHttpError
                        else -> ForbiddenWordsError.ForbiddenUnknownError
                    }
                )
            }
        }
}
