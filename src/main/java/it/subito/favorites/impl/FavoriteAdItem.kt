/*
 * Pairs an ad with its display info rows and optional public user name; withPublicUserName returns
 * a changed copy.
 */
package it.subito.favorites.impl

import ads.display.AdMainInfoViewData
import ads2.Ad

data class FavoriteAdItem(
    val ad: Ad,
    val adMainInfoList: List<AdMainInfoViewData>,
    val publicUserName: String?,
) {
    fun withPublicUserName(publicUserName: String?) = copy(
        publicUserName = publicUserName,
    )
}
