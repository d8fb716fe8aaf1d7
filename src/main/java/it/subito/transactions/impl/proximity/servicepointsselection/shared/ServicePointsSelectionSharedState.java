package it.subito.transactions.impl.proximity.servicepointsselection.shared;

import kotlinx.coroutines.flow.g;

import org.jetbrains.annotations.NotNull;

/**
 * State shared between the list and map screens of one selection.
 */
public interface ServicePointsSelectionSharedState {
    /**
     * Effects come out here, and intents go in through sendIntent.
     */
    @NotNull g<ServicePointsSharedEffect> getState();

    void sendIntent(@NotNull ServicePointsSelectionSharedViewIntent intent);
}
