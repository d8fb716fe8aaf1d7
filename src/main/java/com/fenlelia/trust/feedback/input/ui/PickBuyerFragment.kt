package com.fenlelia.trust.feedback.input.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.trust.common.util.bindView
import com.fenlelia.trust.feedback.input.config.FeedbackInputComponent
import it.subito.trust.impl.pab.PickABuyerDialogFragmentImpl
import model.Lead
import feedback.input.model.PickBuyerParams

/**
 * Shows leads to pick a buyer from. The presenter drives the state and the listener receives the
 * outcome.
 */
internal class PickBuyerFragment : ThemedFragment(R.layout.fragment_pick_buyer), PickBuyerView {
    private val recyclerView: View by bindView(R.id.recyclerView)
    private val closeButton: View by bindView(R.id.closeButton)
    private val submitButton: View by bindView(R.id.submitButton)
    private val skipButton: View by bindView(R.id.skipButton)
    private val contentView: View by bindView(R.id.contentView)
    private val retryButton: View by bindView(R.id.retryButton)
    private val loadingView: View by bindView(R.id.loadingView)
    private val emptyView: View by bindView(R.id.emptyView)
    private val errorView: View by bindView(R.id.errorView)

    private lateinit var presenter: PickBuyerPresenter
    private lateinit var adapter: LeadAdapter

    /**
     * Null until setListener is called, and every listener call is skipped while it is null.
     */
    private var listener: PickABuyerDialogFragmentImpl.PickBuyerListener? = null

    /**
     * Detaches before the view is torn down so the presenter stops calling into it.
     */
    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    fun showEmptyState() {
        emptyView.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
    }

    fun onDismissed() {
        listener?.onDismissed()
    }

    fun showLeads(leads: List<Lead>) {
        adapter.setLeads(leads = leads)
    }

    fun showContent() {
        contentView.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
    }

    fun hideEmptyState() {
        emptyView.visibility = View.GONE
    }

    /**
     * The listener is told of the error before the error view replaces the loading view.
     */
    fun showError() {
        listener?.onError()
        errorView.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
    }

    fun showLoading() {
        contentView.visibility = View.GONE
        loadingView.visibility = View.VISIBLE
    }

    fun dismissDialog() {
        listener?.dismissDialog()
    }

    fun showDialog() {
        listener?.showDialog()
    }

    fun disableSubmit() {
        submitButton.isEnabled = false
    }

    fun enableSubmit() {
        submitButton.isEnabled = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under KEY_USER_ID and passed back as preSelectedUserId on recreation, so the
        // selection survives a configuration change.
        outState.putString(KEY_USER_ID, adapter.selectedName)

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails fast when the component has not been set up.
        val objectLocator = FeedbackInputComponent.instance
            ?: throw IllegalStateException("TrustFeedbackInputObjectLocator not initialized")

        // sellerId, itemId and segmentId must be in the arguments or this throws, while title and
        // picture may be absent. The picture is read from the "itemPictureUrl" key.
        presenter = objectLocator.createViewModel(
            params = PickBuyerParams(
                sellerId = requireArguments().getString("sellerId")!!,
                itemId = requireArguments().getString("itemId")!!,
                itemTitle = requireArguments().getString("itemTitle"),
                itemPicture = requireArguments().getString("itemPictureUrl"),
                segmentId = requireArguments().getString("segmentId")!!
            ),
            preSelectedUserId = savedInstanceState?.getString(KEY_USER_ID)
        )

        adapter = LeadAdapter(selectPerson = presenter::onUserSelected)

        (recyclerView as RecyclerView).layoutManager = LinearLayoutManager(context)
        (recyclerView as RecyclerView).adapter = adapter

        submitButton.setOnClickListener { presenter.dismissLoading() }
        closeButton.setOnClickListener { presenter.retryTrade() }
        retryButton.setOnClickListener { presenter.trackCancel() }
        skipButton.setOnClickListener { presenter.submitTrade() }

        // Attached last, after the adapter and click handlers exist, so the presenter's first
        // callbacks find a ready view.
        presenter.attachView(view = this)
    }

    internal fun setListener(listener: PickABuyerDialogFragmentImpl.PickBuyerListener?) {
        this.listener = listener
    }

    fun notifyUserSelected(userId: String) {
        listener?.onUserSelected(userId)
    }

    private companion object {
        private const val KEY_USER_ID = "userId"
    }
}
