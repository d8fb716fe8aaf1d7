/*
 * Holds the private billing form state: a mutable map from private field keys to entered text, all
 * empty by default, and an enableInvoice flag that starts false.
 */
package it.subito.settings.billinginfo.impl

import kotlinx.parcelize.Parcelize

@Parcelize
data class PrivateUIBillingInfo(
    override val fields: MutableMap<String, String> = mutableMapOf(
        "private/address" to "",
        "private/fax" to "",
        "private/name" to "",
        "private/phone" to "",
        "private/postcode" to "",
        "private/province" to "",
        "private/surname" to "",
        "private/taxcode" to "",
        "private/town" to "",
    ),
    var enableInvoice: Boolean = false
) : UIBillingInfo()
