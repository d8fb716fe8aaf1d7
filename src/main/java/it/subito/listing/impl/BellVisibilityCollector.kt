package it.subito.listing.impl

import feature.toggles.FeatureFlags
import app.favorites.state.FloatingBellState
import kotlinx.coroutines.flow.FlowCollector

class BellVisibilityCollector<T>(
    private val collector: FlowCollector<FloatingBellState>,
    private val presenter: FloatingBellPresenter
    ) : FlowCollector<T> {

    /**
     * Values must be Numbers; 2.7 becomes 2, so with a collapse threshold of 2 the bell is expanded.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            FloatingBellState(
                (value as Number).toInt() <= FeatureFlags.toggle(presenter.savedSearchesToggle).floatingBell.collapseThreshold,
                presenter.state.visible
            )
        )
    }
}
