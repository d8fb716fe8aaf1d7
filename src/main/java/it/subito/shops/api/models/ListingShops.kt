package it.subito.shops.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Describes a list of shops.
 */
@Parcelize
public data class ListingShops(
    val totalCount: Int,
    val pin: String?,
    val shops: List<Shop>,
) : Parcelable
