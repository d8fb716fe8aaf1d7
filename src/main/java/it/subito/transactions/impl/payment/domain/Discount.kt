/*
 * Parcelable holding a receipt item, a discount type and an integer value.
 */
package it.subito.transactions.impl.payment.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Discount(
    val receiptItem: String,
    val type: String,
    val value: Int
) : Parcelable
