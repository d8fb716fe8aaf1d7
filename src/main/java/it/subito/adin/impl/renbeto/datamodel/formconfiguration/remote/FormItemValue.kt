package it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One value of a form field's value list, as the insertion configuration sends it.
 */
@Parcelize
data class FormItemValue(
    val label: String,
    val value: String,
    val description: String? = null,
) : Parcelable
