package app.ui3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Returns the orientation of the [RecyclerView] using [LinearLayoutManager] or `null` if none set. */
val RecyclerView.orientationOrNull: Int? get() = (layoutManager as? LinearLayoutManager)?.orientation
