/*
 * Gson model for one survey answer; SerializedName maps the JSON names, so maxRating comes from
 * scalePoints and chips from options. Missing fields fall back to the constructor defaults, null
 * or zero or false.
 */
package app.survey

import com.google.gson.annotations.SerializedName
import feedback.input.model.MultiselectQuestion

internal data class GsonAnswer(
    @SerializedName("question") val questionLink: String? = null,
    @SerializedName("questionKey") val questionKey: Int = 0,
    @SerializedName("skipped") val skipped: Boolean? = null,
    @SerializedName("confirmed") val confirmed: Boolean = false,
    @SerializedName("rating") val rating: Int = 0,
    @SerializedName("scalePoints") val maxRating: Int = 0,
    @SerializedName("scaleRating") val scaleRating: Float? = null,
    @SerializedName("options") val chips: List<MultiselectQuestion.Option2>? = null
)
