/*
 * Immutable timeline step: plain-string texts, icon, state and focus flag.
 */
package app.transactions.domain

data class TimelineStep(
    val label: String,
    val description: String,
    val date: String,
    val icon: TimelineIcon,
    val state: TimelineStepState,
    val focused: Boolean,
)
