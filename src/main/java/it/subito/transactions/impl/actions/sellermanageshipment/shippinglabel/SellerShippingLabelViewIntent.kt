/*
 * Closed set of user actions on the shipping-label screen; SellerShippingLabelModelImpl maps each
 * one to a single side effect.
 */
package it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel

import app.mvi.ViewIntent

sealed class SellerShippingLabelViewIntent : ViewIntent {
    object OnToolbarButtonClick : SellerShippingLabelViewIntent()
    object OnSystemBackIntent : SellerShippingLabelViewIntent()
    object OnLinkClick : SellerShippingLabelViewIntent()
    object OnProceedButtonClick : SellerShippingLabelViewIntent()
}
