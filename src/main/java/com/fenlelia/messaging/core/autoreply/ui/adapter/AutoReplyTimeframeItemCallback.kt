package com.fenlelia.messaging.core.autoreply.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.fenlelia.messaging.core.autoreply.ui.AutoReplyConfigurationViewModel.TimeframeItem

/**
 * A timeframe row stands for its day; its content changes with its times or its switch.
 */
object AutoReplyTimeframeItemCallback : DiffUtil.ItemCallback<TimeframeItem>() {
    override fun areItemsTheSame(oldItem: TimeframeItem, newItem: TimeframeItem): Boolean = oldItem.day == newItem.day

    override fun areContentsTheSame(oldItem: TimeframeItem, newItem: TimeframeItem): Boolean = oldItem == newItem
}
