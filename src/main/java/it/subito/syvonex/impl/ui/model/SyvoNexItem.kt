/*
 * Row types for the ad list; the single row type pairs each ad with its status and the
 * isMultiGestionaliUser flag.
 */
package it.subito.syvonex.impl.ui.model

import ads2.UserAd
import app.ads.api.AdStatus

sealed class SyvoNexItem {
    data class UserAdItem(
        val userAd: UserAd,
        val isMultiGestionaliUser: Boolean,
        val userAdStatus: AdStatus
    ) : SyvoNexItem()
}
