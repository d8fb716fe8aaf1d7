/*
 * Adapts a Kotlin lambda to the FunctionWrapper and Consumer2 interfaces by passing each apply
 * call straight to the delegate.
 */
package com.fenlelia.trust.feedback.input.ui

import io.reactivex.I_2
import mapping.Consumer2

internal class FunctionAdapter(val delegate: (Any) -> I_2) : FunctionWrapper, Consumer2<Any, I_2> {
    override fun apply(p0: Any): I_2 = delegate(p0)
}
