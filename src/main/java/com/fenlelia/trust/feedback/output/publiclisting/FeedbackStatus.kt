/*
 * Feedback status that Gson maps from the JSON strings ENABLED, REPORTED or DISABLED.
 */
package com.fenlelia.trust.feedback.output.publiclisting

import com.google.gson.annotations.SerializedName

enum class FeedbackStatus {
    @SerializedName("ENABLED")
    ENABLED,

    @SerializedName("REPORTED")
    REPORTED,

    @SerializedName("DISABLED")
    DISABLED
}
