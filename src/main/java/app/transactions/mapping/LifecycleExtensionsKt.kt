/*
 * Runs the block on the owner only when its lifecycle is STARTED or RESUMED; in any earlier state
 * the call is dropped, not deferred.
 */
package app.transactions.mapping

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

internal fun <T : LifecycleOwner> T.runWhenStarted(block: T.() -> Unit) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        block()
    }
}
