/*
 * Vertical listing of public feedback participants built on TrustFeedbackListingView, which gets a
 * spacing decoration, a linear layout manager and a click listener from it. Each bound participant
 * list gets a fresh adapter from createAdapter.
 */
package com.fenlelia.trust.feedback.output.publiclisting

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.SpacingItemDecoration
import com.fenlelia.trust.feedback.output.shared.ui.FeedbackAdapter
import com.fenlelia.trust.feedback.output.shared.ui.TrustFeedbackListingView
import feedback.Participant

internal class PublicFeedbackListingView  : TrustFeedbackListingView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun createItemDecoration(space: Int) = SpacingItemDecoration(space)

    override fun createLayoutManager(): RecyclerView.LayoutManager =
            LinearLayoutManager(context)

    override fun getClickListener(): FeedbackAdapter.FeedbackClickListener = listAdapterCallback

    override fun bindViewModel(vm: List<Participant>) {
        // Replacing the adapter on each bind rebuilds every row instead of diffing against the
        // previous list.
        recyclerView.adapter = createAdapter(vm)
    }

    /**
     * Built once per listing view with this view as its argument, and returned by
     * getClickListener.
     */
    private val listAdapterCallback = PublicFeedbackListingListener(this)
}
