package it.subito.adin.impl.renbeto.datamodel.formconfiguration.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The insertion form of a category as the configuration call gives it: how many images, whether
 * the user is pro, and the form's fields in the local order.
 */
@Parcelize
data class Config(
    val maxImages: Int,
    val isPro: Boolean,
    val widgetsConfiguration: List<FormItemConfiguration>,
) : Parcelable
