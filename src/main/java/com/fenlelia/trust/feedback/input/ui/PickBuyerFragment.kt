/*
 * Shows a list of buyer leads for an item and lets the seller pick one, switching between loading,
 * empty, error and content states. The fragment is a passive view. onViewCreated builds the
 * presenter from the arguments and any saved buyer id, wires the list adapter and buttons to
 * presenter calls, and attaches itself last; onDestroyView detaches it. The presenter drives the
 * view through the PickBuyerView methods, and several of them pass outcomes on to the optional
 * Listener set by the host.
 */
package com.fenlelia.trust.feedback.input.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.trust.common.util.bindView
import com.fenlelia.trust.feedback.input.config.FeedbackInputComponent
import feedback.input.model.UserLeadViewModel
import feedback.input.model.PickBuyerParams

internal class PickBuyerFragment : ThemedFragment(R.layout.fragment_pick_buyer), PickBuyerView {
    /**
     * Held as a plain View and cast to RecyclerView when the list is set up in onViewCreated.
     */
    private val recyclerView: View by bindView(R.id.recyclerView)
    private val closeButton: View by bindView(R.id.closeButton)
    private val submitButton: View by bindView(R.id.submitButton)
    private val skipButton: View by bindView(R.id.skipButton)
    private val contentView: View by bindView(R.id.contentView)
    private val retryButton: View by bindView(R.id.retryButton)
    private val loadingView: View by bindView(R.id.loadingView)
    private val emptyView: View by bindView(R.id.emptyView)
    private val errorView: View by bindView(R.id.errorView)

    /**
     * Both are assigned in onViewCreated, so presenter calls and onSaveInstanceState, which reads
     * the adapter, need that to have run first.
     */
    private lateinit var presenter: PickBuyerPresenter
    private lateinit var adapter: LeadAdapter

    private var listener: Listener? = null

    override fun onDestroyView() {
        // Detached before the view is torn down, so the presenter stops calling into views that
        // are being destroyed.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun showEmptyState() {
        emptyView.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
    }

    override fun onDismissed() {
        listener?.onNotFound()
    }

    override fun showLeads(leads: List<UserLeadViewModel>) {
        adapter.setLeads(leads = leads)
    }

    override fun showContent() {
        contentView.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
    }

    override fun hideEmptyState() {
        emptyView.visibility = View.GONE
    }

    override fun showError() {
        // An error also reports a skip to the listener before the error view is shown.
        listener?.onSkip()
        errorView.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
    }

    override fun showLoading() {
        contentView.visibility = View.GONE
        loadingView.visibility = View.VISIBLE
    }

    override fun dismissDialog() {
        listener?.onBack()
    }

    override fun showDialog() {
        listener?.onNoBuyer()
    }

    override fun disableSubmit() {
        submitButton.isEnabled = false
    }

    override fun enableSubmit() {
        submitButton.isEnabled = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the adapter's current selection so onViewCreated can hand it back to the presenter
        // as buyerId after recreation.
        outState.putString(KEY_USER_ID, adapter.selectedName)

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The component must be set up before this view is created; otherwise this throws.
        val objectLocator = FeedbackInputComponent.instance
            ?: throw IllegalStateException("TrustFeedbackInputObjectLocator not initialized")

        // sellerId, itemId and segmentId are required arguments and fail a null assertion when
        // missing, while title and picture URL may be null.
        presenter = objectLocator.createViewModel(
            params = PickBuyerParams(
                sellerId = requireArguments().getString("sellerId")!!,
                itemId = requireArguments().getString("itemId")!!,
                itemTitle = requireArguments().getString("itemTitle"),
                itemPictureUrl = requireArguments().getString("itemPictureUrl"),
                segmentId = requireArguments().getString("segmentId")!!
            ),
            buyerId = savedInstanceState?.getString(KEY_USER_ID)
        )

        adapter = LeadAdapter(onLeadClick = presenter::selectBuyer)

        (recyclerView as RecyclerView).layoutManager = LinearLayoutManager(context)
        (recyclerView as RecyclerView).adapter = adapter

        submitButton.setOnClickListener { presenter.submitTrade() }
        closeButton.setOnClickListener { presenter.dismissLoading() }
        retryButton.setOnClickListener { presenter.retryTrade() }
        skipButton.setOnClickListener { presenter.trackCancel() }

        // Attached only after the adapter and buttons are wired, so the presenter can drive the
        // view at once.
        presenter.attachView(view = this)
    }

    internal fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Passes the chosen id, which may be null, on to the listener.
     */
    override fun notifyUserSelected(userId: String?) {
        listener?.onBuyerPicked(userId)
    }

    /**
     * The outcome of the pick: back, skip (no leads), a trade already there, the buyer not in the
     * list, or the buyer picked.
     */
    interface Listener {
        fun onBack()
        fun onSkip()
        fun onNotFound()
        fun onNoBuyer()
        fun onBuyerPicked(buyerId: String?)
    }

    private companion object {
        private const val KEY_USER_ID = "userId"
    }
}
