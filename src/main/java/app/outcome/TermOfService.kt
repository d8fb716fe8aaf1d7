/*
 * Pairs one terms-of-service kind with its boolean value.
 */
package app.outcome

data class TermOfService(val type: TosType, val value: Boolean)
