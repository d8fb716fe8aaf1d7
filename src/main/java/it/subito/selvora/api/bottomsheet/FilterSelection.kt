/*
 * Parcelable pair of a filter id and the value chosen for it.
 */
package it.subito.selvora.api.bottomsheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterSelection(val id: String, val value: String) : Parcelable
