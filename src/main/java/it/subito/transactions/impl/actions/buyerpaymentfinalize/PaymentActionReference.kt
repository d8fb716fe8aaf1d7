package it.subito.transactions.impl.actions.buyerpaymentfinalize

/**
 * invoke calls onPause on the receiver, which must be a CyviRelLifecycleObserver or the cast
 * throws.
 */
private class PaymentActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke() {
        (this.receiver as CyviRelLifecycleObserver).onPause()
    }
}
