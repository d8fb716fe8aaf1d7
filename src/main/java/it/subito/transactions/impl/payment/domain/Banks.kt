/*
 * Parcelable wrapper around a list of Bank entries, passable as one value.
 */
package it.subito.transactions.impl.payment.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Banks(
    val list: List<Bank>,
) : Parcelable
