/*
 * Parcelable advertiser summary of approved-ad totals, overall and per category, with every field
 * defaulting to null or empty.
 */
package it.subito.account.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdvertiserInfo(
    val userId: String? = null,
    val firstCalvoViaDate: String = "",
    val totalNumApprovedAds: Int = 0,
    val categoryApprovedAds: List<CategoryApprovedAds> = emptyList()
) : Parcelable
