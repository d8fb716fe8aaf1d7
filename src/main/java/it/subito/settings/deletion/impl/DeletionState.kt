/*
 * Screen states of the deletion flow, each with a presentation mode of NAV or MODAL. Processing,
 * Loading and Error take the mode from the caller. The fixed states hard-code it: CheckEmail and
 * Request use NAV, and ExpiredError and Confirm use MODAL. Confirm also holds the token for the
 * confirmation step.
 */
package it.subito.settings.deletion.impl

sealed class DeletionState {

    abstract val presentationMode: PresentationMode

    enum class PresentationMode {
        NAV, MODAL
    }

    data class Processing(
        override val presentationMode: PresentationMode
    ) : DeletionState()

    data class Loading(
        override val presentationMode: PresentationMode
    ) : DeletionState()

    data object CheckEmail : DeletionState() {
        override val presentationMode: PresentationMode = PresentationMode.NAV
    }

    data object ExpiredError : DeletionState() {
        override val presentationMode: PresentationMode = PresentationMode.MODAL
    }

    data class Error(
        override val presentationMode: PresentationMode,
    ) : DeletionState()

    data object Request : DeletionState() {
        override val presentationMode: PresentationMode = PresentationMode.NAV
    }

    data class Confirm(val token: String) : DeletionState() {
        override val presentationMode: PresentationMode = PresentationMode.MODAL
    }
}
