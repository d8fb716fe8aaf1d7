/*
 * Pins an element to the parent's top-end corner, leaving its bottom and start unconstrained.
 */
package it.subito.userdata.impl

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToParentEndTop : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
    }
}
