/*
 * Resolves to a size that never changes. size() returns the constructor's value, and equality and
 * hashing depend only on that value.
 */
package app.imaging

import coil.size.Size
import coil.size.SizeResolver

class FixedSizeResolver(private val size: Size) : SizeResolver {
    override suspend fun size() = size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FixedSizeResolver && size == other.size
    }

    override fun hashCode() = size.hashCode()
}
