/*
 * Builds a BuyerPurchaseCreationPresenter for BuyerPurchaseCreationFragment in one step. It pulls
 * thread, toggle, payment and resource dependencies from AppComponent and reads the base price
 * from the fragment's navigation arguments.
 */
package app.injection

import androidx.navigation.NavArgsLazy
import dagger.android.AndroidInjector
import app.preconditions.Preconditions2
import feature.toggles.NoOpToggleProvider
import it.subito.resources.impl.AppResourcesProvider
import it.subito.thread.impl.ThrottlerImpl
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.requestpurchase.BuyerPurchaseCreationFragment
import it.subito.transactions.impl.actions.requestpurchase.BuyerPurchaseCreationFragmentArgs
import it.subito.transactions.impl.actions.requestpurchase.BuyerPurchaseCreationPresenter
import transactions.toggles.TransactionsColoredBarsToggle
import transactions.toggles.TransactionsPurchasePriceRangeToggle

internal class BuyerPurchaseCreationFragmentInjector(
        private val component: AppComponent,
        private val fragment: BuyerPurchaseCreationFragment
) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        val fragment = instance as BuyerPurchaseCreationFragment

        // Every argument is evaluated when inject runs. requireArguments and requireActivity throw
        // if the fragment has no arguments or is not attached, and the cast fails unless the host
        // is a TrxActivity. Some providers are resolved with get() here, so the presenter keeps
        // the values current at injection time.
        fragment.presenter = BuyerPurchaseCreationPresenter(
            this.fragment,
            AppComponent.getThreadApi(component),
            TransactionsPurchasePriceRangeToggle(NoOpToggleProvider, AppComponent.getSelf(component).remoteConfigSource),
            TransactionsColoredBarsToggle(AppComponent.getRemoteToggleProvider(component).get()),
            AppComponent.getPushTokenProvider(component).get(),
            NavArgsLazy(BuyerPurchaseCreationFragmentArgs::class) { this.fragment.requireArguments() }.value.basePrice,
            AppResourcesProvider(AppComponent.getAppContext(component)),
            AppComponent.getSelf(component).paymentRepository,
            (this.fragment.requireActivity() as TrxActivity).integrationScope.also { Preconditions2.checkProvided(it) },
            ThrottlerImpl()
        )
    }
}
