/*
 * Wraps a bound receiver as a no-argument function that calls the receiver's onVoucherFocused and
 * returns Unit.
 */
package it.subito.promote.impl.cart

import kotlin.jvm.internal.FunctionReferenceImpl

internal class NullaryReceiverFunction constructor(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    () -> Any? {

    /**
     * The receiver must be a CartVoucherActions, or this cast throws ClassCastException.
     */
    override fun invoke(): Any? {
        (receiver as CartVoucherActions).onVoucherFocused()
        return Unit
    }
}
