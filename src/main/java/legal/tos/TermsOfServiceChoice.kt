/*
 * Lists three terms-of-service choices: accept, reject, or open the terms.
 */
package legal.tos

enum class TermsOfServiceChoice {
    ACCEPT,
    REJECT,
    OPEN_TOS
}
