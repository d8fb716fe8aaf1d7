/*
 * Item model for the text-input list with no stored fields, so any two instances are equal and
 * share one hash code; toString returns a fixed string.
 */
package com.fenlelia.trust.feedback.output.privatelisting.textinput

internal class TrustSendTextListItemViewModel {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrustSendTextListItemViewModel) return false

        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String =
        "TrustSendTextListItemViewModel(title=null, isCommentMandatory=false, checked=false)"
}
