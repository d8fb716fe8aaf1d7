/*
 * Scrolls a RecyclerView target so its center meets the parent's center, ignoring the snap
 * preference.
 */
package com.fenlelia.messaging.core.common.utils

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

internal class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        val viewCenter = (viewEnd - viewStart) / 2 + viewStart
        val boxCenter = (boxEnd - boxStart) / 2 + boxStart
        // A view spanning 100..200 inside a box 0..600 gives centers 150 and 300, so it scrolls by
        // 150.
        return boxCenter - viewCenter
    }
}
