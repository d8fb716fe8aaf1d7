/*
 * Maps the use case's ToggleResult for a key straight to a boolean without reading any variable:
 * unsupported results give the caller's default, disabled ones false and enabled ones true,
 * whatever the default is.
 */
package experiments

import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.ToggleKey

class HoustomizelyBooleanToggle(
    private val useCase: ExperimentUseCase
) : BooleanRemoteToggleProvider {

    override fun getBoolean(
        attributes: Map<String, Any>,
        key: ToggleKey,
        default: Boolean
    ): Boolean {
        return when (useCase.transform(
            ExperimentUseCase.Input(key, attributes)
        )) {
            is ToggleResult.ExperimentUnsupported,
            is ToggleResult.FeatureUnsupported -> default
            is ToggleResult.ExperimentDisabled,
            is ToggleResult.FeatureDisabled -> false
            is ToggleResult.ExperimentFeatureEnabled,
            is ToggleResult.FeatureEnabled -> true
        }
    }
}
