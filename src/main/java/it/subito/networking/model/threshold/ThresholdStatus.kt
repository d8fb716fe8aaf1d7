/*
 * Maps a threshold status JSON object for Gson through @SerializedName keys; callers can read only
 * isOver, while the other decoded fields stay private.
 */
package it.subito.networking.model.threshold

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a missing key can leave even non-null properties such
 * as user null at runtime.
 */
data class ThresholdStatus(
    @SerializedName("user_id")
    private val user: String,
    @SerializedName("category_id")
    private val category: Int,
    @SerializedName("is_over")
    val isOver: Boolean,
    @SerializedName("num_ads")
    private val adsNumber: Int,
    @SerializedName("threshold")
    private val threshold: Int,
    @SerializedName("type_provider")
    private val typeProvider: String?,
    @SerializedName("group_id")
    private val groupId: Int?,
    @SerializedName("reference_id")
    private val referenceId: Int?
)
