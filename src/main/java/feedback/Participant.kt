/*
 * Gson model of a feedback participant. Several JSON keys differ from the property names: for
 * example, overallScore maps to normalizedUserScore and numberOfReceivedFeedbacks to
 * numberOfReviews. Every field is nullable and defaults to null, and currentUser is a transient
 * field, so Gson skips it by default.
 */
package feedback

import com.fenlelia.trust.feedback.output.publiclisting.PublicFeedback
import com.google.gson.annotations.SerializedName
import feedback.input.model.TradeRole
import kotlin.jvm.Transient

data class Participant constructor(
    @SerializedName("localProfileId")
    val localId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("avatarUrl")
    val avatarUrl: String? = null,
    @SerializedName("verified")
    val verified: Boolean? = null,
    @SerializedName("overallScore")
    val normalizedUserScore: Float? = null,
    @SerializedName("numberOfReceivedFeedbacks")
    val numberOfReviews: Int? = null,
    @SerializedName("role")
    val role: TradeRole? = null,
    @SerializedName("feedback")
    val feedback: PublicFeedback? = null,
    @Transient
    val currentUser: Boolean? = null,
    @SerializedName("hasGivenFeedback")
    val hasGivenFeedback: Boolean? = null
)
