package app.ui3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/** The orientation of the list's layout manager, or null when it has none that tells one. */
fun RecyclerView.getOrientationOrNull(): Int? = when (val manager = layoutManager) {
    is LinearLayoutManager -> manager.orientation
    is StaggeredGridLayoutManager -> manager.orientation
    else -> null
}
