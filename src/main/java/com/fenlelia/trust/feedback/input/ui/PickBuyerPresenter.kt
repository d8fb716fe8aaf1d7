/*
 * Drives a screen where a seller picks which lead bought an item, then starts a trade with that
 * buyer. attachView shows loading and asks authCallback for the auth state. loadTradeStatus
 * dismisses the view when a trade already exists and otherwise loads leads, which are rendered
 * with the current buyerId checked. submitTrade and retryTrade go back through authCallback to
 * create the trade or reload leads. Each in-flight request id is held in a field, cleared when its
 * callback runs, and cancelled by detachView; view updates are null-safe, so callbacks that arrive
 * after detach skip the view.
 */
package com.fenlelia.trust.feedback.input.ui

import android.widget.Toast
import androidx.annotation.VisibleForTesting
import com.fenlelia.trust.common.core.config.ConfigBase
import com.fenlelia.trust.common.core.config.ConfigObserver
import com.fenlelia.trust.common.core.config.DefaultConfig
import com.fenlelia.trust.common.core.config.TrustAuthenticatedUser
import com.fenlelia.trust.common.core.http.HttpException
import com.fenlelia.trust.common.core.http.isAuthError
import com.fenlelia.trust.feedback.input.R
import com.fenlelia.trust.feedback.input.api.FeedbackApiFacade
import com.fenlelia.trust.feedback.input.api.UserLeadsRepository
import app.keyed.PickBuyerConfirmClickEvent
import app.keyed.PickBuyerErrorEvent
import app.keyed.PickBuyerUserIsNotInListClickEvent
import app.keyed.PickBuyerViewEvent
import feedback.input.model.PickBuyerParams
import feedback.input.model.UserLeadViewModel
import tracking.TrackerCollection

/**
 * buyerId is mutable and may start null or preselected; selectBuyer replaces it.
 */
internal class PickBuyerPresenter(
    private var authCallback: ConfigObserver,
    private val params: PickBuyerParams,
    private var buyerId: String?,
    private val userLeadsRepository: UserLeadsRepository,
    private val feedbackRepository: FeedbackApiFacade,
    private val trackingManager: TrackerCollection
) : BuyerPickContract {

    /**
     * Null while detached; set by attachView and cleared by detachView.
     */
    private var pickBuyerView: PickBuyerView? = null

    /**
     * Handles returned by the repositories, non-null only while a request is pending, so
     * detachView cancels just those.
     */
    private var tradesRequest: String? = null
    private var leadsRequest: String? = null
    private var createTradeRequest: String? = null
    /**
     * Latest loaded leads, empty until the first success; refreshLeadSelection mutates their
     * isChecked flags in place.
     */
    private var leads: List<UserLeadViewModel> = listOf()

    /**
     * A DefaultConfig fails at once through handleLeadsError with no retry; an authenticated user
     * requests leads for the seller and item, passing retryIfTokenExpired on to the error path.
     */
    private fun loadLeads(authStatus: ConfigBase, retryIfTokenExpired: Boolean) {
        when (authStatus) {
            is DefaultConfig -> handleLeadsError(
                IllegalStateException("Only authenticated users are allowed to load leads"),
                retryIfTokenExpired = false
            )
            is TrustAuthenticatedUser -> {
                leadsRequest = userLeadsRepository.getLeads(
                    authToken = authStatus.authToken,
                    sellerId = params.sellerId,
                    itemId = params.itemId,
                    failure = {
                        leadsRequest = null
                        handleLeadsError(it, retryIfTokenExpired)
                    },
                    {
                        leadsRequest = null
                        leads = it

                        pickBuyerView?.showContent()

                        // Submit starts enabled only if a buyer was already chosen, either passed
                        // in or picked before this load.
                        if (buyerId == null) pickBuyerView?.disableSubmit()
                        else pickBuyerView?.enableSubmit()
                        refreshLeadSelection()

                        trackingManager.track(PickBuyerViewEvent(
                            params,
                            leadsIds = ArrayList(leads.map { lead -> lead.userId })
                        ))
                    }
                )
            }
        }
    }

    /**
     * Checks only the lead whose userId equals buyerId: with leads u1, u2 and buyerId u2, only u2
     * is checked; a null buyerId checks none. An empty list shows the error view instead.
     */
    private fun refreshLeadSelection() {
        if (leads.isNotEmpty()) {
            leads.forEach { lead ->
                lead.isChecked = lead.userId == buyerId
            }
            pickBuyerView?.showLeads(leads)
        } else {
            pickBuyerView?.showError()
        }
    }

    @VisibleForTesting
    fun loadTradeStatus(authStatus: ConfigBase, retryIfTokenExpired: Boolean) {
        when (authStatus) {
            is DefaultConfig -> loadLeads(authStatus, retryIfTokenExpired = true)
            is TrustAuthenticatedUser -> {
                tradesRequest = feedbackRepository.getLeads(
                    authToken = authStatus.authToken,
                    sellerId = params.sellerId,
                    itemId = params.itemId,
                    failure = {
                        tradesRequest = null
                        handleTradesLoadError(it, retryIfTokenExpired)
                    },
                    {
                        tradesRequest = null
                        if (it.tradeExists == true) pickBuyerView?.onDismissed()
                        else loadLeads(authStatus, retryIfTokenExpired = true)
                    }
                )
            }
        }
    }

    @VisibleForTesting
    fun handleTradesLoadError(e: Throwable, retryIfTokenExpired: Boolean) {
        // Retries at most once: an auth HttpException with the flag set re-requests auth, passing
        // true as the third argument, and retries with the flag false so a second auth error falls
        // to the else branch. Any other failure falls back to loading leads.
        if (retryIfTokenExpired && e is HttpException && e.isAuthError()) {
            authCallback.notifyChanged(
                { loadTradeStatus(it, retryIfTokenExpired = false) },
                { handleTradesLoadError(it, retryIfTokenExpired = false) },
                true
            )
        } else {
            authCallback.notifyChanged(
                { loadLeads(it, retryIfTokenExpired = true) },
                { handleLeadsError(it, retryIfTokenExpired = false) },
                false
            )
        }
    }

    @VisibleForTesting
    fun createTrade(authStatus: ConfigBase) {
        when (authStatus) {
            is DefaultConfig -> handleTradeError(
                IllegalStateException("Only authenticated users are allowed to create trades"),
                retryIfTokenExpired = false
            )
            is TrustAuthenticatedUser -> {

                // The local shadows the field as non-null; when it is null, the error is reported
                // and the method returns before any request or tracking.
                val buyerId = buyerId ?: kotlin.run {
                    handleTradeError(
                        IllegalStateException("Buyer id shouldn't be null"),
                        retryIfTokenExpired = false
                    )

                    return
                }

                // Arguments are positional. Both handlers receive this presenter, and the retry
                // handler is given true.
                createTradeRequest = feedbackRepository.requestTradeExists(
                    authStatus.authToken,
                    params.sellerId,
                    buyerId,
                    params.itemId,
                    params.segmentId,
                    params.itemTitle,
                    params.itemPictureUrl,
                    RetryErrorHandler(this, true),
                    PickBuyerResponseHandler(this)
                )

                // The confirm click is tracked as soon as the request is sent, not when it
                // succeeds.
                trackingManager.track(PickBuyerConfirmClickEvent(params, buyerId))
            }
        }
    }

    fun handleTradeError(e: Throwable, retryIfTokenExpired: Boolean) {
        if (retryIfTokenExpired && e is HttpException && e.isAuthError()) {
            authCallback.notifyChanged(
                { loadLeads(it, retryIfTokenExpired = false) },
                { handleTradeError(it, retryIfTokenExpired = false) },
                true
            )
        } else {
            // The final failure restores the content and shows a short toast; the toast is skipped
            // while detached.
            pickBuyerView?.showContent()
            pickBuyerView?.let {
                Toast.makeText(
                    it.getContext(),
                    R.string.pick_buyer_create_trade_error,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    fun handleLeadsError(e: Throwable, retryIfTokenExpired: Boolean) {
        if (retryIfTokenExpired && e is HttpException && e.isAuthError()) {
            authCallback.notifyChanged(
                { loadLeads(it, retryIfTokenExpired = false) },
                { handleLeadsError(it, retryIfTokenExpired = false) },
                true
            )
        } else {
            // The final failure is tracked with its exception before the empty state is shown.
            trackingManager.track(PickBuyerErrorEvent(params, e))
            pickBuyerView?.showContent()
            pickBuyerView?.showEmptyState()
        }
    }

    /**
     * Does not check that the id is among the loaded leads.
     */
    override fun selectBuyer(externalUserId: String) {
        buyerId = externalUserId
        refreshLeadSelection()
        pickBuyerView?.enableSubmit()
    }

    fun attachView(view: PickBuyerView) {
        pickBuyerView = view
        pickBuyerView?.showLoading()
        authCallback.notifyChanged(
            ConfigResultHandler(this),
            ErrorHandler(this),
            false
        )
    }

    /**
     * Each pending request is cancelled in the repository that issued it; the trade-status and
     * create-trade requests both belong to feedbackRepository.
     */
    fun detachView() {
        tradesRequest?.let { feedbackRepository.cancel(it) }
        leadsRequest?.let { userLeadsRepository.cancel(it) }
        createTradeRequest?.let { feedbackRepository.cancel(it) }
        pickBuyerView = null
    }

    fun view(): PickBuyerView? = pickBuyerView

    /**
     * After this, detachView no longer cancels the create-trade request.
     */
    fun clearCreateTradeRequest() {
        createTradeRequest = null
    }

    fun dismissLoading() {
        pickBuyerView?.dismissDialog()
    }

    fun submitTrade() {

        pickBuyerView?.showLoading()

        // The error path passes false, so an error here is not retried with new auth.
        authCallback.notifyChanged(
            { authStatus -> createTrade(authStatus) },
            { throwable -> handleTradeError(throwable, false) },
            false
        )

    }

    fun retryTrade() {
        pickBuyerView?.hideEmptyState()
        pickBuyerView?.showLoading()
        // Reloads only the leads and skips the trade-status check; the lead load may still retry
        // once on an auth error.
        authCallback.notifyChanged(
            { authStatus -> loadLeads(authStatus, true) },
            { throwable -> handleLeadsError(throwable, false) },
            false
        )
    }

    fun trackCancel() {
        pickBuyerView?.showDialog()
        trackingManager.track(PickBuyerUserIsNotInListClickEvent(params))
    }

}
