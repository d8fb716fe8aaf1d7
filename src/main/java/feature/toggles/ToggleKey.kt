/*
 * Key naming a remote toggle value; only featureKey is required.
 */
package feature.toggles

data class ToggleKey(
    val featureKey: String,
    val variableKey: String? = null,
    val experimentName: String? = null,
    val target: Target = Target.ALL,
) {
    companion object {
        /**
         * The toggle argument is unused, and only featureKey goes into the key.
         */
        @JvmStatic
        fun forFeature(toggle: FeatureFlags<*>, featureKey: String): ToggleKey = ToggleKey(featureKey = featureKey)
    }
}
