/*
 * Places an element at the parent's start and vertically aligns its top and bottom with a
 * reference element. Its end is linked to the reference's start, so it stays to the left of that
 * element.
 */
package it.subito.userdata.impl

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBesideReference(
    private val reference: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(reference.top)
        scope.bottom.linkTo(reference.bottom)
        scope.end.linkTo(reference.start)
    }
}
