/*
 * Declares how the user's ads are loaded page by page and how a single ad is fetched, with list
 * failures reduced to three UserAdsError cases.
 */
package it.subito.syvonex.impl.ui.data

import ads2.UserAd
import app.core.Either
import ads3.FetchError
import it.subito.syvonex.impl.ui.model.SyvoNexItem

internal interface SyvoNexRepository {

    /**
     * The implementation returns Unauthorized for a logged-out user. It returns FullContentError
     * when a load fails with no ads held, and MoreAdsError when a later page fails.
     */
    sealed interface UserAdsError {
        data object MoreAdsError : UserAdsError
        data object FullContentError : UserAdsError
        data object Unauthorized : UserAdsError
    }

    data class UserAdsContent(
        val adsTotal: Int,
        val ads: List<SyvoNexItem.UserAdItem>,
        val showMultigestionale: Boolean
    )

    suspend fun refreshUserAds(): Either<UserAdsError, UserAdsContent>

    fun hasMoreAds(): Boolean

    /**
     * In the implementation, true clears the held ads and the cursor first, while false appends
     * the next page to them.
     */
    suspend fun loadUserAds(firstLoading: Boolean): Either<UserAdsError, UserAdsContent>

    suspend fun getAd(id: String): Either<FetchError, UserAd>
}
