package it.subito.transactions.di.actions.sellershowpurchase.steptwo

import android.os.Bundle
import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoFragment

/**
 * Returns the arguments of [fragment], failing with an [IllegalStateException] when they are null.
 */
internal class SellerKycStepTwoArgumentsGetter(
    private val fragment: SellerKYCStepTwoFragment,
) : () -> Bundle {
    /**
     * Arguments are read on every call, not once, so arguments set after construction are still
     * seen; a fragment never given arguments fails here.
     */
    override fun invoke(): Bundle = checkNotNull(fragment.arguments) {
        "Fragment $fragment has null arguments"
    }
}
