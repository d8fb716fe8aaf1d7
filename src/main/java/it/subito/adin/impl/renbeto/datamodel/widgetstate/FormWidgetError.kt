/*
 * Parcelable error state for a form widget, defaulting to no error.
 */
package it.subito.adin.impl.renbeto.datamodel.widgetstate

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FormWidgetError(
    val isOnError: Boolean = false,
    val errorMessage: String = "",
) : Parcelable
