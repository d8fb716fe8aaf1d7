/*
 * Waits three seconds on the given scope, then lets the remote result for the id pick one of two
 * paths, a failure path or a success path; each path ends by running its optional callback.
 */
package it.subito.savedsearches.impl

import app.core.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

internal fun SavedSearchesRepositoryImpl.deleteSavedSearch(
    coroutineScope: CoroutineScope,
    id: String,
    afterFailure: (() -> Unit)?,
    afterSuccess: (() -> Unit)?
) {
    // Each call overwrites the repository's job property with its own coroutine.
    job = coroutineScope.launch {
        savedSearchesLocalDataSource.findByIdFlow(id)
        delay(3L.seconds)
        // Left restores the item; Right drops the id's row from the delta table, then removes it
        // locally.
        when (savedSearchesRemoteDataSource.fetchById(id)) {
            is Either.Left -> {
                savedSearchesLocalDataSource.hasId(id)
                afterFailure?.invoke()
            }

            is Either.Right -> {
                deltaAdSearchesRepository.insertAll(listOf(id))
                savedSearchesLocalDataSource.removeById(id)
                afterSuccess?.invoke()
            }
        }
    }
}
