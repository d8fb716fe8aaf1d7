/*
 * Renders one timeframe row: the day label, the enable switch and the time text. bind sets all
 * three views on every call, so a recycled row keeps nothing from its previous item. The time
 * format and the day map come from the adapter.
 */
package com.fenlelia.messaging.core.autoreply.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.autoreply.ui.AutoReplyConfigurationViewModel.TimeframeItem
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.databinding.McAutoreplyTimeframeListItemBinding
import java.text.DateFormat

class AutoReplyTimeframeViewHolder(
    private val binding: McAutoreplyTimeframeListItemBinding,
    private val autoReplyTimeFormat: DateFormat,
    private val localizedDaysOfTheWeekMap: Map<String, String>,
) :
    RecyclerView.ViewHolder(binding.root) {

    private fun updateSelectedTime(item: TimeframeItem) {
        binding.mcTimeframeSelectTimeText.text =
            if (item.enabled) {
                context().getString(
                    R.string.mc_auto_reply_timeframe_selected_time_text,
                    autoReplyTimeFormat.format(item.startTime.time),
                    autoReplyTimeFormat.format(item.endTime.time),
                )
            } else {
                context().getString(R.string.mc_auto_reply_select_time)
            }
    }

    private fun updateSwitchValue(item: TimeframeItem) {
        // Setting isChecked here does not trigger the adapter's click listener, so binding never
        // reports a toggle back.
        binding.mcAutoReplyToggleSwitch.isChecked = item.enabled
    }

    fun bind(item: TimeframeItem) {
        updateSelectedTime(item)
        updateSwitchValue(item)
        // If item.day is not a key in the map, the lookup returns null and the TextView shows
        // empty text.
        binding.mcTimeframeDayText.text = localizedDaysOfTheWeekMap[item.day]
    }
}
