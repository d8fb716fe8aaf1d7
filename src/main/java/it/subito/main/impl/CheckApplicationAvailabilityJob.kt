/*
 * Loads the deprecation status and posts at most one effect: the deprecation dialog when it is not
 * ok, else an in-app update check if the toggle allows.
 */
package it.subito.main.impl

import feature.toggles.FeatureFlags

internal class CheckApplicationAvailabilityJob(
    private val model: MainModelImpl,
) {
    suspend fun run() {
        val depregateRepository = model.deprecationStatusProvider
        val status = depregateRepository.load()

        if (!status.isOk()) {
            model.postSideEffect(MainAction.ShowDepregateDialog(status))
        } else if (status.isOk() && FeatureFlags.get(model.inAppUpdatesEnabled)) {
            model.postSideEffect(MainAction.CheckInAppUpdate)
        }
    }
}
