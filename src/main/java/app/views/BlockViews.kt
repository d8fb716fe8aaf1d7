package app.views

import android.view.View
import android.view.ViewGroup

/** Sizes a block view built in code as the blocks layout stacks it: the full width, its own height. */
fun View.setUpBlockView() {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
