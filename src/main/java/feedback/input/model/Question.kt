/*
 * Base type for feedback questions, built on HalLinks, holding Gson-mapped key, question text,
 * help text, category and skippable flag; every field is nullable and starts as null.
 */
package feedback.input.model

import com.google.gson.annotations.SerializedName
import hal.HalLinks

abstract class Question : HalLinks() {

    @SerializedName("key")
    var key: Int? = null

    @SerializedName("question")
    var question: String? = null

    @SerializedName("questionHelpText")
    var questionHelpText: String? = null

    @SerializedName("category")
    var category: String? = null

    @SerializedName("skippable")
    var skippable: Boolean? = null

    enum class QuestionType(val label: String) {
        /**
         * Each label is spelled the same as its constant name.
         */
        SCALE("SCALE"),
        MULTISELECT("MULTISELECT")
    }
}
