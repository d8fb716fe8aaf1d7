package it.subito.promote.impl.domain

import app.core.Either
import it.subito.promote.impl.networking.PromoteResponseDto

interface PromoteDataSource {
    /**
     * Left carries the failure; Right carries the response fetched for the given token.
     */
    suspend fun fetchPromoteOptions(token: String): Either<Exception, PromoteResponseDto>
}
