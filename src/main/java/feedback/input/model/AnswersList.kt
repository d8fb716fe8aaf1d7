/*
 * Gson-mapped form of a set of answers with the review text, the comment label and a completion
 * flag; equality and hashing come from the data class.
 */
package feedback.input.model

import com.google.gson.annotations.SerializedName

data class AnswersList(
    @SerializedName("answers")
    var answers: List<Answer> = ArrayList(),

    @SerializedName("textReview")
    var textReview: String? = null,

    @SerializedName("commentQuestionLabelText")
    var commentQuestionLabelText: String? = null,

    @SerializedName("isComplete")
    val isComplete: Boolean = false
)
