/*
 * Mirrors the same threshold status JSON for kotlinx.serialization and, through @Parcelize, can be
 * written into a Parcel to move between Android components.
 */
package it.subito.networking.model.threshold

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three nullable fields default to null, so decoding succeeds when their keys are absent; any
 * other missing key makes decoding throw. Private properties are still serialized and parcelled.
 */
@Serializable
@Parcelize
data class ThresholdStatusNetworkModel(
    @SerialName("user_id")
    private val user: String,
    @SerialName("category_id")
    private val category: Int,
    @SerialName("is_over")
    val isOver: Boolean,
    @SerialName("num_ads")
    private val adsNumber: Int,
    @SerialName("threshold")
    private val threshold: Int,
    @SerialName("type_provider")
    private val typeProvider: String? = null,
    @SerialName("group_id")
    private val groupId: Int? = null,
    @SerialName("reference_id")
    private val referenceId: Int? = null
) : Parcelable
