/*
 * Holds one search option entry whose fields all default to null, for kotlinx.serialization and
 * Android parceling.
 */
package it.subito.networking.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DataValue(
    val key: String? = null,
    val label: String? = null,
    val level: Int? = null,
    val value: String? = null,
    val uri: String? = null,
) : Parcelable
