package validation

import app.billing.BillingInfo
import app.validation.validator
import privateinfo.PrivateInfoRules

class BillingItemsBuilder {

    fun collectBillingItems(billingInfo: BillingInfo): List<Any?> {
        // With isCompany true, privateInfo is ignored even when it is set.
        val youAre = if (billingInfo.isCompany) {
            billingInfo.companyInfo?.let { validator(ValidationLambda(it, 0)).build() }
        } else {
            billingInfo.privateInfo?.let { validator(PrivateInfoRules(it, 1)).build() }
        }

        // Address items come first. Missing company or private info adds nothing, so a company
        // with null companyInfo gets only the address items.
        return validator(AutocompleteLambda(billingInfo, 0)).build() + (youAre ?: emptyList())

    }
}
