package com.fenlelia.messaging.experiments

import android.content.Context

/**
 * Stand-in for the experiments engine that the messaging SDK loads when it is on the class path:
 * it runs no experiment, so every feature keeps the caller's default and nothing is tracked.
 */
class HoustonExperiments(
    context: Context,
    configuration: ExperimentsConfiguration,
    onInitialised: () -> Unit,
) {
    init {
        onInitialised()
    }

    fun isFeatureEnabled(feature: String, userId: String, entityId: String, defaultValue: Boolean): Boolean = defaultValue

    fun track(event: String, entityId: String, userId: String) {
    }
}
