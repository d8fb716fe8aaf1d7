/*
 * Constrains an element's top to a horizontal anchor, such as a barrier, and stretches its start
 * and end to the parent's edges.
 */
package it.subito.userdata.impl

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor

internal class ConstrainBelowAnchor(
    private val anchor: HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
