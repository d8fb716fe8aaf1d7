package app.functions

/**
 * A function that can be invoked with any number of arguments.
 */
interface ActionSpan<R> : app.lazy.LazyBase<R>, kotlin.jvm.internal.FunctionBase<R> {
    /**
     * Arguments are passed untyped, so their count and types are unchecked here.
     */
    operator fun invoke(vararg args: Any?): R
}
