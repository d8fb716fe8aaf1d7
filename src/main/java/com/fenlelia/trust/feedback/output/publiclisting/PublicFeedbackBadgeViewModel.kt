/*
 * Turns an optional Badge into display text: a label and a description that may end with an HTML
 * link built from the tip's action.
 */
package com.fenlelia.trust.feedback.output.publiclisting

data class PublicFeedbackBadgeViewModel(
    private val badge: Badge? = null
) {

    val label: String?
        get() = badge?.text

    /**
     * Computed once at construction, whereas label and description read the badge on each access.
     */
    val labelPresent: Boolean = !label.isNullOrBlank()

    // Tip text, followed by an HTML link when the tip carries a complete action
    val description: String?
        get() = if (badge?.tip?.text.isNullOrBlank()) {
            badge?.tip?.text
        } else {
            if (!badge?.tip?.action?.text.isNullOrBlank() &&
                !badge?.tip?.action?.link.isNullOrBlank()) {
                badge?.tip?.text + ". <a href=\"" + badge?.tip?.action?.link + "\">" +
                    badge?.tip?.action?.text + ".</a>"
            } else {
                badge?.tip?.text
            }
        }
}
