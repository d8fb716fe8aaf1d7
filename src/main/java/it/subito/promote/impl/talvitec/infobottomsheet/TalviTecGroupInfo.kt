/*
 * Carries a paid-option group's title, description and animation source as one Parcelable value.
 */
package it.subito.promote.impl.talvitec.infobottomsheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TalviTecGroupInfo(
    val title: String,
    val description: String,
    val animation: Animation,
) : Parcelable
