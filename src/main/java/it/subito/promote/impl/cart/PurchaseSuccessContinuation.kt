package it.subito.promote.impl.cart

import it.subito.cmp.impl.CmpConsentStatusProviderImpl
import app.tracking.event.FirebaseEvent

/**
 * Tracks the purchase success event only when the consent provider reports the given vendor
 * consent as true; otherwise it does nothing.
 */
internal suspend fun CartPresenter.onPurchaseSuccess() {
    when ((cmpConsentStatusProvider as CmpConsentStatusProviderImpl).checkVendorConsent("c:googleana-4TXnJigR")) {
        true -> tracker.track(FirebaseEvent("cart_purchase_success"))
        else -> {}
    }
}
