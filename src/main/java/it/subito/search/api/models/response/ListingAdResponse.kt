/*
 * Holds a paged listing search response decoded from JSON and passed between Android components as
 * a Parcelable; every field defaults to null, so absent keys still decode.
 */
package it.subito.search.api.models.response

import android.os.Parcelable
import it.subito.legacy.ad.ListingAdNetworkModel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ListingAdResponse(
    @SerialName("count_all")
    private val totalCount: Int? = null,
    private val start: Int? = null,
    val lines: Int? = null,
    val pin: String? = null,
    @SerialName("ads")
    val ads: List<ListingAdNetworkModel>? = null,
    @SerialName("checknew")
    val checkNewUrl: String? = null,
    private val extra: Extra? = null
) : Parcelable {

    /**
     * Falls back to zero when count_all was absent or null.
     */
    fun getTotalCount(): Int = totalCount ?: 0
}
