/*
 * One shared provider, reached through getInstance, builds a fresh model with no arguments on each
 * get.
 */
package observers

import it.subito.transactions.impl.actions.close.confirmidentityerror.ConfirmIdentityErrorModelImpl
import javax.inject.Provider

/** The identity error page's model factory (`ConfirmIdentityErrorFragmentInjector`): the model takes nothing. */
internal class ConfirmIdentityErrorModelProvider private constructor() : Provider<ConfirmIdentityErrorModelImpl> {

    override fun get(): ConfirmIdentityErrorModelImpl = ConfirmIdentityErrorModelImpl()

    companion object {
        // Created once with the companion; the private constructor allows no other instance.
        private val instance = ConfirmIdentityErrorModelProvider()

        @JvmStatic
        fun getInstance(): ConfirmIdentityErrorModelProvider = instance
    }
}
