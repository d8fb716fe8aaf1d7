/*
 * Adapter that shows each schedule type as a row with a title and a description. Titles are
 * computed once in the constructor through scheduleTypeToStringTitle and handed to ArrayAdapter.
 * Descriptions are resolved per row from scheduleTypeList at the same position, so both lists must
 * stay aligned.
 */
package com.fenlelia.messaging.core.autoreply.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.autoreply.data.model.AutoReplyScheduleType
import com.fenlelia.messaging.core.databinding.McScheduleTypeListItemBinding

class ScheduleTypeAdapter(
    context: Context,
    private val scheduleTypeList: List<AutoReplyScheduleType>,
) : ArrayAdapter<String>(context, R.layout.mc_schedule_type_list_item, scheduleTypeList.map { scheduleTypeToStringTitle(context, it) }) {
    // IMMEDIATE gets the "always" description; every other type shares the custom one.
    private fun getItemDescription(type: AutoReplyScheduleType): String = when (type) {
        AutoReplyScheduleType.IMMEDIATE -> context.getString(R.string.mc_auto_reply_schedule_item_always_description)
        else -> context.getString(R.string.mc_auto_reply_schedule_item_custom_description)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView: View
        // A recycled convertView is rebound instead of re-inflated; new rows are inflated with
        // attachToRoot false because the parent attaches them itself.
        val binding = if (convertView == null) {
            val inflater = LayoutInflater.from(parent.context)
            McScheduleTypeListItemBinding.inflate(inflater, parent, false).apply {
                itemView = root
            }
        } else {
            itemView = convertView
            McScheduleTypeListItemBinding.bind(itemView)
        }
        binding.apply {
            mcScheduleTypeListTitle.text = getItem(position)
            mcScheduleTypeListDescription.text = getItemDescription(scheduleTypeList[position])
        }
        return itemView
    }
}
