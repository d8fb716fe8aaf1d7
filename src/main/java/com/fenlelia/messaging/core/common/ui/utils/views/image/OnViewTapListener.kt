/*
 * Receives a confirmed single tap in view-relative coordinates.
 */
package com.fenlelia.messaging.core.common.ui.utils.views.image

import android.view.View

interface OnViewTapListener {
    fun onViewTap(view: View, x: Float, y: Float)
}
