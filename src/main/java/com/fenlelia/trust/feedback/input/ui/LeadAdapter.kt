/*
 * Shows a fixed title row, a fixed info row and then one row per lead, with the lead rows offset
 * by two. Each lead row shows the lead's name, last message info, an optional profile image and a
 * selection icon taken from theme attributes. Tapping a lead row reports that lead's userId
 * through the optional callback. setLeads replaces the whole list and redraws every row.
 */
package com.fenlelia.trust.feedback.input.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.trust.common.ui.TrustProfileImageView
import com.fenlelia.trust.common.util.lazyFindView
import com.fenlelia.trust.common.util.resolveColor
import com.fenlelia.trust.common.util.resolveResourceId
import com.fenlelia.trust.feedback.input.config.FeedbackInputComponent
import feedback.input.model.UserLeadViewModel as Lead

internal class LeadAdapter(
    private val onLeadClick: ((userId: String) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Gives the userId, not the name, of the first checked lead, or null when no lead is checked.
     */
    val selectedName: String?
        get() = leads.find { it.isChecked }?.userId

    private var leads: List<Lead> = emptyList()

    fun setLeads(leads: List<Lead>) {
        this.leads = leads
        notifyDataSetChanged()
    }

    /**
     * The two extra rows are the title and info rows, so an empty lead list still yields a count
     * of 2.
     */
    override fun getItemCount(): Int = leads.size + 2

    /**
     * The view type equals the position for the first two rows; every later position, for example
     * 5, is type 2, a lead row.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> 0
        1 -> 1
        else -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_lead_title, parent, false)
            StaticViewHolder(view)
        }
        1 -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_lead_info, parent, false)
            StaticViewHolder(view)
        }
        2 -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_lead, parent, false)
            LeadViewHolder(view, onLeadClick)
        }
        else -> throw UnsupportedOperationException("Unknown viewType $viewType")
    }

    /**
     * Lead rows start at position 2, so position 2 binds leads[0]. The two static rows need no
     * binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LeadViewHolder) {
            holder.bindLead(leads[position - 2])
        }
    }

    class StaticViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class LeadViewHolder(
        view: View,
        private val onLeadClick: ((userId: String) -> Unit)?
    ) : RecyclerView.ViewHolder(view) {
        private val profileImage by view.lazyFindView<TrustProfileImageView>(R.id.feedback_input_lead_avatar)
        private val nameView by view.lazyFindView<TextView>(R.id.feedback_input_lead_name)
        private val detailView by view.lazyFindView<TextView>(R.id.feedback_input_lead_subtext)
        private val iconView by view.lazyFindView<ImageView>(R.id.feedback_input_lead_icon)

        fun bindLead(lead: Lead) {
            // FeedbackInputComponent.instance must be set before any lead row binds; otherwise
            // error() throws an IllegalStateException.
            val trustConfig = (FeedbackInputComponent.instance
                ?: error("TrustFeedbackInputObjectLocator not initialized")).trustConfig
            trustConfig.iconResId?.let { profileImage.setImageResId(it) }
            // The image is hidden only when there is no configured icon and the avatarUrl is null
            // or blank.
            profileImage.visibility = if (trustConfig.iconResId == null && lead.avatarUrl.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            val context = nameView.context
            // A checked row uses the themed selected icon if the attribute resolves; otherwise it
            // uses the bundled check drawable, tinted SRC_IN with the themed color when that
            // resolves. An unchecked row uses the themed unselected icon or shows no icon.
            if (lead.isChecked) {
                context.resolveResourceId(R.attr.feedbackInputLeadSelectedIcon)?.let {
                    iconView.setImageResource(it)
                } ?: run {
                    val checkDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_feedback_input_checked)
                    val tintColor = context.resolveColor(R.attr.feedbackInputLeadSelectedIconColor)
                    tintColor?.let { checkDrawable?.setColorFilter(it, android.graphics.PorterDuff.Mode.SRC_IN) }
                    iconView.setImageDrawable(checkDrawable)
                }
            } else {
                context.resolveResourceId(R.attr.feedbackInputLeadUnselectedIcon)?.let {
                    iconView.setImageResource(it)
                } ?: iconView.setImageDrawable(null)
            }
            nameView.text = lead.userName
            detailView.text = lead.lastMessageInfo
            // The listener is set again on every bind because holders are recycled, so each click
            // reports the lead that is bound now.
            itemView.setOnClickListener { onLeadClick?.invoke(lead.userId) }
        }
    }
}
