/*
 * Parcelable favorite entry that pairs an ad urn with the date it was added, read from the JSON
 * key insert_date through SpacedDateTimeSerializer.
 */
package it.subito.favorites.impl.network

import android.os.Parcelable
import serialization.dates.SpacedDateTimeSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Parcelize
@Serializable
data class FavoriteAd(
    val urn: String,
    @SerialName("insert_date")
    @Serializable(with = SpacedDateTimeSerializer::class)
    val insertDate: Date
) : Parcelable
