package ui3

import android.view.View
import app.ui3.hide as hideAnimated
import app.ui3.setVisibleOrGone as setVisibleOrGoneAnimated

/** Shows [view] when [visible], else takes it out of the layout (GONE), without animation. */
fun setVisibleOrGone(view: View, visible: Boolean) = view.setVisibleOrGoneAnimated(visible, false)

/** Takes the view out of the layout (GONE), without animation. */
fun View.hide() = hideAnimated(false)
