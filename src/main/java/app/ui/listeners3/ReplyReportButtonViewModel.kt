/*
 * Report button model exposing the feedback's id and owner id; null when any link is null.
 */
package app.ui.listeners3

import feedback.Participant

data class ReplyReportButtonViewModel(private val participant: Participant? = null) : AbstractRequestStream() {

    override fun getSequenceId(): Int? =
        participant?.feedback?.i()?.id

    override fun getLabel(): String? =
        participant?.feedback?.i()?.ownerId
}
