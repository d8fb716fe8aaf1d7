/*
 * Holds the cart state that can be serialized: billing data, payment token, 3DS flag, total and an
 * optional voucher.
 */
package it.subito.promote.impl.cart

import app.billing.BillingInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the encoded type name CartContract.State, whatever this class is
 * called.
 */
@Serializable
@SerialName("it.subito.promote.impl.cart.CartContract.State")
data class State(
    val billingInfo: BillingInfo,
    val braintreeToken: String,
    val force3DS: Boolean,
    val totalAmount: Int,
    val voucher: String? = null
)
