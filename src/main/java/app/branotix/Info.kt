/*
 * Immutable pair of advertiser and agency strings, compared by value.
 */
package app.branotix

data class Info(
    val advertiser: String,
    val agency: String
)
