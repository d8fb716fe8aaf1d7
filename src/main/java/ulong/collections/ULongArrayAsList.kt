/*
 * Read-only List over a LongArray that wraps an element in ULongValue only when it is read.
 * Searches compare each element's unwrapped value against the raw longs. RandomAccess marks index
 * reads as constant time.
 */
package ulong.collections

import app.lazy.ULongValue
import java.util.RandomAccess

internal class ULongArrayAsList(private val values: LongArray) : AbstractList<ULongValue>(), RandomAccess {

    override val size: Int get() = values.size

    override fun isEmpty(): Boolean = values.isEmpty()

    override fun contains(element: ULongValue): Boolean = values.contains(element.value)

    /**
     * Each call builds a new wrapper, so repeated reads of one index return equal but separate
     * objects.
     */
    override fun get(index: Int): ULongValue = ULongValue(values[index])

    override fun indexOf(element: ULongValue): Int = values.indexOf(element.value)

    override fun lastIndexOf(element: ULongValue): Int = values.lastIndexOf(element.value)
}
