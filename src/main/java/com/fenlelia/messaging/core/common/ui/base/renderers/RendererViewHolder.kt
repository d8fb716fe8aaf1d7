/*
 * A base view holder whose subclasses fill their view from one item through initialise.
 */
package com.fenlelia.messaging.core.common.ui.base.renderers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class RendererViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun initialise(item: T)
}
