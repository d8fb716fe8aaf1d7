/*
 * Helpers that build ToggleKey values and read experiment toggles. Plain feature keys carry only
 * featureKey, config keys add the variableKey "config", and experiment keys copy featureKey,
 * variableName, experimentName and target from an ExperimentConfig. The toggle, listing and
 * section arguments never enter the key.
 */
package feature.toggles

import app.provider2.ExperimentConfig

fun FeatureFlags<*>.fromExperimentConfig(experimentConfig: ExperimentConfig): ToggleKey = ToggleKey(
    featureKey = experimentConfig.featureKey,
    variableKey = experimentConfig.variableName,
    experimentName = experimentConfig.experimentName,
    target = experimentConfig.target,
)

/**
 * Gives the same key as forConfig(this, featureKey): variableKey is the literal "config".
 */
fun GenericToggle<*>.forConfig(featureKey: String): ToggleKey = ToggleKey(featureKey = featureKey, variableKey = "config")

/**
 * Infix form: `this forFeature "x"` gives ToggleKey(featureKey = "x"). As an extension it compiles
 * to a static method that takes the toggle first, so the two-argument top-level version below
 * needs its own JvmName to avoid a clash.
 */
infix fun FeatureFlags<*>.forFeature(featureKey: String): ToggleKey = ToggleKey(featureKey = featureKey)

@JvmName("forFeatureOf")
fun forFeature(listing: FeatureFlags<*>, key: String): ToggleKey = ToggleKey(featureKey = key)

fun forFeature(section: AppSection, key: String): ToggleKey = ToggleKey(featureKey = key)

/**
 * Renamed on the JVM because this extension and forFeature(section, key) would otherwise both
 * compile to forFeature(AppSection, String).
 */
@JvmName("forFeatureInThisSection")
fun AppSection.forFeature(featureKey: String): ToggleKey = ToggleKey(featureKey = featureKey)

fun getToggleKey(toggle: FeatureFlags<*>, key: String): ToggleKey = ToggleKey(featureKey = key)

fun toggleKey(toggle: FeatureFlags<*>, key: String): ToggleKey = ToggleKey(featureKey = key)

@JvmName("forConfigOf")
fun forConfig(toggle: FeatureFlags<*>, featureKey: String): ToggleKey = ToggleKey(featureKey = featureKey, variableKey = "config")

@JvmName("fromExperimentConfigOf")
fun fromExperimentConfig(toggle: FeatureFlags<*>, experimentConfig: ExperimentConfig): ToggleKey =
    toggle.fromExperimentConfig(experimentConfig)

fun fromExperimentConfig(section: AppSection, experimentConfig: ExperimentConfig): ToggleKey = ToggleKey(
    featureKey = experimentConfig.featureKey,
    variableKey = experimentConfig.variableName,
    experimentName = experimentConfig.experimentName,
    target = experimentConfig.target,
)

/**
 * The key of an experiment toggle (one whose value is an experiment config): the config it holds
 * now.
 */
@JvmName("fromExperiment")
fun FeatureFlags<*>.fromExperimentConfig(experiment: FeatureFlags<ExperimentConfig>): ToggleKey =
    fromExperimentConfig(experiment.evaluate())

/** A key built from an experiment config already names its experiment. */
fun forExperiment(key: ToggleKey): ToggleKey = key

/* The experiment config that an experiment toggle holds now. */
fun <T> resolveExperiment(experiment: FeatureFlags<T>): T = experiment.evaluate()
/**
 * These functions differ only in name and form; each one returns evaluate() on the toggle.
 */
fun <T> resolveExperimentConfig(experiment: FeatureFlags<T>): T = experiment.evaluate()
@JvmName("experimentConfigOfToggle")
fun <T> toExperimentConfig(experiment: FeatureFlags<T>): T = experiment.evaluate()
fun <T> FeatureFlags<T>.toExperimentConfig(): T = evaluate()
fun <T> FeatureFlags<T>.experimentConfigOf(): T = evaluate()
fun <T> FeatureFlags<T>.toExperiment(): T = evaluate()

/**
 * The section argument is ignored, so the result equals forFeature(listing, key).
 */
@JvmName("forFeatureInSection")
fun forFeature(listing: FeatureFlags<*>, key: String, section: AppSection): ToggleKey = ToggleKey(featureKey = key)

@JvmName("forFeatureOfToggle")
fun AppSection.forFeature(toggle: FeatureFlags<*>, featureKey: String): ToggleKey = ToggleKey(featureKey = featureKey)
