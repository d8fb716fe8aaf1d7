package it.subito.transactions.di.actions.requestpurchase

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Returns the arguments of [fragment], failing with an [IllegalStateException] when they are null.
 */
class RequestPurchaseArgumentsGetter(
    private val fragment: Fragment
) : () -> Bundle {
    /**
     * Arguments are read on every call, not once, so arguments set after construction are still
     * seen; a fragment never given arguments fails here.
     */
    override fun invoke(): Bundle = checkNotNull(fragment.arguments) {
        "Fragment $fragment has null arguments"
    }
}
