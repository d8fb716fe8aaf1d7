/*
 * Keeps an in-memory list of the user's ads and a page cursor, and fills them from AdsApi on the
 * IO dispatcher in pages of 35. Each successful page is tagged with a status from AdsStorage and a
 * multigestionale flag derived from the Pro subscription's category ids, merged into the list and
 * de-duplicated by urn. refreshUserAds and loadUserAds(true) reset the list, the cursor and the
 * more-ads flag before fetching, while loadUserAds(false) continues from the stored cursor.
 */
package it.subito.syvonex.impl.ui.data

import ads2.UserAd
import app.core.Either
import syvonex.domain.UserAds
import ads3.FetchError
import it.subito.syvonex.impl.UserAdsRequestParams
import it.subito.syvonex.impl.ui.model.SyvoNexItem
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext
import app.ads.api.AdsApi
import app.ads.api.AdsStorage
import app.subscription.SubscriptionFetcher

internal class SyvoNexRepositoryImpl(
    private val userAdsRepo: AdsApi,
    private val userAdStatusRepository: AdsStorage,
    private val getUserSubscriptionStatusUseCase: SubscriptionFetcher,
    private val contextProvider: DispatcherProvider
) : SyvoNexRepository {

    /**
     * Written only after a successful page, and read by hasMoreAds.
     */
    private var moreAdsAvailable = false
    private var requestParams = UserAdsRequestParams(0)
    private var ads = mutableListOf<SyvoNexItem.UserAdItem>()

    override suspend fun refreshUserAds(): Either<SyvoNexRepository.UserAdsError, SyvoNexRepository.UserAdsContent> {
        clearMoreAdsFlag()
        ads.clear()
        requestParams = UserAdsRequestParams(0)
        // The reset has already been done, so firstLoading is false to avoid repeating it.
        return loadUserAds(firstLoading = false)
    }

    override fun hasMoreAds(): Boolean = moreAdsAvailable

    override suspend fun loadUserAds(firstLoading: Boolean): Either<SyvoNexRepository.UserAdsError, SyvoNexRepository.UserAdsContent> =
        withContext(contextProvider.ioDispatcher) {
            if (firstLoading) {
                clearMoreAdsFlag()
                ads.clear()
                requestParams = UserAdsRequestParams(0)
            }

            // On failure the cursor is left unchanged, so a retry requests the same page again.
            when (
              val response = userAdsRepo.fetchPage(
                requestParams.start,
                35
              )
            ) {
                is Either.Right -> Either.Right(onAdsRetrieveSuccess(response.value))
                is Either.Left -> Either.Left(
                  when {
                    response.value is FetchError.UserNotLogged -> SyvoNexRepository.UserAdsError.Unauthorized
                    // The list is empty only when no page has loaded since the last reset, so the
                    // failure leaves nothing on screen.
                    ads.isEmpty() -> SyvoNexRepository.UserAdsError.FullContentError
                    else -> SyvoNexRepository.UserAdsError.MoreAdsError
                  }
                )
            }
        }

    override suspend fun getAd(id: String): Either<FetchError, UserAd> = userAdsRepo.fetchAdDetail(id)

    private suspend fun getUserSubscriptionStatus(): SubscriptionFetcher.AccountType =
        when (val outcome = getUserSubscriptionStatusUseCase.load()) {
            is Either.Right -> outcome.value
            is Either.Left -> SubscriptionFetcher.AccountType.Unknown
        }

    private suspend fun onAdsRetrieveSuccess(userAds: UserAds): SyvoNexRepository.UserAdsContent {
        // This is null unless the account is Pro. A failed subscription load maps to Unknown and
        // therefore also yields null, so every item is then marked non-multigestionale.
        val userSubscriptionStatus = (getUserSubscriptionStatus() as? SubscriptionFetcher.AccountType.Pro)?.ids()
        ads.addAll(userAds.ads.map {
            val isMultigestionale = userSubscriptionStatus?.contains(it.category.id) ?: false
            val adStatus = userAdStatusRepository.resolveStatus(it)
            SyvoNexItem.UserAdItem(userAd = it, isMultiGestionaliUser = isMultigestionale, userAdStatus = adStatus)
        })
        // When a page overlaps earlier ones, only the first item for each urn is kept, in its
        // original order.
        ads = ads.distinctBy { it.userAd.urn }.toMutableList()

        // The current params are kept when there is no further page to load
        val nextRequestParams =
          if (userAds.start != userAds.totalCount) UserAdsRequestParams(userAds.start)
          else null

        // For example, start 35 with totalCount 80 stores start 35 and sets the flag, while start
        // 80 with totalCount 80 keeps the old cursor and clears the flag.
        if (nextRequestParams != null) {
            requestParams = nextRequestParams
        }

        moreAdsAvailable = nextRequestParams != null

        return SyvoNexRepository.UserAdsContent(
          ads = ads,
          adsTotal = userAds.totalCount,
          showMultigestionale = userSubscriptionStatus?.isNotEmpty() ?: false,
        )
    }

    fun clearMoreAdsFlag() {
        moreAdsAvailable = false
    }
}
