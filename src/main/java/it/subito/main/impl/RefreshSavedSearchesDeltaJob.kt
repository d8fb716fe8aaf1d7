/*
 * Refreshes saved-search data on session changes. Each session state goes first through
 * SavedSearchesEventFilter, which keeps only logged-in states, then SavedSearchesBadgeFilter,
 * which checks the toggle, before reaching the collector that does the refresh.
 */
package it.subito.main.impl

import kotlinx.coroutines.flow.FlowCollector
import session.SessionState
import feature.toggles.FeatureFlags

internal class RefreshSavedSearchesDeltaJob(private val activity: MainActivity) {

    /**
     * collect suspends until the session flow completes or the calling coroutine is cancelled.
     */
    suspend fun run() {
        activity.sessionStatusProvider
            .observeState()
            .collect(
                SavedSearchesEventFilter(
                    upstream = SavedSearchesBadgeFilter(
                        upstream = RefreshSavedSearchesDeltaCollector(activity),
                        activity = activity,
                    )
                )
            )
    }

    private class RefreshSavedSearchesDeltaCollector(
        private val activity: MainActivity,
    ) : FlowCollector<SessionState> {
        /**
         * The state's content is ignored; only its arrival triggers a refresh.
         */
        override suspend fun emit(value: SessionState) {
            processStatusChange()
        }

        private suspend fun processStatusChange() {
            // The toggle picks one path: the badge use case alone, or a repository refresh
            // followed by a delta refresh.
            val isNewFlowEnabled = FeatureFlags.get(activity.newSavedSearchesFlowToggle).refresh
            if (isNewFlowEnabled) {
                activity.badgeUpdateUseCase.process(Unit)
            } else {
                activity.savedSearchesRepository.refresh()
                activity.deltaAdSearchesInteractor.refreshAdsDeltas()
            }
        }
    }
}
