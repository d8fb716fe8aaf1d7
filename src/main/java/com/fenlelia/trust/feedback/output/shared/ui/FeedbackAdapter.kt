/*
 * Binds a list of feedback participant view models into a RecyclerView, one
 * FeedbackParticipantView per row. Rows are built with the optional theme and the config applied.
 * Each bind wires the row's tap callbacks to the one FeedbackClickListener before handing over the
 * row's view model, so every interaction from any row reaches that single listener.
 */
package com.fenlelia.trust.feedback.output.shared.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.trust.common.core.config.TrustConfig
import feedback2.FeedbackParticipantViewModel

internal class FeedbackAdapter(
    private val config: TrustConfig,
    private val theme: FeedbackParticipantView.ViewTheme?,
    private var items: List<FeedbackParticipantViewModel>?,
    private val clickListener: FeedbackClickListener
) : RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHolder>() {

    class FeedbackViewHolder(val view: FeedbackParticipantView) : RecyclerView.ViewHolder(view)

    interface FeedbackClickListener {
        fun replyClicked(position: Int, id: String)
        fun feedbackReplyClicked(id: String)
        fun feedbackClicked(id: String)
        fun reportFeedbackClicked(position: Int, id: String)
        fun reportFeedbackReplyClicked(position: Int, id: String)
        fun badgeClicked(id: String)
    }

    /**
     * A null item list counts as empty, so the list shows no rows.
     */
    override fun getItemCount() = items?.size ?: 0

    /**
     * Listeners are set again on every bind because holders are recycled across positions; when
     * the list is null nothing is bound.
     */
    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        items?.get(position)?.let { itemViewModel ->
            with(holder.view) {
                // Name taps go to feedbackClicked and profile taps go to feedbackReplyClicked; the
                // button and report listeners also receive the row position.
                setNameClickListener(clickListener::feedbackClicked)
                setProfileClickListener(clickListener::feedbackReplyClicked)
                setButtonActionListener(clickListener::replyClicked)
                setButtonSecondaryListener(clickListener::reportFeedbackClicked)
                setReportClickListener(clickListener::reportFeedbackReplyClicked)
                setBadgeClickListener(clickListener::badgeClicked)
                setViewModel(itemViewModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        // viewType is ignored, so every row is the same view type; the theme is set only when one
        // was given.
        val feedbackView = FeedbackParticipantView(parent.context)
        theme?.let { feedbackView.setTheme(it) }
        feedbackView.applyConfig(config)

        feedbackView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return FeedbackViewHolder(feedbackView)
    }
}
