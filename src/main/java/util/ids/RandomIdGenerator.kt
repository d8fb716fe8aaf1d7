/*
 * Returns a new random type-4 UUID on each call, as a 36-character hyphenated string.
 */
package util.ids

import java.util.UUID

class RandomIdGenerator {
    fun generateId(): String  = UUID.randomUUID().toString()
}
