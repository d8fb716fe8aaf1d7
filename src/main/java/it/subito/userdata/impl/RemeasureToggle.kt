/*
 * Requests a new constraint measurement by flipping a boolean state and flagging the constraint
 * set as dirty.
 */
package it.subito.userdata.impl

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class RemeasureToggle(
    private val remeasureRequester: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Flipping rather than setting true guarantees a changed value on every call, so readers
        // are always invalidated.
        remeasureRequester.value = !remeasureRequester.value
        constraintSet.knownDirty = true
    }
}
