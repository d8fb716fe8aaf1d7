/*
 * Title, subtitle and an optional threshold for the text-review step, all defaulting to null.
 */
package feedback.input.model

import com.google.gson.annotations.SerializedName

data class TextReviewSettings(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("threshold")
    val threshold: Float? = null
)
