/*
 * Callback that, when invoked, asks the bottom sheet's tracker to launch the configured link using
 * the sheet's current context.
 */
package app.ui.listeners

import it.subito.vertical.api.view.widget.VerticalCactusBottomSheet

class OpenDialogLinkAction(
    private val bottomSheet: VerticalCactusBottomSheet,
    private val configuration: DialogLinkConfiguration
) : () -> Unit {

    override fun invoke() {
        bottomSheet.tracker.launch(
            bottomSheet.requireContext(),
            configuration.link
        )
    }
}
