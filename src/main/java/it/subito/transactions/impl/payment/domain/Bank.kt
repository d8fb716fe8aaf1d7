/*
 * Parcelable pairing of a bank name with its bic value.
 */
package it.subito.transactions.impl.payment.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Bank(
    val name: String,
    val bic: String,
) : Parcelable
