/*
 * Converts billing details in both directions between the form model and the BillingInfo domain
 * model. The form keeps its values in a string map keyed by "private/..." or "company/..." paths.
 * toBillingInfoModel reads that map through a helper that turns blank entries into null, and
 * toUIBillingInfo writes each null back as an empty string, so a field left empty comes back as
 * null after a round trip. The private or company form variant decides whether privateInfo or
 * companyInfo is filled, and the other is set to null.
 */
package it.subito.settings.billinginfo.impl

import app.billing.BillingInfo
import app.billing.CompanyInfo
import app.billing.PrivateInfo

/**
 * Builds the domain object from the form. isValid is set to false in both branches, so validity is
 * never taken from the form.
 */
internal fun UIBillingInfo.toBillingInfoModel(): BillingInfo {
    // Reads a form field, treating blank input as missing
    val fieldValue: (String) -> String? = { key -> fields[key]?.takeIf { it.isNotBlank() } }
    // The concrete form subtype picks the branch: a private form gives isCompany false with only
    // privateInfo, and a company form gives isCompany true with only companyInfo.
    return when (this) {
        is PrivateUIBillingInfo ->
            BillingInfo(
                isCompany = false,
                address = fieldValue("private/address"),
                town = fieldValue("private/town"),
                city = fieldValue("private/province"),
                postcode = fieldValue("private/postcode"),
                isValid = false,
                fax = fieldValue("private/fax"),
                phone = fieldValue("private/phone"),
                companyInfo = null,
                privateInfo = PrivateInfo(
                    name = fieldValue("private/name"),
                    surname = fieldValue("private/surname"),
                    fiscalCode = fieldValue("private/taxcode"),
                    invoice = this.enableInvoice
                )
            )
        is CompanyUIBillingInfo ->
            BillingInfo(
                isCompany = true,
                address = fieldValue("company/address"),
                town = fieldValue("company/town"),
                city = fieldValue("company/province"),
                postcode = fieldValue("company/postcode"),
                isValid = false,
                fax = fieldValue("company/fax"),
                phone = fieldValue("company/phone"),
                companyInfo = CompanyInfo(
                    companyName = fieldValue("company/company_name"),
                    companyRef = fieldValue("company/company_ref"),
                    vat = fieldValue("company/vat"),
                    taxCode = fieldValue("company/taxcode"),
                    pec = if (this.electronicInvoiceIdentifierType == CompanyUIBillingInfo.ElectronicInvoiceIdentifierType.PEC) {
                        // PEC is read straight from the map, without the blank filter, and only
                        // when the PEC identifier type is selected, so an empty entry is passed on
                        // as an empty string; otherwise pec is null.
                        fields["company/pec"]
                    } else {
                        null
                    },
                    sdi = if (this.electronicInvoiceIdentifierType == CompanyUIBillingInfo.ElectronicInvoiceIdentifierType.SDI) {
                        // SDI is read the same way and only when SDI is selected, so at most one
                        // of pec and sdi is non-null in the result.
                        fields["company/sdi"]
                    } else {
                        null
                    }
                ),
                privateInfo = null
            )
    }
}

/**
 * Fills a fresh form from the domain object. isCompany alone picks the form type, and every
 * missing value becomes an empty string, so each key of that form holds a value.
 */
internal fun BillingInfo.toUIBillingInfo(): UIBillingInfo =
    if (isCompany) {
        CompanyUIBillingInfo().apply {
            fields["company/address"] = address ?: ""
            fields["company/company_name"] = companyInfo?.companyName ?: ""
            fields["company/company_ref"] = companyInfo?.companyRef ?: ""
            fields["company/fax"] = fax ?: ""
            fields["company/phone"] = phone ?: ""
            fields["company/postcode"] = postcode ?: ""
            // The province key holds the domain city, matching how toBillingInfoModel reads it
            // back.
            fields["company/province"] = city ?: ""
            fields["company/taxcode"] = companyInfo?.taxCode ?: ""
            fields["company/town"] = town ?: ""
            fields["company/vat"] = companyInfo?.vat ?: ""
            fields["company/pec"] = companyInfo?.pec ?: ""
            fields["company/sdi"] = companyInfo?.sdi ?: ""
            // A non-null sdi selects SDI, and anything else selects PEC, including the case where
            // pec and sdi are both null; an empty-string sdi is still non-null and selects SDI.
            electronicInvoiceIdentifierType = if (companyInfo?.sdi != null) {
                CompanyUIBillingInfo.ElectronicInvoiceIdentifierType.SDI
            } else {
                CompanyUIBillingInfo.ElectronicInvoiceIdentifierType.PEC
            }
        }
    } else {
        PrivateUIBillingInfo().apply {
            fields["private/address"] = address ?: ""
            fields["private/name"] = privateInfo?.name ?: ""
            fields["private/province"] = city ?: ""
            fields["private/town"] = town ?: ""
            fields["private/phone"] = phone ?: ""
            fields["private/postcode"] = postcode ?: ""
            fields["private/surname"] = privateInfo?.surname ?: ""
            fields["private/taxcode"] = privateInfo?.fiscalCode ?: ""
            fields["private/fax"] = fax ?: ""
            // A missing privateInfo or a missing invoice flag leaves invoicing disabled.
            enableInvoice = privateInfo?.invoice ?: false
        }
    }
