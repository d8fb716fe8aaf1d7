/*
 * Serializable review payload that maps the server's JSON keys onto renamed Kotlin properties;
 * only textReview has a default value.
 */
package it.subito.trust.impl.network.models

import serialization.dates.UtcDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * givenAt is decoded through UtcDateSerializer into a java.util.Date rather than kept as a string.
 */
@Serializable
data class ReviewDetailNetworkModel(
    @SerialName("ownerId") val reviewerId: String?,
    @SerialName("textReview") val textualReview: String? = null,
    @SerialName("score") val score: Float,
    @Serializable(with = UtcDateSerializer::class)
    @SerialName("givenAt") val givenAt: Date,
    @SerialName("segmentExternalId") val segment: String,
    @SerialName("isAutomaticReview") val isAutomatic: Boolean,
    @SerialName("item") val item: ReviewItemNetworkModel,
)
