/*
 * Gson model of one badge: its id, an amount, display text and an optional tip; every field is
 * nullable because absent JSON keys leave them null.
 */
package com.fenlelia.trust.feedback.output.publiclisting

import com.google.gson.annotations.SerializedName

data class Badge(
        @SerializedName("id") val id: String?,
        @SerializedName("amount") val amount: Int?,
        @SerializedName("text") val text: String?,
        @SerializedName("tip") val tip: BadgeTip?
)
