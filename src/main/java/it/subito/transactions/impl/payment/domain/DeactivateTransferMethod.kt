/*
 * Parcelable holding the id and type of a transfer method.
 */
package it.subito.transactions.impl.payment.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeactivateTransferMethod(
    val id: String,
    val type: String,
) : Parcelable
