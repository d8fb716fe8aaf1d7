/*
 * Fetches the account type and the stored billing info together, hiding the content and showing
 * the loader while the work runs. On failure only those two flags are restored, so the form keeps
 * whatever it held before. On success the nullable address fields become empty strings, with town
 * mapped to region and city to province. The view state then receives an effect and the category
 * selection is updated, both picked by the account type. This means the effect and the selection
 * always describe the same address.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.userform

import payment.form.AccountType
import app.billing.BillingInfoStatus
import it.subito.arrow.utils.asyncZip

// Loads the account type and the billing info together and prefills the form with them.
internal suspend fun PayoutUserFormModelImpl.retrieveBillingInfo() {
    // Both branches of the fold below reverse these two flags, so the loader never stays on after
    // the call ends.
    updateState(viewState.copy(isContentVisible = false, isLoadingVisible = true))

    // The Right branch unpacks a pair of account type and billing info, so prefilling only runs
    // when both results are present.
    asyncZip(
        block1 = { suspendTransformer.process(transactionId) },
        block2 = { billingInfoRepository.loadBillingInfo(BillingInfoStatus.INVALID_BILLING_INFO) },
    ).fold(
        ifLeft = {
            updateState(viewState.copy(isContentVisible = true, isLoadingVisible = false))
        },
        ifRight = { (type, billingInfo) ->
            val region = billingInfo.town ?: ""
            val province = billingInfo.city ?: ""
            val toponym = billingInfo.address ?: ""
            val cap = billingInfo.postcode ?: ""
            updateState(
                viewState.copy(
                    isContentVisible = true,
                    isLoadingVisible = false,
                    effect =
                    when (type) {
                        // Business passes the company name as null when it is missing, unlike the
                        // selection below, which falls back to an empty string.
                        AccountType.Business -> {
                            PayoutUserFormEffect.AddressUpdatedEffect(
                                region = region,
                                province = province,
                                toponym = toponym,
                                cap = cap,
                                companyName = billingInfo.companyInfo?.companyName,
                            )
                        }

                        // First and last name default to empty when the private info or the field
                        // is absent.
                        AccountType.Private -> {
                            PayoutUserFormEffect.CloseEffect(
                                region = region,
                                province = province,
                                toponym = toponym,
                                cap = cap,
                                firstName = billingInfo.privateInfo?.name ?: "",
                                lastName = billingInfo.privateInfo?.surname ?: "",
                            )
                        }
                    }
                )
            )
            updateCategorySelection(
                when (type) {
                    // This mirrors the effect chosen above, field for field, except that a missing
                    // company name becomes an empty string here.
                    AccountType.Business -> CategorySelectionModel.Selection.Business(
                        region = region,
                        province = province,
                        toponym = toponym,
                        cap = cap,
                        companyName = billingInfo.companyInfo?.companyName ?: ""
                    )

                    // The fiscal code is always set empty here, whatever the billing info holds.
                    AccountType.Private -> CategorySelectionModel.Selection.Private(
                        region = region,
                        province = province,
                        toponym = toponym,
                        cap = cap,
                        firstName = billingInfo.privateInfo?.name ?: "",
                        lastName = billingInfo.privateInfo?.surname ?: "",
                        fiscalCode = ""
                    )
                }
            )
        }
    )
}
