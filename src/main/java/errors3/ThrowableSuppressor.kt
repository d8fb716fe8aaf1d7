/*
 * Attaches one throwable to another as suppressed by calling a Method that is found by reflection
 * on Throwable. The lookup runs once, when the nested holder object is first touched, and every
 * instance shares its result.
 */
package errors3

import java.lang.reflect.Method

open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When no matching method was found the field is null and the call does nothing; otherwise
        // exception is passed as the argument on cause.
        SuppressMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    // Looks up the suppression methods of Throwable by reflection
    private object SuppressMethodHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val clazz = Throwable::class.java
            val methods = clazz.methods
            var addSuppressedMethod: Method? = null
            for (method in methods) {
                if (method.getName() == "addSuppressed") {
                    val parameters = method.getParameterTypes()
                    // Only an addSuppressed overload taking exactly one Throwable parameter is
                    // accepted, and the break keeps the first match.
                    if (parameters.size == 1 && parameters[0]
                        === clazz
                    ) {
                        addSuppressedMethod = method
                        break
                    }
                }
            }
            val getSuppressedMethod: Method?
            getSuppressedMethod = methods.firstOrNull{ it.name == "getSuppressed" }
            this.addSuppressedMethod = addSuppressedMethod
        }
    }
}
