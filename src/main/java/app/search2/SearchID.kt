package app.search2

import java.util.UUID

/**
 * Identifies a search by a Universally Unique Identifier (UUID).
 * @property [value] the UUID of the search
 */
data class SearchID(
    val value: UUID
)
