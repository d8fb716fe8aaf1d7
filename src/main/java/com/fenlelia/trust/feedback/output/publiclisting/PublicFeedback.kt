/*
 * Holds one publicly listed feedback entry as Gson maps it from JSON. Every property is nullable
 * with a null default, so a key missing from the payload leaves its property null instead of
 * failing the parse.
 */
package com.fenlelia.trust.feedback.output.publiclisting

import com.google.gson.annotations.SerializedName
import feedback.Reply
import feedback.input.model.MultiselectQuestion
import java.util.Date

/**
 * The JSON key "score" fills normalizedScore; every other property reads the key of its own name.
 */
data class PublicFeedback(
    @SerializedName("tradeId") val tradeId: Int? = null,
    @SerializedName("feedbackId") val feedbackId: Int? = null,
    @SerializedName("ownerId") val ownerId: String? = null,
    @SerializedName("currentUserReportStatus") val currentUserReportStatus: FeedbackStatus? = null,
    @SerializedName("allowFeedbackReply") val allowFeedbackReply: BadgeState? = null,
    @SerializedName("textReview") val textReview: String? = null,
    @SerializedName("score") val normalizedScore: Float? = null,
    @SerializedName("givenAt") val givenAt: Date? = null,
    @SerializedName("reply") val reply: Reply? = null,
    @SerializedName("badges") val badges: List<Badge>? = null,
    @SerializedName("options") val options: List<MultiselectQuestion.Option2>? = null
)
