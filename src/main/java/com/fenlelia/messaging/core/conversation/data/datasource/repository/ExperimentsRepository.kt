/*
 * Defines the experiments contract: one-time setup, a feature-flag lookup with a fallback value,
 * and event tracking.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.repository

interface ExperimentsRepository {

    fun initialise()

    fun isFeatureEnabled(
        feature: String,
        userId: String,
        entityId: String,
        defaultValue: Boolean
    ): Boolean

    fun track(
        event: String,
        entityId: String,
        userId: String
    )
}
