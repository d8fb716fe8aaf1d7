/*
 * Bound to one mutable copied flag, this suspend function object resets that flag when it runs.
 */
package it.subito.common.ui.compose.composables

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResetCopiedStateCoroutine(
    private val isPromoCodeCopied: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    // Clears the copied flag after two seconds
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancellation during the delay leaves the flag set.
        delay(2000)
        isPromoCodeCopied.value = false
    }
}
