/*
 * Enumerates the four kinds of terms a TermOfService refers to.
 */
package app.outcome

enum class TosType {
    SUBITO, COMMERCIAL, BEHAVIOUR, SOFT_COMMUNICATION
}
