/*
 * Parcelable record of one postal address; the no-argument constructor builds an empty address
 * with state "IT" and null optional fields.
 */
package it.subito.transactions.impl.shipment.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserAddress(
    val id: String,
    val name: String,
    val surname: String,
    val address: String,
    val number: String,
    val address2: String?,
    val postcode: String,
    val town: String,
    val province: String,
    val state: String,
    val phone: String?,
    val valid: Boolean?
) : Parcelable {
    // Empty address, with Italy as the default state
    constructor() : this("", "", "", "", "", null, "", "", "", "IT", null, null)
}
