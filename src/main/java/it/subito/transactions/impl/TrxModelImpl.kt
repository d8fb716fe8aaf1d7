/*
 * Routes a transaction flow to its first screen using the integration state it delegates to, and
 * ties the hyperwalletProxy's lifetime to the model: routeToIntegrationAction starts the proxy and
 * then calls one router method, and onDestroy stops it. The action, checkout kind, visibility flag
 * and button label are all read through the IntegrationState delegation. View state comes from an
 * MviModelImpl that starts at TrxViewState.INITIAL.
 */
package it.subito.transactions.impl

import androidx.lifecycle.ViewModel
import app.transactions.model.CheckoutFlow
import app.integration.IntegrationState
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.impl.hyperwallet.HyperwalletProxy
import app.transactions.mapping.toTagName
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import navigation.TransactionsRouter
import transactions.toggles.AllowedNativeVersionToggle
import transactions.toggles.TransactionsBlacklistedActionsToggle
import app.transactions.TrxViewModel
import app.transactions.TrxViewState

/**
 * Delegating IntegrationState to integrationScope puts its members, such as integrationAction and
 * kind, directly on this model, so routing reads them without keeping a field of its own.
 */
internal class TrxModelImpl(
    private val allowedNativeVersion: AllowedNativeVersionToggle,
    private val blacklistedActions: TransactionsBlacklistedActionsToggle,
    private val hyperwalletProxy: HyperwalletProxy,
    integrationScope: IntegrationState,
    private val router: TransactionsRouter
) : ViewModel(),
    TrxViewModel,
    MviViewModel<TrxViewState, Any, TrxViewIntent> by MviModelImpl(TrxViewState.INITIAL, false),
    IntegrationState by integrationScope
{

    // Pairs with the start call at the top of routeToIntegrationAction.
    override fun onDestroy() {
        hyperwalletProxy.stop()
    }

    override fun routeToIntegrationAction() {
        // The proxy is started before any branch, so it is running whichever screen, fallback or
        // close the action leads to.
        hyperwalletProxy.start()
        // These five actions are routed before either toggle is read, so they open even when the
        // kind's tag is not allowed natively or the action is blacklisted.
        when (integrationAction) {
            IntegrationAction.PROTECTION_MODAL -> router.showProtectionModal()
            IntegrationAction.PROTECTION_MODAL_V2 -> router.showProtectionModalV2()
            IntegrationAction.SETTINGS_PAYOUT_INFO -> router.openSettingsPayoutInfo()
            IntegrationAction.SETTINGS_HOME_ADDRESS -> router.openSettingsHomeAddress()
            IntegrationAction.MANAGE_MY_TRANSACTIONS -> router.openManageMyTransactions()
            else -> {
                when {
                    // The checks run in order: the native-version toggle first, then the
                    // blacklist, then the action itself. For example, REQUEST_PURCHASE under a
                    // kind whose tag is missing from the allowed list goes to the fallback, not to
                    // openRequestPurchase.
                    kind.toTagName() !in allowedNativeVersion.evaluate() -> router.routeToFallback()
                    // Blacklist entries are matched against the enum constant's name, for example
                    // the string REQUEST_PURCHASE.
                    integrationAction.name in blacklistedActions.evaluate() -> router.routeToFallback()
                    // The state's isVisible flag is passed on only to the buyer onboarding,
                    // request purchase and payment finalize screens.
                    integrationAction == IntegrationAction.ONBOARDING_BUYER_V2 -> router.openBuyerOnboardingV2(isVisible)
                    integrationAction == IntegrationAction.ONBOARDING_SELLER_V2 -> router.openSellerOnboardingV2()
                    integrationAction == IntegrationAction.REQUEST_PURCHASE ->
                        router.openRequestPurchase(isVisible)
                    integrationAction == IntegrationAction.BUYER_PURCHASE_CANCEL -> router.openBuyerPurchaseCancel()
                    integrationAction == IntegrationAction.BUYER_PAYMENT_FINALIZE ->
                        router.openCyviRelFinalize(isVisible)
                    integrationAction == IntegrationAction.BUYER_PAYMENT_CANCEL -> router.openCyviRelCancel()
                    integrationAction == IntegrationAction.BUYER_SALE_REFUSE -> router.openBuyerSaleRefuse()
                    integrationAction == IntegrationAction.CLOSE -> router.close()
                    integrationAction == IntegrationAction.SELLER_OFFER -> router.openSellerOffer()
                    integrationAction == IntegrationAction.SELLER_PURCHASE_CANCEL -> router.openSelmeRexCancel()
                    integrationAction == IntegrationAction.SELLER_SHOW_PURCHASE -> router.openSellerShowPurchase()
                    integrationAction == IntegrationAction.SELLER_CONFIRM_AVAILABILITY ->
                        router.openSellerConfirmAvailability()
                    // Both actions share the same manage branch, where the checkout kind,
                    // FULL_SHIPPING or SECURE_PAY, picks the screen.
                    integrationAction in listOf(
                        IntegrationAction.SELLER_MANAGE_TRANSACTION,
                        IntegrationAction.SELLER_MANAGE_SHIPMENT
                    ) -> {
                        when {
                            kind == CheckoutFlow.FULL_SHIPPING -> router.openSellerManageFullShipping()
                            kind == CheckoutFlow.SECURE_PAY -> router.openSellerManageSecurePay()
                        }
                    }
                    integrationAction == IntegrationAction.SELLER_CANCEL_SHIPMENT ->
                        router.openSellerCancelShipment()
                    // All four error actions lead to the same error screen.
                    integrationAction in listOf(
                        IntegrationAction.ERROR_ALREADY_IN_PROGRESS,
                        IntegrationAction.ERROR_TRANSACTION_UNAVAILABLE,
                        IntegrationAction.ERROR_AD_NOT_FOUND,
                        IntegrationAction.ERROR_USER_NOT_FOUND
                    ) -> router.showError()
                    integrationAction == IntegrationAction.TRACK_SHIPMENT -> router.openTrackShipment()
                    // This is the only route that takes the button label from the integration
                    // state.
                    integrationAction == IntegrationAction.SHOW_DETAIL ->
                        router.openDetail(buttonLabel)
                    integrationAction == IntegrationAction.SELLER_CONFIRM_SHIPMENT ->
                        router.openSellerConfirmShipment()
                    integrationAction == IntegrationAction.SELLER_CONFIRM_RETURN ->
                        router.openSellerConfirmReturn()
                    integrationAction == IntegrationAction.CANCEL_DISPUTE -> router.openCancelDispute()
                    integrationAction == IntegrationAction.BUYER_RETURN -> router.openBuyerReturn()
                    // An action that passes both toggles but matches none of the branches, this
                    // one included, falls through to the fallback route.
                    integrationAction == IntegrationAction.BUYER_MANAGE_PAYMENT -> router.openBuyerManagePayment()
                    else -> router.routeToFallback()
                }
            }
        }

    }

}
