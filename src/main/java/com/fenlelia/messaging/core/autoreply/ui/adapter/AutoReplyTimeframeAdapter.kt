/*
 * Shows auto-reply timeframe items in a RecyclerView. New lists are diffed off the main thread
 * using AutoReplyTimeframeItemCallback and the given executor; when the executor is null, the
 * differ builder falls back to its own shared background pool. Each row gets an
 * AutoReplyTimeframeViewHolder built with the shared time format and a day-name map. Row taps and
 * switch taps are passed to the caller's lambdas as the holder's adapter position.
 */
package com.fenlelia.messaging.core.autoreply.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import com.fenlelia.messaging.core.autoreply.ui.AutoReplyConfigurationViewModel.TimeframeItem
import com.fenlelia.messaging.core.autoreply.ui.AutoReplyDaysOfTheWeekUtil
import com.fenlelia.messaging.core.databinding.McAutoreplyTimeframeListItemBinding
import java.text.DateFormat
import java.util.concurrent.Executor

/**
 * Adapter for auto reply timeframes.
 */
class AutoReplyTimeframeAdapter(
    private val onItemClicked: (viewHolderPosition: Int) -> Unit,
    private val onSwitchClicked: (viewHolderPosition: Int, isEnabled: Boolean) -> Unit,
    private val autoReplyTimeFormat: DateFormat,
    autoReplyDaysOfTheWeekUtil: AutoReplyDaysOfTheWeekUtil,
    executor: Executor?,
) :
    ListAdapter<TimeframeItem, AutoReplyTimeframeViewHolder>(AsyncDifferConfig.Builder(AutoReplyTimeframeItemCallback).setBackgroundThreadExecutor(executor).build()) {

    /**
     * Built once for each adapter and shared by every holder, so localized day names aren't
     * regenerated on each bind.
     */
    private val localizedDaysOfTheWeekMap: Map<String, String> =
        autoReplyDaysOfTheWeekUtil.generateLocalizedDaysOfTheWeekMap()

    override fun onBindViewHolder(holder: AutoReplyTimeframeViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoReplyTimeframeViewHolder {
        val binding = McAutoreplyTimeframeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return AutoReplyTimeframeViewHolder(binding, autoReplyTimeFormat, localizedDaysOfTheWeekMap).apply {
            // Listeners are attached once, when the holder is created, instead of in bind. The
            // position is read when the click happens rather than captured here, so it stays
            // correct after diffs move the row.
            binding.mcTimeframeItemLayout.setOnClickListener { onItemClicked(bindingAdapterPosition) }
            // A click listener, unlike a checked-change listener, fires only on user taps and not
            // when bind sets isChecked. By then the switch has already toggled, so isChecked is
            // the new state.
            binding.mcAutoReplyToggleSwitch.setOnClickListener {
                onSwitchClicked(
                    bindingAdapterPosition,
                    binding.mcAutoReplyToggleSwitch.isChecked
                )
            }
        }
    }
}
