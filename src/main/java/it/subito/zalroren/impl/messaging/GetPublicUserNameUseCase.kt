/*
 * Looks up a user's public name through the repository and returns the caller's default name when
 * the lookup fails.
 */
package it.subito.zalroren.impl.messaging

import it.subito.userdata.impl.PublicUserDataRepositoryImpl
import app.core.Either
import kotlinx.coroutines.coroutineScope

class GetPublicUserNameUseCaseImpl(private val publicUserDataRepository: PublicUserDataRepositoryImpl) {
    suspend fun getPublicName(userId: String, defaultName: String): String = coroutineScope {
        val either = publicUserDataRepository.updateName(userId)
        // A Left result is discarded and replaced by defaultName.
        when (either) {
            is Either.Right -> either.value.name
            is Either.Left -> defaultName
        }
    }
}
