package observers

import it.subito.transactions.impl.actions.close.negativetyp.TorveToNegativeTYPModelImpl
import javax.inject.Provider

/** The negative thank-you page's model factory (`TorveToNegativeTYPFragmentInjector`): the model takes nothing. */
class AccountActivationModel private constructor() : Provider<TorveToNegativeTYPModelImpl> {

    override fun get(): TorveToNegativeTYPModelImpl = TorveToNegativeTYPModelImpl()

    companion object {
        private val instance = AccountActivationModel()

        @JvmStatic
        fun getInstance(): AccountActivationModel = instance
    }
}
