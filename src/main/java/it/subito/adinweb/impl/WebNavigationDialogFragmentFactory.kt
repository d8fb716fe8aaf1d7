/*
 * Builds a WebNavigationDialogFragment from five required strings, leaving the callback parameter,
 * callback value and completion identifier unset.
 */
package it.subito.adinweb.impl

class WebNavigationDialogFragmentFactory {

    fun newInstance(
        url: String,
        title: String,
        messageTitle: String,
        primaryButtonText: String,
        secondaryButtonText: String
    ): WebNavigationDialogFragment {
        // messageTitle becomes the abort-confirmation message, while title labels the toolbar.
        return WebNavigationDialogFragment.create(
            webUrl = url,
            flowAbortMessage = messageTitle,
            title = title,
            primaryButtonText = primaryButtonText,
            secondaryButtonText = secondaryButtonText
        )
    }
}
