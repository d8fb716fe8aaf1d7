// Stand-in for SuperSLiM's sectioned layout manager (com.tonicartos:superslim, not served): with the members its callers
// use, it lays the rows out as one vertical list through the served LinearLayoutManager.
package com.tonicartos.superslim

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class LayoutManager(context: Context) : LinearLayoutManager(context) {

    /** The first row that shows on screen, or null when none does. */
    fun findFirstVisibleItem(): View? = findViewByPosition(findFirstVisibleItemPosition())

    class LayoutParams(source: ViewGroup.LayoutParams) : RecyclerView.LayoutParams(source) {

        /** The callers' minified member: the rows stand in one section, so it has nothing to set. */
        fun i() = Unit

        companion object {
            @JvmStatic
            fun from(source: ViewGroup.LayoutParams): LayoutParams = LayoutParams(source)
        }
    }
}
