/*
 * Parcelable modal content: title, optional subtitle, image URL, action, notes and a list of
 * steps.
 */
package it.subito.campaigns.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Modal(
    val action: String,
    val imageUrl: String,
    val notes: String,
    val steps: List<Step>,
    val title: String,
    val subtitle: String?
) : Parcelable
