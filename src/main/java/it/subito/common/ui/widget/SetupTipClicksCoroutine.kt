package it.subito.common.ui.widget

import kotlinx.coroutines.flow.callbackFlow

/**
 * Keeps the tip listener attached for as long as this call suspends.
 */
internal suspend fun CactusCheckBoxGroupView.setupTipClicks(view: CactusCheckBoxGroupItemView) {
    callbackFlow<Pair<Int, Boolean>> { view.tipClicksCoroutine(this) }.collect {
        // Tip clicks are consumed without further handling
    }
}
