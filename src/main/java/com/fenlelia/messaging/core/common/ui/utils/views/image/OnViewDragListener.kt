/*
 * Receives the pan movement since the previous scroll event, in pixels.
 */
package com.fenlelia.messaging.core.common.ui.utils.views.image

interface OnViewDragListener {
    fun onDrag(dx: Float, dy: Float)
}
