package viewutils

import android.view.View

/** The view's top edge on the screen, in pixels. */
fun View.absoluteTop(): Int = IntArray(2).also { getLocationOnScreen(it) }[1]

/** Takes the view out of its parent, if it has one, so that it can be added elsewhere. */
fun View.detachFromParent() {
    (parent as? android.view.ViewGroup)?.removeView(this)
}
