/*
 * Suspending migration check for a user, failing with a CapabilityError.
 */
package it.subito.subscription.impl.capabilities

import app.core.Either

interface UserCapabilitiesRepository {
    suspend fun isUserMigratedToMultiGestionale(userId: String): Either<CapabilityError, Boolean>
}
