package houston

import feature.toggles.FeatureFlags

/**
 * Exposes the user to the experiment behind [toggle]: the toggle is evaluated, which is what
 * its provider records.
 */
fun trackToggleExposure(toggle: FeatureFlags<*>) {
    toggle.evaluate()
}
