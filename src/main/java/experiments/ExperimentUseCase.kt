/*
 * Contract turning a toggle key plus targeting attributes into a ToggleResult.
 */
package experiments

import app.event.Transformer
import feature.toggles.ToggleKey

interface ExperimentUseCase : Transformer<ExperimentUseCase.Input, ToggleResult> {

    data class Input(
        val key: ToggleKey,
        val attributes: Map<String, Any>
    )
}
