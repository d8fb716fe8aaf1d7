/*
 * Parcelable holding a payout company's name and type as plain strings.
 */
package it.subito.transactions.impl.payment.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PayoutCompanyInfo(val companyName: String, val companyType: String) : Parcelable
