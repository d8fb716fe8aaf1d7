/*
 * Parcelable list of user addresses, passed as one value between components.
 */
package it.subito.transactions.impl.shipment.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShippingAddresses(val addresses: List<UserAddress>) : Parcelable
