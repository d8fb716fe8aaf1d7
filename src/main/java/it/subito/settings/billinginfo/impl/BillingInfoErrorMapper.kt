package it.subito.settings.billinginfo.impl

import app.billing.ValidationError
import app.billing.ValidationError.*

private fun pick(
    model: UIBillingInfo,
    privateField: String,
    companyField: String
): String = if (model is CompanyUIBillingInfo) companyField else privateField

/**
 * Maps a validation error to a message and the fields key it is shown under. Keys must match the
 * models' default maps. With no else branch, every ValidationError case needs an entry here for
 * the when to compile. Shared fields go through pick, which returns the company key only for a
 * CompanyUIBillingInfo and the private key for any other model.
 */
internal fun ValidationError.toFieldError(billingInfo: UIBillingInfo): BillingInfoFieldError {
    return when (this) {
        is InvalidAddressLength -> {
            // Length, missing and format errors for the address all land on the same address key.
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
            // Surname exists only on private models, so this key is fixed even when billingInfo is
            // a company model, whose fields map has no such key.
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
            // Fixed to the private name key whatever the model type.
            BillingInfoFieldError(
                errorRes = R.string.billing_error_name,
                field = "private/name"
            )
        }

        // City errors are reported on the province key, since neither model has a city key.
        // MissingCity and InvalidCityLength do the same.
        InvalidCity -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_city,
                field = pick(
                    billingInfo,
                    "private/province",
                    "company/province"
                )
            )
        }

        InvalidPostcode -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_postcode,
                field = pick(
                    billingInfo,
                    "private/postcode",
                    "company/postcode"
                )
            )
        }

        MissingAddress -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_missing_address,
                field = pick(
                    billingInfo,
                    "private/address",
                    "company/address"
                )
            )
        }

        InvalidAddress -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_address,
                field = pick(
                    billingInfo,
                    "private/address",
                    "company/address"
                )
            )
        }

        // Town errors target the town key, unlike city errors, which go to province.
        MissingTown -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_missing_town,
                field = pick(
                    billingInfo,
                    "private/town",
                    "company/town"
                )
            )
        }

        InvalidTownLength -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_town_length,
                field = pick(
                    billingInfo,
                    "private/town",
                    "company/town"
                )
            )
        }

        MissingCity -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_missing_city,
                field = pick(
                    billingInfo,
                    "private/province",
                    "company/province"
                )
            )
        }

        InvalidCityLength -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_city_length,
                field = pick(
                    billingInfo,
                    "private/province",
                    "company/province"
                )
            )
        }

        MissingPostcode -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_missing_postcode,
                field = pick(
                    billingInfo,
                    "private/postcode",
                    "company/postcode"
                )
            )
        }

        InvalidPostcodeLength -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_postcode_length,
                field = pick(
                    billingInfo,
                    "private/postcode",
                    "company/postcode"
                )
            )
        }

        // Phone and fax exist in both models, so they go through pick like address and postcode.
        InvalidPhone -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_phone,
                field = pick(
                    billingInfo,
                    "private/phone",
                    "company/phone"
                )
            )
        }

        InvalidFax -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_fax,
                field = pick(
                    billingInfo,
                    "private/fax",
                    "company/fax"
                )
            )
        }

        // Company-only checks: company name, VAT, tax code, PEC, SDI and company reference always
        // use the fixed company key.
        MissingCompanyName -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_company_name_missing,
                field = "company/company_name"
            )
        }

        MissingVat -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_vat_missing,
                field = "company/vat"
            )
        }

        MissingTaxCode -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_fiscal_code_missing,
                field = "company/taxcode"
            )
        }

        InvalidTaxCodeLength -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_compnay_taxcode_length,
                field = "company/taxcode"
            )
        }

        InvalidVat -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_vat_invalid,
                field = "company/vat"
            )
        }

        InvalidVatLength -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_vat_length,
                field = "company/vat"
            )
        }

        InvalidTaxCode -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_company_taxcode,
                field = "company/taxcode"
            )
        }

        InvalidCompanyNameLength -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_company_name_length,
                field = "company/company_name"
            )
        }

        // PEC and SDI errors each highlight their own key, whatever
        // electronicInvoiceIdentifierType is set to.
        MissingPec -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_pec,
                field = "company/pec"
            )
        }

        MissingSdi -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_pec,
                field = "company/sdi"
            )
        }

        InvalidPec -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_invalid_pec,
                field = "company/pec"
            )
        }

        InvalidSdi -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_invalid_sdi,
                field = "company/sdi"
            )
        }

        InvalidCompanyRefLength -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_company_ref_length,
                field = "company/company_ref"
            )
        }

        InvalidCompanyRef -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_name,
                field = "company/company_ref"
            )
        }

        InvalidCompanyName -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_invalid_company_name,
                field = "company/company_name"
            )
        }

        // Private-only checks: name, surname and fiscal code errors never go through pick.
        MissingName -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_missing_name,
                field = "private/name"
            )
        }

        MissingSurname -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_missing_surname,
                field = "private/surname"
            )
        }

        // The private fiscal code lives under the taxcode key. Company tax code errors go to
        // company/taxcode instead.
        MissingFiscalCode -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_fiscal_code_missing,
                field = "private/taxcode"
            )
        }

        InvalidFiscalCode -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_company_taxcode,
                field = "private/taxcode"
            )
        }

        InvalidNameLength -> {
            BillingInfoFieldError(
                errorRes = R.string.billing_error_company_ref_length,
                field = "private/name"
            )
        }
    }
}
