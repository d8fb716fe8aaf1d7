/*
 * Text-review modes read from JSON, ranging from disabled to optional, mandatory or
 * threshold-dependent.
 */
package feedback.input.model

import com.google.gson.annotations.SerializedName

enum class TextReviewConfiguration {

    @SerializedName("DISABLED")
    DISABLED,
    @SerializedName("ENABLED_OPTIONAL")
    ENABLED_OPTIONAL,
    @SerializedName("ENABLED_MANDATORY")
    ENABLED_MANDATORY,
    /**
     * The JSON names of the last two constants differ from their Kotlin names, so lookups by
     * name() won't match the wire strings.
     */
    @SerializedName("ENABLED_MANDATORY_THRESHOLD")
    CONDITIONAL_ANY_RATE_BELOW_THRESHOLD,
    @SerializedName("ENABLED_MIN_SCORE")
    CONDITIONAL_ALL_RATES_ARE_AT_LEAST_THRESHOLD,
}
