/*
 * Holds the display values a Compose UI renders: chosen and errored delivery destination, rate
 * strings, block visibility flags, voucher and address text, and billing text. Every property is a
 * val, so changes come from copy, and @Immutable lets Compose skip recomposition when an equal
 * instance arrives.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize

import androidx.compose.runtime.Immutable
import app.transactions.domain.DeliveryPointType
import it.subito.transactions.api.common.domain.ServicePoint

@Immutable
internal data class CyviRelState(
    val destinationType: DeliveryPointType? = null,
    val servicePoint: ServicePoint? = null,
    val erroredDestinationType: DeliveryPointType? = null,
    val erroredServicePoint: ServicePoint? = null,
    val servicePointRate: String = "",
    val userAddressRate: String = "",
    val originalServicePointRate: String? = null,
    val originalUserAddressRate: String? = null,
    val isBillingInfoBlockVisible: Boolean = false,
    val isShippingMethodsBlockVisible: Boolean = false,
    val isVoucherBlockVisible: Boolean = false,
    val isServicePointError: Boolean = false,
    val isDestinationTypeError: Boolean = false,
    val voucherCode: String? = null,
    val voucherError: String? = null,
    val address: String = "",
    val isValidAddress: Boolean = true,
    val isAddressInfoVisible: Boolean = false,
    val billingInfo: String = ""
) {
    companion object {
        /**
         * Shared all-defaults instance: nulls, empty strings, false flags, and isValidAddress
         * true.
         */
        val EMPTY = CyviRelState()
    }
}
