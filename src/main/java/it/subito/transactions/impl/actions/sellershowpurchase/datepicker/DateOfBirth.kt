/*
 * Parcelable day, month and year; month follows DatePicker's zero-based numbering.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.datepicker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DateOfBirth(
    val day: Int,
    val month: Int,
    val year: Int,
) : Parcelable
