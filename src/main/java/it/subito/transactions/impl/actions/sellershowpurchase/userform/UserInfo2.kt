/*
 * Models the address and identity data a user enters in a form, as a private-person variant or a
 * business variant, both sharing the four nullable address fields.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.userform

import it.subito.transactions.impl.actions.sellershowpurchase.datepicker.DateOfBirth

sealed interface UserInfo2 {
    val town: String?
    val province: String?
    val address: String?
    val postalCode: String?

    data class PrivateUserInfo(
        override val town: String? = null,
        override val province: String? = null,
        override val address: String? = null,
        override val postalCode: String? = null,
        val name: String? = null,
        val surname: String? = null,
        val dateOfBirth: DateOfBirth? = null,
    ) : UserInfo2

    /**
     * Unlike every other field, companyType defaults to an empty string instead of null, so it is
     * never null.
     */
    data class BusinessUserInfo(
        override val town: String? = null,
        override val province: String? = null,
        override val address: String? = null,
        override val postalCode: String? = null,
        val companyName: String? = null,
        val companyType: String = "",
    ) : UserInfo2
}
