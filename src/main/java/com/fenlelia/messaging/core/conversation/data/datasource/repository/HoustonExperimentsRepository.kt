/*
 * Implements ExperimentsRepository on top of HoustonExperiments, which it creates only when that
 * class loads at runtime and a configuration exists. Until initialise creates the delegate,
 * feature checks return the caller's default and tracking is dropped.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.repository

import android.content.Context
import com.fenlelia.messaging.experiments.ExperimentsConfiguration
import com.fenlelia.messaging.experiments.HoustonExperiments
import timber.log.Timber

class HoustonExperimentsRepository(
    private val context: Context,
    private val configuration: ExperimentsConfiguration?
) : ExperimentsRepository {

    /**
     * Stays null until initialise succeeds, and every other method treats null as experiments
     * being off.
     */
    private var delegate: HoustonExperiments? = null

    override fun initialise() {
        // Checks whether the Houston library is present at runtime
        val houstonAvailable = runCatching { HoustonExperiments::class }.isSuccess
        // The delegate == null check keeps a repeated call from replacing an existing delegate.
        // Such a call falls to the else branch and logs that experiments were not initialised.
        if (houstonAvailable && configuration != null && delegate == null) {
            delegate = HoustonExperiments(context, configuration) {
                Timber.tag("MESSAGING_TAG")
                Timber.v("Houston experiments initialised")
            }
        } else {
            Timber.tag("MESSAGING_TAG")
            Timber.v(
                "Houston experiments not initialised, " +
                    "houston available: $houstonAvailable, conf: $configuration"
            )
        }
    }

    override fun isFeatureEnabled(feature: String, userId: String, entityId: String, defaultValue: Boolean): Boolean {
        return delegate?.isFeatureEnabled(feature, userId, entityId, defaultValue) ?: defaultValue
    }

    override fun track(event: String, entityId: String, userId: String) {
        delegate?.track(event, entityId, userId)
    }
}
