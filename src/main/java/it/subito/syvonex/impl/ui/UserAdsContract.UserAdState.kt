/*
 * Defines a parcelable snapshot of the user ads screen: its UserAdsScreenState plus optional
 * loaded ads, an ad awaiting deletion, a renewing ad's id, request parameters and user name.
 */
package it.subito.syvonex.impl.ui

import ad.Ad
import android.os.Parcelable
import it.subito.syvonex.impl.UserAdsRequestParams
import kotlinx.parcelize.Parcelize
import userads.UserAds

interface UserAdsContract {

    @Parcelize
    data class UserAdState(
        val state: UserAdsScreenState,
        val userAds: UserAds? = null,
        val deletePendingAd: Ad? = null,
        val renewingPendingAdId: String? = null,
        val userAdsRequestParams: UserAdsRequestParams = UserAdsRequestParams(),
        val userName: String = "",
    ) : Parcelable
}
