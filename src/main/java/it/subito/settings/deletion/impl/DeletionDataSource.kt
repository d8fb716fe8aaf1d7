/*
 * Declares the suspending backend calls for requesting, checking and confirming account deletion,
 * each returning a Result.
 */
package it.subito.settings.deletion.impl

interface DeletionDataSource {

    suspend fun requestUserDeletion(token: String): Result<Unit>

    suspend fun getDeletionRequest(token: String): Result<DeletionStatus>

    suspend fun confirmUserDeletion(token: String, confirmationCode: String): Result<Unit>
}
