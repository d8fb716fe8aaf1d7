/*
 * Wraps a bound receiver as a one-string function that passes its argument to the receiver's
 * addVoucherClick and returns Unit.
 */
package it.subito.promote.impl.cart

import kotlin.jvm.internal.FunctionReferenceImpl

internal class StringReceiverFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (String) -> Any? {

    /**
     * Throws ClassCastException unless the receiver is a CartVoucherActions.
     */
    override fun invoke(p0: String): Any? {
        (receiver as CartVoucherActions).addVoucherClick(p0)
        return Unit
    }
}
