/*
 * True when sizes match and each collection contains every element of the other, ignoring order; a
 * null list gives false.
 */
package app.event

fun <T> Collection<T>.sameElements(list: List<T>?): Boolean = when {
    list == null || size != list.size -> false
    else -> containsAll(list) && list.containsAll(this)
}
