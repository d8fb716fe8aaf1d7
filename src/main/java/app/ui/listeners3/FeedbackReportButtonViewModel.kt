package app.ui.listeners3

import com.fenlelia.trust.feedback.output.publiclisting.e
import feedback.Participant

data class FeedbackReportButtonViewModel(private val participant: Participant? = null) : AbstractRequestStream() {

    override val sequenceId: Int?
        get() = participant?.feedback?.d()

    override val label: String?
        get() = participant?.feedback?.h()

    /**
     * False when participant or its feedback is null, since null never equals ENABLED.
     */
    fun isEnabled(): Boolean = participant?.feedback?.c() == e.ENABLED
}
