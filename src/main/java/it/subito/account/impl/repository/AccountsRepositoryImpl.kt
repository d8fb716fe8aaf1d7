/*
 * Loads a user's contact details and an advertiser's account summary from two remote services,
 * replacing each missing field with a fixed default. Advertiser summaries are kept in a small
 * in-memory cache keyed by user id, so repeat lookups skip the network. Contact details are
 * fetched every time.
 */
package it.subito.account.impl.repository

import accounts.AccountsRepository
import android.util.LruCache
import app.core.Either
import app.core.Either.Right
import it.subito.account.api.models.AdvertiserInfo
import it.subito.account.api.models.CategoryApprovedAds
import it.subito.account.api.models.UserInfo
import it.subito.arrow.utils.mapLeftToThrowable
import app.api.search.AccountSearchApi
import app.api.search.ReplyUsersApi

internal class AccountsRepositoryImpl(
    private val userInfoService: ReplyUsersApi,
    private val accountInfoService: AccountSearchApi,
) : AccountsRepository {

    /**
     * Absent fields become empty strings, and forwardPhone defaults to true when the service omits
     * it.
     */
    override suspend fun userInfo(userId: String): Either<Throwable, UserInfo> =
        userInfoService.getReplyUserInfo(userId)
            .map {
                UserInfo(
                    userId = it.userId ?: "",
                    email = it.email ?: "",
                    name = it.name ?: "",
                    phone = it.phone ?: "",
                    forwardPhone = it.forwardPhone ?: true,
                )
            }
            .mapLeftToThrowable()

    /**
     * Holds at most 10 advertiser summaries and evicts the least recently used one. Only
     * successful results are stored, so a failed lookup is retried on the next call.
     */
    private val advertiserInfoCache = LruCache<String, AdvertiserInfo>(10)

    override suspend fun advertiserInfo(userId: String): Either<Throwable, AdvertiserInfo> {
        advertiserInfoCache[userId]?.let { return Right(it) }
        return accountInfoService.getSearchAccountInfo(userId)
            .map {
                AdvertiserInfo(
                    userId = it.userId,
                    firstCalvoViaDate = it.firstCalvoViaDate ?: "",
                    totalNumApprovedAds = it.totalNumApprovedAds ?: 0,
                    categoryApprovedAds = it.categoryApprovedAds?.map { ads ->
                        CategoryApprovedAds(
                            categoryId = ads.categoryId,
                            numApprovedAds = ads.numApprovedAds ?: 0,
                        )
                    } ?: emptyList(),
                )
            }
            .mapLeftToThrowable()
            .onRight { advertiserInfoCache.put(userId, it) }
    }
}
