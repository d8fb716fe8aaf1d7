/*
 * Loads the cart page for the presenter by fetching billing info and available paid options in
 * parallel on the IO context. It builds the state from both results, updates the view, and tracks
 * an entry-point event and a page-view event. On any failure other than cancellation, it tracks a
 * technical event if that toggle is on. It then either starts login or shows a generic error.
 */
package it.subito.promote.impl.cart

import app.billing.BillingInfoStatus
import it.subito.arrow.utils.getOrThrow
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.UnhandledPromoteEntryPointException
import it.subito.promote.api.domain.PromoteException
import it.subito.promote.impl.domain.PromoteContractImpl
import it.subito.settings.billinginfo.api.BillingInfoError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import promotetracking.PromoteTechEvent
import app.tracking.event.FirebaseEvent

internal suspend fun CartPresenter.loadPage() {
    // supervisorScope stops a failing async from cancelling its sibling and the caller; the
    // failure is thrown at await and caught below.
    supervisorScope {
        try {
            val getBillingInfo = async(contextProvider.io) {
                billingInfoInteractor.loadBillingInfo(BillingInfoStatus.VALID_BILLING_INFO)
            }
            val getFirstToken = async(contextProvider.io) {
                (promoteInteractor as PromoteContractImpl).getAvailableTalviTec()
            }
            // getOrThrow turns an error result into an exception, so if either load fails, control
            // jumps to the catch block.
            val billingInfo = getBillingInfo.await().getOrThrow()
            val token = getFirstToken.await().getOrThrow()

            // totalCart is computed from fees and paid options with no discount applied.
            state = State(
                billingInfo = billingInfo,
                token = token,
                recaptchaToken = false,
                totalCart = getTotalCartUseCase.transform(
                    GetTotalCartUseCase.GetTotalCartInput(fees, talviTec, null)
                ),
                null
            )

            renderBillingInfo(state!!.billingInfo)
            hideLoading()
            view.notifyButtonPurchase(true)
            view.showLoading(false)
            view.setDisclaimerTextWithVoucher(promoteVoucherToggle.evaluate())

            tracker.track(
                when (entryPoint) {
                    PromoteEntryPoint.MANAGE_ADS, PromoteEntryPoint.AD_PROLONG ->
                        CartEntryPointEvent.SyvoNexEntryEvent

                    PromoteEntryPoint.HOMEPAGE -> CartEntryPointEvent.HomeEntryEvent
                    PromoteEntryPoint.AD_INSERT -> CartEntryPointEvent.SolraNorEntryEvent
                    PromoteEntryPoint.EDIT_AD -> CartEntryPointEvent.AdEditEntryEvent
                    else -> throw UnhandledPromoteEntryPointException(entryPoint)
                }
            )
            tracker.track(FirebaseEvent("cart_page_view"))
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of showing an error.
            if (throwable is CancellationException) throw throwable
            if (techEventsEnabledToggle.evaluate()) {
                tracker.track(PromoteTechEvent)
            }
            if (throwable is PromoteException.UserNotLoggedIn ||
                throwable == BillingInfoError.UserNotLoggedIn) {
                val activity = view as CartActivity
                // 1903 is the request code of the login result
                activity.startActivityForResult(
                    activity.loginRouter.createIntent(null, true),
                    1903
                )
            } else {
                view.showLoading(false)
                view.showCartUnknownError(true)
            }
        }
    }
}
