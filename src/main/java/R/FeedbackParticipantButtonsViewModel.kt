/*
 * Wraps an optional participant, giving null-safe reads of its name and feedback fields and a
 * button view model built from it.
 */
package R

import app.ui.listeners3.FeedbackReportButtonViewModel
import com.fenlelia.trust.feedback.output.publiclisting.a_2
import feedback.Participant

data class FeedbackParticipantButtonsViewModel(private val participant: Participant? = null) {

    val position: Int?
        get() = participant?.feedback?.j()

    val participantName: String?
        get() = participant?.name

    /**
     * Null participant or feedback yields false.
     */
    fun isEnabled(): Boolean {
        return participant?.feedback?.a() == a_2.ENABLED
    }

    fun getButtons(): FeedbackReportButtonViewModel {
        return FeedbackReportButtonViewModel(participant)
    }
}
