/*
 * Parcelable value of two base prices and two nullable strikethrough prices, so it can travel in a
 * Bundle.
 */
package it.subito.transactions.impl.proximity.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseRatePrices(
    val toDoorBasePrice: Int,
    val toShopBasePrice: Int,
    val toDoorStrikethroughBasePrice: Int?,
    val toShopStrikethroughBasePrice: Int?,
) : Parcelable
