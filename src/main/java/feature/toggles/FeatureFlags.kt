package feature.toggles

/**
 * A feature toggle: a value that the remote toggle providers hold under a key, with a default for
 * when they hold none. The toggle types (BooleanToggle, IntToggle, StringToggle, GenericToggle)
 * read it in evaluate.
 *
 * Toggles name their default, key and section in one of several forms; each form falls back on
 * the next, so a toggle overrides one of them.
 */
abstract class FeatureFlags<T> {

    abstract fun evaluate(attributes: Map<String, Any> = emptyMap()): T

    open fun defaultValue(): T = defaultValue
    open val defaultValue: T get() = default
    open val default: T get() = defaultConfig
    open val defaultConfig: T get() = config
    open val config: T get() = throw IllegalStateException("${javaClass.name} has no default value")

    open fun remoteKey(): ToggleKey = key
    open fun overrideKey(): ToggleKey = remoteKey()
    open val key: ToggleKey get() = toggle
    open val toggle: ToggleKey get() = toggleKey
    open val toggleKey: ToggleKey get() = toggleKey()
    open fun toggleKey(): ToggleKey = key()
    open fun key(): ToggleKey = property
    open val property: ToggleKey get() = toggleFeature
    open val toggleFeature: ToggleKey get() = throw IllegalStateException("${javaClass.name} has no key")

    /** The part of the app the toggle belongs to. */
    open val section: AppSection? get() = appSection
    open val appSection: AppSection? get() = appSections?.firstOrNull()
    open val appSections: Set<AppSection?>? get() = null

    companion object {
        @JvmStatic operator fun <T> get(toggle: FeatureFlags<T>): T = toggle.evaluate()
        @JvmStatic fun <T> getValue(toggle: FeatureFlags<T>): T = toggle.evaluate()
        @JvmStatic fun <T> value(toggle: FeatureFlags<T>): T = toggle.evaluate()
        @JvmStatic fun <T> valueOf(toggle: FeatureFlags<T>): T = toggle.evaluate()
        @JvmStatic fun <T> currentValue(toggle: FeatureFlags<T>): T = toggle.evaluate()
        @JvmStatic fun <T> evaluate(toggle: FeatureFlags<T>): T = toggle.evaluate()
        @JvmStatic fun <T> liveFlow(toggle: FeatureFlags<T>): T = toggle.evaluate()
        @JvmStatic fun <T> toggle(toggle: FeatureFlags<T>): T = toggle.evaluate()
        @JvmStatic fun <T> toggleValues(toggle: FeatureFlags<T>): T = toggle.evaluate()
        @JvmStatic fun <T> resolve(toggle: FeatureFlags<T>): T = toggle.evaluate()
        @JvmStatic fun <T> require(toggle: FeatureFlags<T>): T = toggle.evaluate()
        @JvmStatic fun <T> readConfig(toggle: FeatureFlags<T>): T = toggle.evaluate()
        @JvmStatic fun <T> getConfig(toggle: FeatureFlags<T>): T = toggle.evaluate()
        @JvmStatic fun <T> getToggle(toggle: FeatureFlags<T>): T = toggle.evaluate()
        @JvmStatic fun <T> biddingOn(toggle: FeatureFlags<T>): T = toggle.evaluate()
        @JvmStatic fun <T> getVoucherBannerConfig(toggle: FeatureFlags<T>): T = toggle.evaluate()
        @JvmStatic fun isEnabled(toggle: FeatureFlags<Boolean>): Boolean = toggle.evaluate()

        /** The experiment config that an experiment toggle holds now. */
        @JvmStatic fun <T> experimentOf(experiment: FeatureFlags<T>): T = experiment.evaluate()
        @JvmStatic fun <T> toExperimentConfig(experiment: FeatureFlags<T>): T = experiment.evaluate()
    }
}
