/*
 * Carries the ad and seller identifiers as a Parcelable, so the router can put them into an Intent
 * extra.
 */
package it.subito.makeprooffer.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrackingInfo(
    val adUrl: String,
    val adId: String,
    val adUrn: String,
    val adTitle: String,
    val categoryId: String,
    val sellerId: String,
) : Parcelable
