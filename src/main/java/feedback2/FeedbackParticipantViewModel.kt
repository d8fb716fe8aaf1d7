/*
 * Exposes display values for one feedback participant, read through its nullable feedback, reply
 * and role. Plain vals are computed once at construction. Getter properties re-read participant on
 * each access and build fresh wrapper view models each time. Text comes from string resources of
 * the given context.
 */
package feedback2

import android.content.Context
import com.fenlelia.trust.feedback.input.ui.MultiselectQuestionItem
import com.fenlelia.trust.feedback.output.publiclisting.PublicFeedbackBadgeViewModel
import feedback.Participant
import R.FeedbackParticipantButtonsViewModel
import feedback.input.model.TradeRole
import app.ui.listeners3.ReplyReportButtonViewModel
import java.util.Locale
import kotlin.math.roundToInt

class FeedbackParticipantViewModel(
    private val context: Context,
) {
    private val participant: Participant? = null

    val anonymousUsername = context.getString(2132020022)
    val placeholder = context.getString(2132020028)
    /**
     * Throws if badges is present but empty, since first() needs an element.
     */
    val firstListing: PublicFeedbackBadgeViewModel
        get() = PublicFeedbackBadgeViewModel(participant?.feedback?.badges?.first())
    val reviewState: FeedbackParticipantButtonsViewModel
        get() = FeedbackParticipantButtonsViewModel(participant)

    /**
     * The score is rounded to two decimals, scaled by ten and printed with one decimal in a locale
     * named by a string resource. For example, 0.8765 becomes 87.65, then 88, 0.88, 8.8 and "8.8".
     * A null score gives "0.0", and "10.0" is shortened to "10".
     */
    val ratingText =
        ((participant?.feedback?.score ?: 0f) * 100f).roundToInt().div(100f).times(10f).let {
            "%.1f".format(Locale(context.resources.getString(2132019989)), it)
        }.takeUnless { it == "10.0" } ?: "10"

    /**
     * Keeps only the preselected chips, in option order, and is null when participant, feedback or
     * options is null.
     */
    val enabledChips
        get() = participant?.feedback?.options?.map {
            MultiselectQuestionItem.MultiselectChip(id = it.optionId, label = it.optionTitle, preselected = it.isSelected)
        }?.filterTo(ArrayList()) {
            it.preselected
        }
    val hasDate = participant?.feedback?.givenAt != null
    val hasComment = participant?.feedback?.ownerId != null
    val hasAuthorName = participant?.feedback?.reply?.ownerId != null

    val comment get() = participant?.feedback?.ownerId

    val rating get() = participant?.feedback?.score

    val date get() = participant?.feedback?.givenAt

    val authorName get() = participant?.feedback?.reply?.ownerId

    val authorDate get() = participant?.feedback?.reply?.givenAt

    val usersNameLabel = context.resources.getString(
        2132020023,
        context.getString(2132020022),
    )

    val hasAuthor get() = participant?.feedback?.reply != null

    val participantDetails get() = ReplyReportButtonViewModel(participant)

    val note: String? = null

    val participantInfo: TradeRole? get() = participant?.role

    val isAnonymous = false

    /**
     * Only context and participant are compared, since every other value is derived from them or
     * fixed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedbackParticipantViewModel) return false
        if (context != other.context) return false
        if (participant != other.participant) return false

        return true
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + (participant?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeedbackParticipantViewModel(context=$context, participant=$participant)"
    }
}
