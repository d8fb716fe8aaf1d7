/*
 * Gson model of a tip action: a text label paired with a link string.
 */
package com.fenlelia.trust.feedback.output.publiclisting

import com.google.gson.annotations.SerializedName

data class BadgeTipAction(
        @SerializedName("text") val text: String?,
        @SerializedName("link") val link: String?
)
