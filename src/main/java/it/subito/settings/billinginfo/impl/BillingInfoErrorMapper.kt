/*
 * Translates each billing validation error into a BillingInfoFieldError, pairing a string resource
 * with the key of the form field it belongs to. Errors that exist for both profiles pass through
 * pick, which returns the company key when the model is a CompanyUIBillingInfo and the private key
 * for any other UIBillingInfo. Errors that belong to one profile use a fixed key. The keys match
 * the default entries of the fields maps in PrivateUIBillingInfo and CompanyUIBillingInfo, so a
 * caller can find or flag the field by the same string.
 */
package it.subito.settings.billinginfo.impl

import app.billing.ValidationError
import app.billing.ValidationError.*

private fun pick(
    model: UIBillingInfo,
    privateField: String,
    companyField: String
): String = if (model is CompanyUIBillingInfo) companyField else privateField

/**
 * The when is returned as a value and has no else branch, so it must cover every ValidationError
 * subtype; a new subtype will not compile until it gets a branch here.
 */
internal fun ValidationError.toFieldError(billingInfo: UIBillingInfo): BillingInfoFieldError {
    return when (this) {
        is InvalidAddressLength -> {
            // Example: InvalidAddressLength on a CompanyUIBillingInfo yields the address length
            // message on company/address; on a PrivateUIBillingInfo the same error lands on
            // private/address.
            BillingInfoFieldError(
                errorRes = R.string.billing_error_address_length,
                field = pick(
                    billingInfo,
                    "private/address",
                    "company/address"
                )
            )
        }

        is InvalidSurnameLength -> {
            // Surname exists only in the private form, so this key is used even when the model is
            // a company one.
            BillingInfoFieldError(
                errorRes = R.string.billing_error_surname_length,
                field = "private/surname"
            )
        }

        is InvalidSurname -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_surname,
                field = "private/surname"
            )
        }

        is InvalidName -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_name,
                field = "private/name"
            )
        }

        is InvalidCity -> {
            // City errors are shown on the province field; neither fields map has a separate city
            // key.
            BillingInfoFieldError(
                errorRes = R.string.billing_error_city,
                field = pick(
                    billingInfo,
                    "private/province",
                    "company/province"
                )
            )
        }

        is InvalidPostcode -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_postcode,
                field = pick(
                    billingInfo,
                    "private/postcode",
                    "company/postcode"
                )
            )
        }

        is MissingAddress -> {
            // MissingAddress and InvalidAddress follow the same pick rule as InvalidAddressLength,
            // so all three address errors share one target per profile.
            BillingInfoFieldError(
                errorRes = R.string.billing_error_missing_address,
                field = pick(
                    billingInfo,
                    "private/address",
                    "company/address"
                )
            )
        }

        is InvalidAddress -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_address,
                field = pick(
                    billingInfo,
                    "private/address",
                    "company/address"
                )
            )
        }

        is MissingTown -> {
            // Town errors target the town key, which is separate from the province key used for
            // city errors.
            BillingInfoFieldError(
                errorRes = R.string.billing_error_missing_town,
                field = pick(
                    billingInfo,
                    "private/town",
                    "company/town"
                )
            )
        }

        is InvalidTownLength -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_town_length,
                field = pick(
                    billingInfo,
                    "private/town",
                    "company/town"
                )
            )
        }

        is MissingCity -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_missing_city,
                field = pick(
                    billingInfo,
                    "private/province",
                    "company/province"
                )
            )
        }

        is InvalidCityLength -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_city_length,
                field = pick(
                    billingInfo,
                    "private/province",
                    "company/province"
                )
            )
        }

        is MissingPostcode -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_missing_postcode,
                field = pick(
                    billingInfo,
                    "private/postcode",
                    "company/postcode"
                )
            )
        }

        is InvalidPostcodeLength -> {
            // Postcode errors, whether missing, invalid or too long, all resolve to the postcode
            // key of the model's profile.
            BillingInfoFieldError(
                errorRes = R.string.billing_error_postcode_length,
                field = pick(
                    billingInfo,
                    "private/postcode",
                    "company/postcode"
                )
            )
        }

        is InvalidPhone -> {
            // Phone and fax, like the address and postcode branches, resolve to the key of
            // whichever profile the model is.
            BillingInfoFieldError(
                errorRes = R.string.billing_error_phone,
                field = pick(
                    billingInfo,
                    "private/phone",
                    "company/phone"
                )
            )
        }

        is InvalidFax -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_fax,
                field = pick(
                    billingInfo,
                    "private/fax",
                    "company/fax"
                )
            )
        }

        is MissingCompanyName -> {
            // From here on, the company-only errors always target company keys, whatever the
            // model's type.
            BillingInfoFieldError(
                errorRes = R.string.billing_error_company_name_missing,
                field = "company/company_name"
            )
        }

        is MissingVat -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_vat_missing,
                field = "company/vat"
            )
        }

        is MissingTaxCode -> {
            // MissingTaxCode and MissingFiscalCode share this message resource but point at the
            // company and private taxcode keys respectively.
            BillingInfoFieldError(
                errorRes = R.string.billing_error_fiscal_code_missing,
                field = "company/taxcode"
            )
        }

        is InvalidTaxCodeLength -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_compnay_taxcode_length,
                field = "company/taxcode"
            )
        }

        is InvalidVat -> {
            // All three VAT errors target company/vat, each with its own message.
            BillingInfoFieldError(
                errorRes = R.string.billing_error_vat_invalid,
                field = "company/vat"
            )
        }

        is InvalidVatLength -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_vat_length,
                field = "company/vat"
            )
        }

        is InvalidTaxCode -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_company_taxcode,
                field = "company/taxcode"
            )
        }

        is InvalidCompanyNameLength -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_company_name_length,
                field = "company/company_name"
            )
        }

        is MissingPec -> {
            // MissingPec and MissingSdi use the same message resource and differ only in the
            // target key, pec or sdi.
            BillingInfoFieldError(
                errorRes = R.string.billing_error_pec,
                field = "company/pec"
            )
        }

        is MissingSdi -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_pec,
                field = "company/sdi"
            )
        }

        is InvalidPec -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_invalid_pec,
                field = "company/pec"
            )
        }

        is InvalidSdi -> {
            // Both the pec and sdi keys are present in the company defaults, so either error has a
            // field to attach to regardless of the selected ElectronicInvoiceIdentifierType.
            BillingInfoFieldError(
                errorRes = R.string.billing_error_invalid_sdi,
                field = "company/sdi"
            )
        }

        is InvalidCompanyRefLength -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_company_ref_length,
                field = "company/company_ref"
            )
        }

        is InvalidCompanyRef -> {
            // This branch reuses the private name message while targeting company/company_ref.
            BillingInfoFieldError(
                errorRes = R.string.billing_error_name,
                field = "company/company_ref"
            )
        }

        is InvalidCompanyName -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_invalid_company_name,
                field = "company/company_name"
            )
        }

        is MissingName -> {
            // Both the missing and the invalid name errors target private/name.
            BillingInfoFieldError(
                errorRes = R.string.billing_error_missing_name,
                field = "private/name"
            )
        }

        is MissingSurname -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_missing_surname,
                field = "private/surname"
            )
        }

        is MissingFiscalCode -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_fiscal_code_missing,
                field = "private/taxcode"
            )
        }

        is InvalidFiscalCode -> {
            // The private fiscal code check reuses the company tax code message resource, so
            // changing that string affects both.
            BillingInfoFieldError(
                errorRes = R.string.billing_error_company_taxcode,
                field = "private/taxcode"
            )
        }

        is InvalidNameLength -> {
            // The name length error reuses the company reference length message, so the two share
            // wording.
            BillingInfoFieldError(
                errorRes = R.string.billing_error_company_ref_length,
                field = "private/name"
            )
        }
    }
}
