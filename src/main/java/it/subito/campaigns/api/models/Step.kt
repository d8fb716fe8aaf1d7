/*
 * A parcelable step pairing an integer index with its text.
 */
package it.subito.campaigns.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Step(
    val index: Int,
    val text: String
) : Parcelable {

}
