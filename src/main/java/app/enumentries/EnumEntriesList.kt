/*
 * Presents an enum entries array as a read-only list that replaces itself with a class-only form
 * when serialized.
 */
package app.enumentries

import java.io.Serializable

/**
 * Serves as a backing implementation for [enumEntries] function.
 */
internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(),
    EnumEntries<T>,
    Serializable {
    /**
     * Java serialization writes EnumEntriesSerialized in place of this list.
     */
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)

    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    /**
     * Uses the ordinal as the index, so an entry with ordinal 2 is contained only when slot 2
     * holds it.
     */
    override fun contains(element: T): Boolean = entries.getOrNull(element.ordinal) == element

    override fun indexOf(element: T): Int = if (entries.getOrNull(element.ordinal) == element) element.ordinal else -1

    override fun lastIndexOf(element: T): Int = indexOf(element)
}
