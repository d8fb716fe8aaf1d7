/*
 * Parcelable pair of a nullable category id and its approved-ad count.
 */
package it.subito.account.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryApprovedAds(
    val categoryId: String?,
    val numApprovedAds: Int
) : Parcelable
