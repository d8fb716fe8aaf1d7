/*
 * Models an account as either optional first/last names or an optional company.
 */
package app.selmerex.ui

private sealed interface AccountType {
    data class Private(val first: String?, val last: String?) : AccountType

    data class Pro(val company: String?) : AccountType
}
