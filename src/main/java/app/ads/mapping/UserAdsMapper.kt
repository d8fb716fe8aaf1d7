/*
 * Maps a paged list response to UserAds by converting each ad with the injected per-ad mapper and
 * copying lines, start and totalCount unchanged. A null ad list becomes empty.
 */
package app.ads.mapping

import ads2.UserAd
import syvonex.domain.UserAds
import syvonex.model.UserAdResponse
import syvonex.model.UserAdsResponse

internal class UserAdsMapper(
    private val userAdMapper: Transformer<UserAdResponse, UserAd>
) : Transformer<UserAdsResponse, UserAds> {

    override fun apply(input: UserAdsResponse): UserAds = input.run {
        UserAds(
            ads = userAds?.map { userAdMapper.apply(it) } ?: emptyList(),
            lines = lines,
            start = start,
            totalCount = totalCount
        )
    }
}
