package it.subito.transactions.impl.hyperwallet

import app.ui.bindings.DispatchingFunction
import validation.DispatchLambda

class HyperwalletResultFactory : HyperwalletCreator {
    override fun create(
        success: DispatchLambda,
        error: DispatchingFunction
    ): HyperwalletResultListener {
        // Each call returns a new listener bound to the given callbacks.
        return HyperwalletResultListener(success, error)
    }
}
