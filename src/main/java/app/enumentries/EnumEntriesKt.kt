/*
 * Wraps an enum's entries array in a read-only list view.
 */
package app.enumentries

public fun <E : kotlin.Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
