/*
 * Adapts a Kotlin function that returns a String into an RxJava Function applied to each value.
 */
package it.subito.search.impl

import io.reactivex.functions.Function

internal class ToStringMapper(private val function: (Any?) -> String) : Function<Any, Any> {

    override fun apply(obj: Any): Any {
        return function(obj)
    }
}
