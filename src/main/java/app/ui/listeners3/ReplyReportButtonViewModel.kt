package app.ui.listeners3

import feedback.Participant

data class ReplyReportButtonViewModel(private val participant: Participant? = null) : AbstractRequestStream() {

    /**
     * Both values are null when participant, feedback or i() is null.
     */
    override val sequenceId: Int?
        get() = participant?.feedback?.i()?.id

    override val label: String?
        get() = participant?.feedback?.i()?.ownerId
}
