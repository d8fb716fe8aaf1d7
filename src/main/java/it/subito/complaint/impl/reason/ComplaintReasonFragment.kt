/*
 * Shows the list of complaint reasons and passes the user's choice to ReasonPresenter. The
 * presenter fills the list through showReasons after onViewCreated, and each tap comes back from
 * the adapter through onReasonSelected.
 */
package it.subito.complaint.impl.reason

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import it.subito.common.ui.viewBinding
import it.subito.complaint.impl.ComplaintFragment
import it.subito.complaint.impl.ComplaintReason
import it.subito.complaint.impl.R
import it.subito.complaint.impl.databinding.FragmentComplaintReasonBinding
import it.subito.complaint.impl.reason.widget.ReasonItemDecoration
import reason.ComplaintReasonView
import reason.ReasonPresenter

class ComplaintReasonFragment : ComplaintFragment<ReasonPresenter>(), ComplaintReasonView,
    ReasonAdapter.ReasonSelectionListener {

    @LayoutRes
    override fun getLayoutResId() = R.layout.fragment_complaint_reason

    private val binding by viewBinding(FragmentComplaintReasonBinding::bind)

    /**
     * The adapter belongs to the fragment, not the view, so the same instance serves each
     * recreated list.
     */
    private val adapter: ReasonAdapter by lazy(::ReasonAdapter)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.setSelectionListener(this)
        binding.complaintReasonList.adapter = adapter

        // Resources come from the activity to size and colour the divider drawn between rows.
        val context = activity ?: throw NullPointerException("The activity shouldn't be null.")
        val dimen = context.resources.getDimensionPixelSize(R.dimen.complaint_reason_divider_height)
        val color = ColorDrawable(ContextCompat.getColor(context, R.color.priceDrop_white))
        binding.complaintReasonList.addItemDecoration(ReasonItemDecoration(color, dimen))

        presenter.onViewCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is emptied here; the next onViewCreated asks the
        // presenter for the reasons again.
        adapter.clear()
    }

    override fun onReasonSelected(reason: ComplaintReason) {
        presenter.onReasonSelected(reason)
    }

    override fun showReasons(reasons: List<ComplaintReason>) {
        adapter.setReasons(reasons)
    }
}
