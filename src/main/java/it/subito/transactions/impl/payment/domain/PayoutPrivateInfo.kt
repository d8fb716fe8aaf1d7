/*
 * Parcelable holding a private payout holder's names and date of birth as strings.
 */
package it.subito.transactions.impl.payment.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PayoutPrivateInfo(
    val firstName: String,
    val lastName: String,
    val dateOfBirth: String
) : Parcelable
