package it.subito.transactions.impl.actions.sellermanagetransaction

import it.subito.transactions.api.common.domain.UserAddress

/** The secure-pay shipment management page as its presenter drives it. */
internal interface SellerShipmentManagementLightView {

    fun showLoading()

    fun showShipmentDetails(address: UserAddress?, price: String, shippingLimit: String?)

    fun showContent()
}
