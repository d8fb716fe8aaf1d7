package it.subito.transactions.di.actions.shortrequestpurchase

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Returns the arguments of [fragment], failing with an [IllegalStateException] when they are null.
 */
class ShortRequestPurchaseArgumentsGetter(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle = checkNotNull(fragment.arguments) {
        "Fragment $fragment has null arguments"
    }
}
