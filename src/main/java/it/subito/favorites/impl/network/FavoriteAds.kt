/*
 * Parcelable wrapper for the favorite ads list, read from the JSON key favorite_ads.
 */
package it.subito.favorites.impl.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class FavoriteAds(
    @SerialName("favorite_ads")
    val list: List<FavoriteAd>
) : Parcelable
