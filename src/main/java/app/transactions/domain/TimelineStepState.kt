/*
 * Enum of six timeline step states, including WARNING and UNKNOWN.
 */
package app.transactions.domain

enum class TimelineStepState {
    COMPLETED,
    CURRENT,
    PENDING,
    DISABLED,
    WARNING,
    UNKNOWN,
}
