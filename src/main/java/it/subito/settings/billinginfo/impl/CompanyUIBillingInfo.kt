/*
 * Holds the company billing form state: a mutable map from field key to entered text, prefilled
 * with an empty string for every company field, plus the selected electronic invoice identifier,
 * PEC or SDI, which defaults to PEC.
 */
package it.subito.settings.billinginfo.impl

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompanyUIBillingInfo(
    override val fields: MutableMap<String, String> = mutableMapOf(
        "company/address" to "",
        "company/company_name" to "",
        "company/company_ref" to "",
        "company/fax" to "",
        "company/phone" to "",
        "company/postcode" to "",
        "company/province" to "",
        "company/taxcode" to "",
        "company/town" to "",
        "company/vat" to "",
        "company/sdi" to "",
        "company/pec" to "",
    ),
    var electronicInvoiceIdentifierType: ElectronicInvoiceIdentifierType =
        ElectronicInvoiceIdentifierType.PEC
) : UIBillingInfo() {

    /**
     * The identifier type is itself parcelable, so it can be parcelized along with the parent.
     */
    @Parcelize
    sealed class ElectronicInvoiceIdentifierType : Parcelable {
        object PEC : ElectronicInvoiceIdentifierType()
        object SDI : ElectronicInvoiceIdentifierType()
    }
}
