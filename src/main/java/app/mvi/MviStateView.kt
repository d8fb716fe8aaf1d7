package app.mvi

import androidx.lifecycle.Observer

/**
 * A view that renders each view state of [VS].
 */
interface MviStateView<VS> {
    val viewStateObserver: Observer<VS>
}
