/*
 * Report button model that reads its sequence id, label and enabled state from the participant's
 * feedback.
 */
package app.ui.listeners3

import com.fenlelia.trust.feedback.output.publiclisting.e
import feedback.Participant

data class FeedbackReportButtonViewModel(private val participant: Participant? = null) : AbstractRequestStream() {

    override fun getSequenceId(): Int? = participant?.feedback?.d()

    override fun getLabel(): String? = participant?.feedback?.h()

    /**
     * False when participant or feedback is null, since null never equals ENABLED.
     */
    fun isEnabled(): Boolean = participant?.feedback?.c() == e.ENABLED
}
