/*
 * Holds a parcelable postal address with contact details, where address2, phone and valid may be
 * null.
 */
package it.subito.transactions.api.common.domain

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
    /**
     * Builds an empty address: every required text field is blank, the optional fields are null,
     * and state is preset to IT.
     */
    constructor() : this(
        id = "",
        name = "",
        surname = "",
        address = "",
        number = "",
        address2 = null,
        postcode = "",
        town = "",
        province = "",
        state = "IT",
        phone = null,
        valid = null
    )
}
