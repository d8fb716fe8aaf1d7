/*
 * Answers the migration check by fetching the user's capabilities and returning the
 * proPlatformRollout flag. Failures go to the injected ErrorMapper.
 */
package it.subito.subscription.impl.capabilities

import app.core.Either
import subscription.networking.CapabilitiesApi

class UserCapabilitiesRepositoryImpl(
    private val userCapabilitiesService: CapabilitiesApi,
    private val userCapabilitiesErrorMapper: ErrorMapper,
) : UserCapabilitiesRepository {
    override suspend fun isUserMigratedToMultiGestionale(
        userId: String
    ): Either<CapabilityError, Boolean> {
        // Only proPlatformRollout is read from the capabilities response. How errors are
        // classified is left to the mapper.
        return when (val result = userCapabilitiesService.getCapabilities(userId)) {
            is Either.Right -> Either.Right(result.value.proPlatformRollout)
            is Either.Left -> Either.Left(userCapabilitiesErrorMapper.map(result.value))
        }
    }
}
