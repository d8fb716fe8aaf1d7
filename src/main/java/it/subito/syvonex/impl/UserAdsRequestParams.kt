package it.subito.syvonex.impl

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * User Ads request parameters
 */
@Parcelize
internal data class UserAdsRequestParams(val start: Int = 0) : Parcelable
