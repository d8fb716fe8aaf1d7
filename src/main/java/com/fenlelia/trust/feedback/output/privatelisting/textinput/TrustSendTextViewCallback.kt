/*
 * Adapts a TrustSendTextView into the function type that TextInputListAdapter takes as its
 * clickCallback, receiving the clicked item model.
 */
package com.fenlelia.trust.feedback.output.privatelisting.textinput

internal class TrustSendTextViewCallback(
    private val view: TrustSendTextView
) : (TrustSendTextListItemViewModel) -> Unit {

    override fun invoke(item: TrustSendTextListItemViewModel) {

        view.apply {
        }
    }
}
