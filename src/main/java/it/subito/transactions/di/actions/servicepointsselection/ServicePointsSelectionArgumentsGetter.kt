package it.subito.transactions.di.actions.servicepointsselection

import android.os.Bundle
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionFragment

/**
 * Returns the arguments of [fragment], failing with an [IllegalStateException] when they are null.
 */
class ServicePointsSelectionArgumentsGetter(
    private val fragment: ServicePointsSelectionFragment
) : () -> Bundle {
    /**
     * Arguments are read on every call, not once, so arguments set after construction are still
     * seen; a fragment that never got arguments fails here.
     */
    override fun invoke(): Bundle = checkNotNull(fragment.arguments) {
        "Fragment $fragment has null arguments"
    }
}
