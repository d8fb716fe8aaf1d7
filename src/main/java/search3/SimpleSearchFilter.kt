package search3

import kotlinx.serialization.Serializable

/**
 * A filter keyed by its uri.
 */
@Serializable
sealed class SimpleSearchFilter : AdSearchFilter() {
    abstract val uri: String
    override val key: String
        get() = uri
}
