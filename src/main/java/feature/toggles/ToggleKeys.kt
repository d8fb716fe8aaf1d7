package feature.toggles

import app.provider2.ExperimentConfig

/**
 * Copies all four fields, so the key's target follows the experiment config.
 */
fun FeatureFlags<*>.fromExperimentConfig(experimentConfig: ExperimentConfig): ToggleKey = ToggleKey(
    featureKey = experimentConfig.featureKey,
    variableKey = experimentConfig.variableName,
    experimentName = experimentConfig.experimentName,
    target = experimentConfig.target,
)

/**
 * variableKey is always "config". This is only callable on GenericToggle receivers.
 */
fun GenericToggle<*>.forConfig(featureKey: String): ToggleKey = ToggleKey(featureKey = featureKey, variableKey = "config")

fun FeatureFlags<*>.forFeature(featureKey: String): ToggleKey = ToggleKey(featureKey = featureKey)
