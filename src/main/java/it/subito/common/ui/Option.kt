/*
 * Describes one selectable row: its title, optional description, icon and tint resources, and ids.
 * It is Parcelable so that a list of options fits in fragment arguments.
 */
package it.subito.common.ui

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class Option(
    val id: String?,
    val secondaryId: String? = null,
    val title: String,
    val description: String? = null,
    @DrawableRes val drawableRes: Int? = null,
    @ColorRes val drawableTintRes: Int? = null,
) : Parcelable
