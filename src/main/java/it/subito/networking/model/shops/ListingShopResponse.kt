/*
 * Holds one page of shop results decoded from JSON; each field is nullable and stays null when its
 * key is missing.
 */
package it.subito.networking.model.shops

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ListingShopResponse(

    @SerialName("count_all")
    val totalCount: Int? = null,

    val start: Int? = null,

    val lines: Int? = null,

    val pin: String? = null,

    val shops: List<RawShop>? = null

) : Parcelable {

    /**
     * A missing count_all gives 0 instead of null.
     */
    fun getTotalCountOrZero(): Int = totalCount ?: 0
}
