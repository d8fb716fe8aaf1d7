package it.subito.adinweb.impl

/**
 * Thin wrapper over WebNavigationDialogFragment.create, so callers can receive an object that
 * builds the fragment.
 */
class WebNavigationDialogFragmentFactory {

    fun newInstance(
        webUrl: String,
        callbackParameter: String,
        callbackValue: String,
        flowCompletionIdentifier: String? = null,
        flowAbortMessage: String? = null
    ): WebNavigationDialogFragment {
        return WebNavigationDialogFragment.create(
            webUrl,
            callbackParameter,
            callbackValue,
            flowCompletionIdentifier,
            flowAbortMessage
        )
    }
}
