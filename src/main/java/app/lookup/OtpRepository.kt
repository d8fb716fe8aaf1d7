/*
 * Suspending store of invalid numbers; reading yields either a CacheLookup or the set.
 */
package app.lookup

import app.core.Either

interface OtpRepository {
    suspend fun getInvalidNumbers(): Either<CacheLookup, Set<String>>
    suspend fun addInvalidNumber(invalidNumber: String)
    suspend fun deleteInvalidNumbers()
}
