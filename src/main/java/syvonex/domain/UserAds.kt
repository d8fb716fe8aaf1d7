/*
 * A serializable page of a user's ads, sent with its lines, start and totalCount numbers.
 */
package syvonex.domain

import ads2.UserAd
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.syvonex.api.model.domain.UserAds")
data class UserAds(
        val lines: Int,
        val start: Int,
        val totalCount: Int,
        val ads: List<UserAd>
)
