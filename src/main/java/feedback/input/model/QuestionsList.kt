/*
 * Gson-mapped feedback form response holding the item, text-review mode and its settings,
 * questions, prior answers, trade, author, role and toggles, plus the links inherited from
 * HalLinks. Every field is nullable, so readers must handle absent keys.
 */
package feedback.input.model

import com.google.gson.annotations.SerializedName
import hal.HalLinks

/**
 * Several property names differ from their JSON keys (key, author, segmentExternalId), so renaming
 * a property keeps the wire format only if the annotation stays. The questions list is mutable and
 * can be changed in place.
 */
data class QuestionsList(

    @SerializedName("key")
    val feedbackKey: String?,
    @SerializedName("item")
    val item: ItemDetails?,
    @SerializedName("textReviewConfiguration")
    val textReviewConfiguration: TextReviewConfiguration?,
    @SerializedName("textReviewSettings")
    val textReviewSettings: TextReviewSettings?,
    @SerializedName("questions")
    val questions: MutableList<Question>?,
    @SerializedName("answers")
    val answers: List<Answer>?,
    @SerializedName("trade")
    val trade: Trade?,
    @SerializedName("author")
    val authorUser: AuthorUser?,
    @SerializedName("tradeRole")
    val tradeRole: TradeRole?,
    @SerializedName("segmentExternalId")
    val segmentId: String?,
    @SerializedName("featureToggles")
    val featureToggles: FeatureToggles?,
    @SerializedName("answeredQuestions")
    val answeredQuestions: Int? = null
) : HalLinks()
