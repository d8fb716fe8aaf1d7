/*
 * Assigns each integration action to the side of a transaction it concerns, seller or buyer. The
 * when is an expression with no else, so a newly added IntegrationAction constant will not compile
 * until it is placed in one of the two groups.
 */
package app.transactions.mapping

import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.impl.common.domain.UserType

internal fun IntegrationAction.toUserType() = when (this) {
    // Seller-side flows, plus the user-not-found error, resolve to SELLER.
    IntegrationAction.ONBOARDING_SELLER_V2,
    IntegrationAction.SELLER_OFFER,
    IntegrationAction.SELLER_SHOW_PURCHASE,
    IntegrationAction.SELLER_CONFIRM_AVAILABILITY,
    IntegrationAction.SELLER_CONFIRM_RETURN,
    IntegrationAction.SELLER_CONFIRM_SHIPMENT,
    IntegrationAction.SELLER_MANAGE_TRANSACTION,
    IntegrationAction.SELLER_MANAGE_SHIPMENT,
    IntegrationAction.SELLER_CANCEL_SHIPMENT,
    IntegrationAction.SELLER_PURCHASE_CANCEL,
    IntegrationAction.ERROR_USER_NOT_FOUND -> UserType.SELLER

    // Besides buyer flows, this group holds neutral actions such as CLOSE, settings, most errors
    // and UNKNOWN, so BUYER acts as the fallback side.
    IntegrationAction.PROTECTION_MODAL,
    IntegrationAction.PROTECTION_MODAL_V2,
    IntegrationAction.ONBOARDING_BUYER_V2,
    IntegrationAction.REQUEST_PURCHASE,
    IntegrationAction.BUYER_PURCHASE_CANCEL,
    IntegrationAction.BUYER_PAYMENT_FINALIZE,
    IntegrationAction.BUYER_PAYMENT_CANCEL,
    IntegrationAction.BUYER_SALE_REFUSE,
    IntegrationAction.BUYER_MANAGE_PAYMENT,
    IntegrationAction.BUYER_RETURN,
    IntegrationAction.CANCEL_DISPUTE,
    IntegrationAction.CLOSE,
    IntegrationAction.SETTINGS_PAYOUT_INFO,
    IntegrationAction.SETTINGS_HOME_ADDRESS,
    IntegrationAction.ERROR_ALREADY_IN_PROGRESS,
    IntegrationAction.ERROR_TRANSACTION_UNAVAILABLE,
    IntegrationAction.ERROR_AD_NOT_FOUND,
    IntegrationAction.MANAGE_MY_TRANSACTIONS,
    IntegrationAction.TRACK_SHIPMENT,
    IntegrationAction.SHOW_DETAIL,
    IntegrationAction.UNKNOWN -> UserType.BUYER
}
