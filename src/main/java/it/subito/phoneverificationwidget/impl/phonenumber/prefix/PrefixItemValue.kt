/*
 * Parcelable pair of country label and prefix label for one list entry.
 */
package it.subito.phoneverificationwidget.impl.phonenumber.prefix

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrefixItemValue(
    val countryLabel: String,
    val prefixLabel: String,
) : Parcelable
