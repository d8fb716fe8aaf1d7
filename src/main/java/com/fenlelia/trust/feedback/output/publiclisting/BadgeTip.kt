/*
 * Gson model of a badge tip: the text to show plus an optional follow-up action.
 */
package com.fenlelia.trust.feedback.output.publiclisting

import com.google.gson.annotations.SerializedName

data class BadgeTip(
        @SerializedName("text") val text: String?,
        @SerializedName("action") val action: BadgeTipAction?
)
