/*
 * Decoded response of the threshold endpoint, read from snake_case JSON names; only isOver can be
 * read outside the class.
 */
package it.subito.adin.impl.threshold

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except type_provider has no default, so decoding fails when any of them is missing
 * from the JSON.
 */
@Serializable
internal data class ThresholdStatusNetworkModel(
    @SerialName(USER_ID) private val user: String,
    @SerialName(CATEGORY_ID) private val category: Int,
    @SerialName(IS_OVER) val isOver: Boolean,
    @SerialName(NUM_ADS) private val adsNumber: Int,
    @SerialName(THRESHOLD) private val threshold: Int,
    @SerialName(TYPE_PROVIDER) private val typeProvider: String? = null,
) {

    companion object {
        private const val USER_ID = "user_id"
        private const val CATEGORY_ID = "category_id"
        private const val IS_OVER = "is_over"
        private const val NUM_ADS = "num_ads"
        private const val THRESHOLD = "threshold"
        private const val TYPE_PROVIDER = "type_provider"
    }
}
