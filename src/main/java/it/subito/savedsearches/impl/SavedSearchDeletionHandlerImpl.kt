package it.subito.savedsearches.impl

import app.core.Either
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import badge.counter.SavedSearchesService
import kotlin.time.Duration.Companion.seconds

/**
 * Deletion is delayed 3 seconds so that fetchSavedSearchStatus (the undo) can cancel it before the repository removal
 * runs.
 */
class SavedSearchDeletionHandlerImpl(private val savedSearchesRepository: SavedSearchesService) :
    SearchActionsIntentHandler {

    /**
     * Only the latest deletion is tracked, so a second confirmAction replaces it and the undo cancels only
     * that one.
     */
    private var pendingDeleteJob: Job? = null

    override suspend fun confirmAction(
        id: String,
        onSuccess: (() -> Unit)?,
        onFailure: (() -> Unit)?
    ) {
        // delete suspends until the launched job finishes or is cancelled.
        coroutineScope {
            pendingDeleteJob = launch {
                savedSearchesRepository.deleteItem(id)
                delay(3.seconds)
                when (savedSearchesRepository.remove(id)) {
                    is Either.Right -> {
                        onSuccess?.invoke()
                    }

                    is Either.Left -> {
                        savedSearchesRepository.find(id) //revert
                        onFailure?.invoke()
                    }
                }
            }
        }
    }

    override suspend fun fetchSavedSearchStatus(id: String) {
        // Stops a deletion still in progress before restoring the saved search
        pendingDeleteJob?.cancelAndJoin()
        // Runs after the job has stopped, so a cancelled remove cannot follow the restore.
        savedSearchesRepository.find(id)
    }
}
