/*
 * Badge state that Gson reads from the JSON strings ENABLED or DISABLED.
 */
package com.fenlelia.trust.feedback.output.publiclisting

import com.google.gson.annotations.SerializedName

enum class BadgeState {
    @SerializedName("ENABLED")
    ENABLED,

    @SerializedName("DISABLED")
    DISABLED
}
