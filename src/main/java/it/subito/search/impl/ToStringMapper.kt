package it.subito.search.impl

import app.functions.Consumer2

internal class ToStringMapper(private val function: (Any?) -> String) : Consumer2 {

    /**
     * Passes obj to the wrapped function and returns its String result, typed as Any.
     */
    override fun apply(obj: Any): Any {
        return function(obj)
    }
}
