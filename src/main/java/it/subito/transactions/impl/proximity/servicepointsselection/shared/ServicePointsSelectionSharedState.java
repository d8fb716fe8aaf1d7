/*
 * Two-way contract: callers push intents through sendIntent and collect ServicePointsSharedEffect
 * values from the Flow that getState returns.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.shared;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface ServicePointsSelectionSharedState {
    @NotNull Flow<ServicePointsSharedEffect> getState();

    void sendIntent(@NotNull ServicePointsSelectionSharedViewIntent intent);
}
