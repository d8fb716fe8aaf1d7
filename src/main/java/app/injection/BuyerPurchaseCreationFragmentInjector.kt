package app.injection

import androidx.navigation.NavArgsLazy
import dagger.android.AndroidInjector
import app.preconditions.Preconditions2
import feature.toggles.RemoteToggleProvider
import it.subito.thread.impl.ThrottlerImpl
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.requestpurchase.BuyerPurchaseCreationFragment
import it.subito.transactions.impl.actions.requestpurchase.BuyerPurchaseCreationFragmentArgs
import it.subito.transactions.impl.actions.requestpurchase.BuyerPurchaseCreationPresenter
import transactions.toggles.TransactionsColoredBarsToggle
import app.tracking.event.Tracker2

/**
 * Unlike the model-based injectors, this one caches nothing. A new presenter is built on every
 * inject call.
 */
internal class BuyerPurchaseCreationFragmentInjector(
        private val component: AppComponent,
        private val fragment: BuyerPurchaseCreationFragment
) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        val fragment = instance as BuyerPurchaseCreationFragment

        // Built around the constructor fragment and assigned to the injected instance.
        // requireArguments throws if the fragment has no arguments, and `.value` parses them right
        // away. requireActivity throws when the fragment is detached, and the host must be a
        // TrxActivity. Each provider cast throws if a different type comes back.
        fragment.presenter = BuyerPurchaseCreationPresenter(
            this.fragment,
            component.getThreadApi(),
            component.createSubscriptionManager2(),
            TransactionsColoredBarsToggle(component.provideRemoteToggleProvider().get() as RemoteToggleProvider),
            component.getPushTokenProvider().get() as Tracker2,
            NavArgsLazy(BuyerPurchaseCreationFragmentArgs::class) { this.fragment.requireArguments() }.value.basePrice,
            component.getAppResourcesProvider(),
            component.createTransactionsRepository2(),
            (this.fragment.requireActivity() as TrxActivity).integrationScope.also { Preconditions2.checkProvided(it) },
            ThrottlerImpl()
        )
    }
}
