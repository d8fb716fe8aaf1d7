/*
 * Converts the form's view state into a PayoutUser. Town, address, province and postal code are
 * read from userInfo whatever its subtype, and a null becomes an empty string. A private user
 * fills privateInfo, a business user fills companyInfo, and the other stays null. Country is
 * always "IT", canReceivePayments and verificationInProgress are false, and selectedTransferMethod
 * is null.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.userform

import it.subito.transactions.api.common.payment.PayoutCompanyInfo
import it.subito.transactions.api.common.payment.PayoutPrivateInfo
import it.subito.transactions.api.common.payment.PayoutUser
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal fun PayoutUserFormViewState.toPayoutUser(): PayoutUser {

    // Example: year 1990, month 4, day 7 formats as "1990-05-07", because Calendar.MONTH counts
    // from zero.
    val payoutMonthFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ITALY)
    // This is false when userInfo is null or private.
    val isCompany = userInfo is UserInfo2.BusinessUserInfo

    val privateInfo = (userInfo as? UserInfo2.PrivateUserInfo)?.let { info ->
        PayoutPrivateInfo(
            firstName = info.name.orEmpty(),
            lastName = info.surname.orEmpty(),
            dateOfBirth = info.dateOfBirth?.let { date ->
                Calendar.getInstance().apply {
                    set(Calendar.YEAR, date.year)
                    set(Calendar.MONTH, date.month)
                    set(Calendar.DAY_OF_MONTH, date.day)
                }.let {
                    // Only the date fields reach the output. A missing date becomes an empty
                    // string through orEmpty.
                    payoutMonthFormat.format(it.time)
                }
            }.orEmpty()
        )
    }

    val businessInfo = (userInfo as? UserInfo2.BusinessUserInfo)?.let {
        PayoutCompanyInfo(it.companyName.orEmpty(), it.companyType)
    }

    return PayoutUser(
        city = this.userInfo?.town.orEmpty(),
        address = this.userInfo?.address.orEmpty(),
        country = "IT",
        province = this.userInfo?.province.orEmpty(),
        postalCode = this.userInfo?.postalCode.orEmpty(),
        isCompany = isCompany,
        privateInfo = privateInfo,
        companyInfo = businessInfo,
        canReceivePayments = false,
        selectedTransferMethod = null,
        verificationInProgress = false,
    )
}
