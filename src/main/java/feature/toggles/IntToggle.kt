/*
 * Int toggle whose evaluate hands the override key to the override provider, then returns the
 * remote provider's int for remoteKey, falling back on defaultValue.
 */
package feature.toggles

abstract class IntToggle(
    private val overrideToggleProvider: NoOpToggleProvider,
    private val remoteToggleProvider: IntToggleSource,
) : FeatureFlags<Int>() {

    init {
        // Result is discarded.
        overrideToggleProvider == NoOpToggleProvider
    }

    final override fun evaluate(attributes: Map<String, Any>): Int {
        val ovKey = overrideKey()
        overrideToggleProvider.applyOverride(ovKey)
        return remoteToggleProvider.getInt(remoteKey(), defaultValue(), attributes)
    }
}
