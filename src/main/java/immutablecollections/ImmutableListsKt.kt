/*
 * Turns any Iterable into an ImmutableList. Existing immutable or persistent lists are returned as
 * they are, and a persistent builder yields the list its build call makes.
 */
package immutablecollections

import kotlinx.collections.immutable.implementations.immutableList.j_2

public fun <T : kotlin.Any?> Iterable<T>.toImmutableList(): ImmutableList<T> {

    // reuse the receiver, or the list its builder makes, when it already is immutable
    val immutableList = (this as? ImmutableList<T> ?: (this as? PersistentList<T> ?: (this as? PersistentList.Builder<T>)?.build()))

    return  if (immutableList != null) immutableList else {
        val empty = j_2.a()
        when (val elements = this) {
            is Collection<T> -> {
                // Collections are handed whole to c, while other iterables go element by element
                // through addAll before build.
                empty.c(elements)
            }
            else -> {
                empty.d()
                    .apply {
                        addAll(elements)
                    }
                    .build()
            }
        }
    }
}
