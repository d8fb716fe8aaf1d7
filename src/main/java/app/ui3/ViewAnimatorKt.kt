/*
 * Switches a ViewAnimator to a child by view ID rather than by position, finding the child's index
 * by a linear scan.
 */
package app.ui3

import android.view.View
import android.widget.FrameLayout
import android.widget.ViewAnimator
import androidx.annotation.IdRes

internal fun FrameLayout.indexOfChildWithId(@IdRes viewId: Int): Int {
    for (i in 0 until childCount) {
        val child: View? = getChildAt(i)
        if (child?.id == viewId) {
            return i
        }
    }
    throw IllegalArgumentException("No view with ID $viewId")
}

@IdRes
public fun ViewAnimator.getDisplayedChildId(): Int = getChildAt(displayedChild)?.id ?: -1

public fun ViewAnimator.setDisplayedChildId(id: Int) {
    // An ID that is already shown is left alone. An ID that no child has makes indexOfChildWithId
    // throw IllegalArgumentException.
    if (getDisplayedChildId() != id) {
        displayedChild = indexOfChildWithId(id)
    }
}
