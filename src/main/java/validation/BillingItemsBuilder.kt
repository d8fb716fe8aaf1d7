package validation

import addetail.blocks.AdDetailActionLambda
import addetail.blocks.ButtonValidationLambda
import addetail.blocks.FormValidationLambda
import addetail.blocks.InformativeFlowLambda
import addetail.blocks.PecRules
import addetail.blocks.ValidationLambdaV
import app.billing.BillingInfo
import app.billing.CompanyInfo
import app.billing.PrivateInfo
import app.billing.ValidationError
import app.util.FormConfigFunction
import app.validation.LengthRangeRule
import app.validation.MaxLengthRule
import app.validation.ValidationFunction
import app.validation.ValidatorBuilder
import app.validation.addField
import app.validation.validator
import app.validation.ValidationPatterns as Rules

class BillingItemsBuilder {

    fun collectBillingItems(billingInfo: BillingInfo): List<ValidationError> {
        // With isCompany true, privateInfo is ignored even when it is set.
        val youAre = if (billingInfo.isCompany) {
            billingInfo.companyInfo?.let { validator(companyRules(it)).collectErrors() }
        } else {
            billingInfo.privateInfo?.let { validator(privateRules(it)).collectErrors() }
        }

        // Address items come first. Missing company or private info adds nothing, so a company
        // with null companyInfo gets only the address items.
        return validator(addressRules(billingInfo)).collectErrors() + (youAre ?: emptyList())

    }

    // The merged lambdas that add these rules (AutocompleteLambda(billingInfo, 0),
    // ValidationLambda(companyInfo, 0), PrivateInfoRules(privateInfo, 1), and for VAT, SDI, address,
    // city, fax, phone and town their field cases) also serve screens and ad detail blocks out of
    // the build, so their billing cases run here.

    // Address and contact fields shared by private and company billing.
    private fun addressRules(billingInfo: BillingInfo): ValidatorBuilder<ValidationError>.() -> Unit = {
        addField(billingInfo.address) {
            it.addPredicate(ValidationFunction(0), ValidationError.MissingAddress.instance)
            it.addPredicate(LengthRangeRule(3, 50), ValidationError.InvalidAddressLength.instance)
            it.addPredicate(Rules.patternRule(ValidationPatterns.safeTextPattern), ValidationError.InvalidAddress.instance)
        }
        // The city is the two-letter province.
        addField(billingInfo.city) {
            it.addPredicate(ValidationFunction(0), ValidationError.MissingCity.instance)
            it.addPredicate(MaxLengthRule(2), ValidationError.InvalidCityLength.instance)
            it.addPredicate(Rules.patternRule(ValidationPatterns.namePattern), ValidationError.InvalidCity.instance)
        }
        // Fax and phone are optional; given, they are phone numbers.
        addField(billingInfo.fax) { it.addPredicate(optionalPhone, ValidationError.InvalidFax.instance) }
        addField(billingInfo.phone) { it.addPredicate(optionalPhone, ValidationError.InvalidPhone.instance) }
        addField(billingInfo.postcode, ButtonValidationLambda(1))
        addField(billingInfo.town) {
            it.addPredicate(ValidationFunction(0), ValidationError.MissingTown.instance)
            it.addPredicate(LengthRangeRule(3, 50), ValidationError.InvalidTownLength.instance)
        }
    }

    // Rules are added in field order: name, reference, PEC, tax code, VAT, SDI.
    private fun companyRules(companyInfo: CompanyInfo): ValidatorBuilder<ValidationError>.() -> Unit = {
        addField(companyInfo.companyName, AdDetailActionLambda(2))
        // Optional; given, 3 to 80 characters of text.
        addField(companyInfo.companyRef) {
            it.addPredicate(Rules.either(isEmpty, LengthRangeRule(3, 80)), ValidationError.InvalidCompanyRefLength.instance)
            it.addPredicate(
                Rules.either(isEmpty, Rules.patternRule(ValidationPatterns.letterTextPattern)),
                ValidationError.InvalidCompanyRef.instance
            )
        }
        addField(companyInfo.pec, PecRules(1))
        addField(companyInfo.taxCode, FormConfigFunction(2))
        // A missing VAT number and a wrong one report their own errors.
        addField(companyInfo.vat) {
            it.addPredicate(ValidationFunction(0), ValidationError.MissingVat.instance)
            it.addPredicate(
                Rules.either(isEmpty, Rules.patternRule(ValidationPatterns.vatNumberPattern)),
                ValidationError.InvalidVat.instance
            )
        }
        // The SDI code is null unless the company chose it; chosen, it is required, and the format
        // rule takes 2 to 7 letters or digits.
        addField(companyInfo.sdi) {
            it.addPredicate({ sdi -> sdi == null || sdi.isNotEmpty() }, ValidationError.MissingSdi.instance)
            it.addPredicate(
                { sdi -> sdi.isNullOrEmpty() || LengthRangeRule(2, 7)(sdi) && ValidationPatterns.alphanumericPattern.matcher(sdi).matches() },
                ValidationError.InvalidSdi.instance
            )
        }
    }

    // Fields are registered in the order name, surname, fiscal code.
    private fun privateRules(privateInfo: PrivateInfo): ValidatorBuilder<ValidationError>.() -> Unit = {
        addField(privateInfo.name, ValidationLambdaV(1))
        addField(privateInfo.surname, FormValidationLambda(2))
        addField(privateInfo.fiscalCode, InformativeFlowLambda(2))
    }

    private val isEmpty: (String?) -> Boolean = { it.isNullOrEmpty() }

    private val optionalPhone = Rules.either(isEmpty, Rules.patternRule(ValidationPatterns.phonePattern))
}
