package viewutils

import android.view.View

/** The view's top edge on the screen, in pixels. */
fun View.absoluteTop(): Int = IntArray(2).also { getLocationOnScreen(it) }[1]
