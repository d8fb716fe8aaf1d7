package it.subito.adin.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Wraps a remote image.
 */
@Parcelize
data class AdInRemoteImage(val id: String, val url: String) : Parcelable
