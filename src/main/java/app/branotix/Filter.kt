/*
 * Pairs a key with its values; data-class equality compares both, list element-wise.
 */
package app.branotix

data class Filter(
    val key: String,
    val values: List<String>,
)
