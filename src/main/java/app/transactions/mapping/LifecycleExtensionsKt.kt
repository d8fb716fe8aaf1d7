package app.transactions.mapping

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Runs block only if already STARTED; otherwise it is skipped, not deferred.
 */
internal fun LifecycleOwner.runWhenStarted(block: LifecycleOwner.() -> Unit) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        block()
    }
}
