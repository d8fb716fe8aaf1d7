/*
 * String toggle whose evaluate reads remoteKey from the string reader, falling back on
 * defaultValue; unlike the other typed toggles, its evaluate is open to overriding.
 */
package feature.toggles

abstract class StringToggle(
    private val overrideToggleProvider: NoOpToggleProvider,
    private val remoteToggleProvider: RemoteConfigStringReader,
) : FeatureFlags<String>() {

    init {
        // Result is discarded.
        overrideToggleProvider == NoOpToggleProvider
    }

    override fun evaluate(attributes: Map<String, Any>): String {
        val ovKey = overrideKey()
        overrideToggleProvider.applyOverride(ovKey)
        val key = remoteKey()
        return remoteToggleProvider.getString(defaultValue(), attributes, key)
    }
}
