/*
 * Implements the domain repository on top of the HTTP service, turning network results into domain
 * results. Reads copy the network model field by field into BillingInfo and fill defaults for
 * missing flags. A not-found response on read becomes an empty private profile instead of an
 * error. Writes convert the domain model to the network model before the PUT, and failures from
 * both calls go through one private mapping that classifies them as connection, login, validation
 * or generic errors.
 */
package it.subito.settings.billinginfo.impl.domain

import app.billing.BillingInfo
import app.billing.BillingInfoStatus
import app.billing.CompanyInfo
import app.billing.PrivateInfo
import app.billing.ValidationError
import app.billing.toNetworkingBillingInfo
import app.core.Either
import app.logging.Logs
import network.NetworkError as NetworkError2
import app.network.errorMessage
import app.network.isNetworkFailure
import app.network.isNotFound
import app.network.isUnauthorized
import it.subito.settings.billinginfo.api.BillingInfoError

internal class DefaultBillingInfoRepository(
    private val billingInfoService: BillingInfoService
) : BillingInfoRepository {

    /**
     * The checks run in order: a transport failure comes first, then an unauthorized status, and
     * only the remaining errors are classified by their server message. An unauthorized response
     * that carries a validation message therefore still yields UserNotLoggedIn.
     */
    private fun NetworkError2.toBillingInfoError(): BillingInfoError = when {
        isNetworkFailure() -> BillingInfoError.ConnectionError
        isUnauthorized() -> BillingInfoError.UserNotLoggedIn
        else -> {
            // The message is compared with the BILLING-INFO constants below. Each known field code
            // becomes a ValidationError with the matching instance, and any unknown or absent
            // message falls through to GenericError.
            when (errorMessage()) {
                MISSING_NAME -> BillingInfoError.ValidationError(ValidationError.MissingName.instance)
                INVALID_NAME -> BillingInfoError.ValidationError(ValidationError.InvalidName.instance)
                INVALID_NAME_LENGTH -> BillingInfoError.ValidationError(ValidationError.InvalidNameLength.instance)
                MISSING_SURNAME -> BillingInfoError.ValidationError(ValidationError.MissingSurname.instance)
                INVALID_SURNAME -> BillingInfoError.ValidationError(ValidationError.InvalidSurname.instance)
                INVALID_SURNAME_LENGTH -> BillingInfoError.ValidationError(ValidationError.InvalidSurnameLength.instance)
                MISSING_ADDRESS -> BillingInfoError.ValidationError(ValidationError.MissingAddress.instance)
                INVALID_ADDRESS -> BillingInfoError.ValidationError(ValidationError.InvalidAddress.instance)
                INVALID_ADDRESS_LENGTH -> BillingInfoError.ValidationError(ValidationError.InvalidAddressLength.instance)
                MISSING_TOWN -> BillingInfoError.ValidationError(ValidationError.MissingTown.instance)
                INVALID_CITY -> BillingInfoError.ValidationError(ValidationError.InvalidCity.instance)
                MISSING_CITY -> BillingInfoError.ValidationError(ValidationError.MissingCity.instance)
                MISSING_POSTCODE -> BillingInfoError.ValidationError(ValidationError.MissingPostcode.instance)
                INVALID_POSTCODE -> BillingInfoError.ValidationError(ValidationError.InvalidPostcode.instance)
                MISSING_FISCAL_CODE -> BillingInfoError.ValidationError(ValidationError.MissingFiscalCode.instance)
                INVALID_FISCAL_CODE -> BillingInfoError.ValidationError(ValidationError.InvalidFiscalCode.instance)
                MISSING_TAX_CODE -> BillingInfoError.ValidationError(ValidationError.MissingTaxCode.instance)
                INVALID_TAX_CODE -> BillingInfoError.ValidationError(ValidationError.InvalidTaxCode.instance)
                INVALID_PHONE -> BillingInfoError.ValidationError(ValidationError.InvalidPhone.instance)
                MISSING_COMPANY_NAME -> BillingInfoError.ValidationError(ValidationError.MissingCompanyName.instance)
                INVALID_COMPANY_NAME -> BillingInfoError.ValidationError(ValidationError.InvalidCompanyName.instance)
                INVALID_COMPANY_NAME_LENGTH -> BillingInfoError.ValidationError(ValidationError.InvalidCompanyNameLength.instance)
                INVALID_COMPANY_REF_LENGTH -> BillingInfoError.ValidationError(ValidationError.InvalidCompanyRefLength.instance)
                INVALID_COMPANY_REF -> BillingInfoError.ValidationError(ValidationError.InvalidCompanyRef.instance)
                MISSING_VAT -> BillingInfoError.ValidationError(ValidationError.MissingVat.instance)
                INVALID_VAT -> BillingInfoError.ValidationError(ValidationError.InvalidVat.instance)
                INVALID_FAX -> BillingInfoError.ValidationError(ValidationError.InvalidFax.instance)
                // The server's combined pec-sdi code is reported as a missing PEC.
                MISSING_PEC_SDI -> BillingInfoError.ValidationError(ValidationError.MissingPec.instance)
                // A pec/sdi conflict gets its own error type and is also logged at debug level
                // with an exception, for tracing.
                CONFLICT_PEC_SDI -> {
                    Logs.forest.d(IllegalStateException("Conflict pec-sdi error received"))
                    BillingInfoError.ConflictPecSdi
                }
                // Missing private or company sections are not shown as field errors: they are
                // logged and surfaced as GenericError.
                MISSING_PRIVATE_INFO -> {
                    Logs.forest.d(IllegalStateException("missing private info received"))
                    BillingInfoError.GenericError
                }
                MISSING_COMPANY_INFO -> {
                    Logs.forest.d(IllegalStateException("missing company info received"))
                    BillingInfoError.GenericError
                }
                INVALID_PEC -> BillingInfoError.ValidationError(ValidationError.InvalidPec.instance)
                INVALID_SDI -> BillingInfoError.ValidationError(ValidationError.InvalidSdi.instance)
                else -> BillingInfoError.GenericError
            }
        }
    }

    /**
     * Error codes that the server returns in the message of a failed response; a message must
     * match a code exactly for the mapping above to pick it up.
     */
    companion object {
        private const val MISSING_NAME = "BILLING-INFO:missing-name"
        private const val INVALID_NAME = "BILLING-INFO:invalid-name"
        private const val INVALID_NAME_LENGTH = "BILLING-INFO:invalid-name-length"
        private const val MISSING_SURNAME = "BILLING-INFO:missing-surname"
        private const val INVALID_SURNAME = "BILLING-INFO:invalid-surname"
        private const val INVALID_SURNAME_LENGTH = "BILLING-INFO:invalid-surname-length"
        private const val MISSING_ADDRESS = "BILLING-INFO:missing-address"
        private const val INVALID_ADDRESS = "BILLING-INFO:invalid-address"
        private const val INVALID_ADDRESS_LENGTH = "BILLING-INFO:invalid-address-length"
        private const val MISSING_TOWN = "BILLING-INFO:missing-town"
        private const val MISSING_CITY = "BILLING-INFO:missing-city"
        private const val INVALID_CITY = "BILLING-INFO:invalid-city"
        private const val MISSING_POSTCODE = "BILLING-INFO:missing-postcode"
        private const val INVALID_POSTCODE = "BILLING-INFO:invalid-postcode"
        private const val MISSING_FISCAL_CODE = "BILLING-INFO:missing-fiscal-code"
        private const val INVALID_FISCAL_CODE = "BILLING-INFO:invalid-fiscal-code"
        private const val MISSING_TAX_CODE = "BILLING-INFO:missing-tax-code"
        private const val INVALID_TAX_CODE = "BILLING-INFO:invalid-tax-code"
        private const val INVALID_PHONE = "BILLING-INFO:invalid-phone"
        private const val MISSING_COMPANY_NAME = "BILLING-INFO:missing-company-name"
        private const val INVALID_COMPANY_NAME = "BILLING-INFO:invalid-company-name"
        private const val INVALID_COMPANY_NAME_LENGTH = "BILLING-INFO:invalid-company-name-length"
        private const val INVALID_COMPANY_REF_LENGTH = "BILLING-INFO:invalid-company-ref-length"
        private const val INVALID_COMPANY_REF = "BILLING-INFO:invalid-company-ref"
        private const val MISSING_VAT = "BILLING-INFO:missing-vat"
        private const val INVALID_VAT = "BILLING-INFO:invalid-vat"
        private const val INVALID_FAX = "BILLING-INFO:invalid-fax"
        private const val MISSING_PEC_SDI = "BILLING-INFO:missing-pec-sdi"
        private const val CONFLICT_PEC_SDI = "BILLING-INFO:conflict-pec-sdi"
        private const val MISSING_PRIVATE_INFO = "BILLING-INFO:missing-private-info"
        private const val MISSING_COMPANY_INFO = "BILLING-INFO:missing-company-info"
        private const val INVALID_SDI = "BILLING-INFO:invalid-sdi"
        private const val INVALID_PEC = "BILLING-INFO:invalid-pec"
    }

    /**
     * Fetches the user's billing info. status matters only on the not-found path, where it is the
     * only source of isValid.
     */
    override suspend fun getBillingInfo(
        userId: String,
        status: BillingInfoStatus
    ): Either<BillingInfoError, BillingInfo> =
        when (val result = billingInfoService.getBillingInfo(userId)) {
            is Either.Left -> {
                // Not-found means no billing info is stored yet, so a blank private profile is
                // returned as success. With status VALID_BILLING_INFO that profile has isValid
                // true, and with any other status isValid is false.
                if (result.value.isNotFound()) {
                    Either.Right(
                        BillingInfo(
                            isCompany = false,
                            address = null,
                            town = null,
                            city = null,
                            postcode = null,
                            isValid = status == BillingInfoStatus.VALID_BILLING_INFO,
                            fax = null,
                            phone = null,
                            companyInfo = null,
                            privateInfo = PrivateInfo(
                                name = null,
                                surname = null,
                                fiscalCode = null,
                                invoice = false
                            )
                        )
                    )
                } else {
                    // Every other failure is classified by toBillingInfoError.
                    Either.Left(result.value.toBillingInfoError())
                }
            }
            is Either.Right -> {
                // Missing flags get defaults: an absent isCompany becomes true, an absent isValid
                // becomes false and an absent invoice becomes false. All other fields are copied
                // as they are, nulls included.
                Either.Right(
                    BillingInfo(
                        isCompany = result.value.isCompany ?: true,
                        address = result.value.address,
                        town = result.value.town,
                        city = result.value.city,
                        postcode = result.value.postcode,
                        isValid = result.value.isValid ?: false,
                        fax = result.value.fax,
                        phone = result.value.phone,
                        companyInfo = result.value.companyInfo?.run {
                            // A nested section is mapped only when present, so a response without
                            // companyInfo or privateInfo leaves that section null.
                            CompanyInfo(
                                companyName = companyName,
                                vat = vat,
                                taxCode = taxCode,
                                pec = pec,
                                sdi = sdi,
                                companyRef = companyRef
                            )
                        },
                        privateInfo = result.value.privateInfo?.run {
                            PrivateInfo(
                                name = name,
                                surname = surname,
                                fiscalCode = fiscalCode,
                                invoice = invoice ?: false
                            )
                        }
                    )
                )
            }
        }

    /**
     * Saves for the given user id. Success carries no data, and failures go through the same error
     * mapping as reads.
     */
    override suspend fun saveBillingInfo(billingInfo: BillingInfo, userId: String): Either<BillingInfoError, Unit> {
        // The conversion runs before the request, so the PUT body is the network model built from
        // billingInfo.
        val networkingBillingInfo = billingInfo.toNetworkingBillingInfo()

        return when (val result = billingInfoService.saveBillingInfo(networkingBillingInfo, userId)) {
            is Either.Left -> Either.Left(result.value.toBillingInfoError())
            is Either.Right -> Either.Right(result.value)
        }
    }
}
