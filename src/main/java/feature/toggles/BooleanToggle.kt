/*
 * Boolean toggle whose evaluate hands the override key to the override provider, then reads the
 * remote provider's value under remoteKey, with defaultValue as the fallback.
 */
package feature.toggles

abstract class BooleanToggle(
    private val remoteToggleProvider: BooleanRemoteToggleProvider,
    private val overrideToggleProvider: NoOpToggleProvider,
) : FeatureFlags<Boolean>() {

    /**
     * With this constructor DefaultToggleProvider answers lookups, so evaluate returns
     * defaultValue.
     */
    constructor(overrideToggleProvider: NoOpToggleProvider) : this(DefaultToggleProvider, overrideToggleProvider)

    init {
        // Result is discarded.
        overrideToggleProvider == NoOpToggleProvider
    }

    final override fun evaluate(attributes: Map<String, Any>): Boolean {
        val ovKey = overrideKey()
        overrideToggleProvider.applyOverride(ovKey)
        return remoteToggleProvider.getBoolean(attributes, remoteKey(), defaultValue())
    }
}
