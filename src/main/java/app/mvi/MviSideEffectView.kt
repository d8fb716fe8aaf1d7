package app.mvi

import androidx.lifecycle.Observer
import app.event.OneShotValue

/**
 * A view that handles the one-shot side effects of [SE] its model emits.
 */
interface MviSideEffectView<SE> {
    val sideEffectObserver: Observer<OneShotValue<SE>>
}
