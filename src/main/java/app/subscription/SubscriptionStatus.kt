/*
 * Lists the subscription states; each one carries a string equal to its constant name.
 */
package app.subscription

enum class SubscriptionStatus(val status: String) {
    ACTIVE("ACTIVE"),
    TO_BE_ACTIVE("TO_BE_ACTIVE"),
    DRAFT("DRAFT"),
    READY("READY"),
    EXPIRED("EXPIRED"),
    CANCELLED("CANCELLED"),
    CLOSED("CLOSED")
}
