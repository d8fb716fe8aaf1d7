/*
 * Injects one of two transactions fragments, chosen by index. Each branch builds the fragment's
 * presenter from component services and from the integration scope of the hosting TrxActivity.
 */
package app.injection

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import it.subito.sociallogin.impl.datasource.SocialLoginModuleProvider
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.error.TransactionsErrorPageFragment
import it.subito.transactions.impl.actions.sellercancelshipment.SellerShipmentCancellationFragment
import it.subito.transactions.impl.actions.sellercancelshipment.SellerShipmentCancellationPresenter
import app.preconditions.Preconditions2
import transactions.error.ErrorPagePresenter

/**
 * Both target and the constructor's fragment are cast to the same concrete type, so for the chosen
 * index both must be that type.
 */
class TransactionsFragmentInjector(
    private val appComponent: AppComponent,
    private val fragment: Fragment,
    val index: Int) : AndroidInjector<Fragment> {

    // index selects which transactions fragment this injector serves
    override fun inject(target: Fragment) {
        when (index) {
            0 -> {
                val cancellationTarget = target as SellerShipmentCancellationFragment
                val threadApi = AppComponent.getThreadApi(appComponent)
                val transactionsRepository = AppComponent.getSelf(appComponent).transactionActions
                // get() resolves the push token provider now, so the presenter receives the value
                // rather than the provider.
                val pushToken = AppComponent.getPushTokenProvider(appComponent).get()
                val cancellationFragment = fragment as SellerShipmentCancellationFragment
                // requireActivity() throws IllegalStateException if the fragment is detached, and
                // the cast requires the host to be a TrxActivity. A null integrationScope fails at
                // the not-null assertion below.
                val integrationScope = (cancellationFragment.requireActivity() as TrxActivity).integrationScope
                Preconditions2.checkNotNull(integrationScope)
                // The constructor's fragment, not target, is passed to the presenter.
                cancellationTarget.presenter =
                    SellerShipmentCancellationPresenter(
                        threadApi,
                        transactionsRepository,
                        pushToken,
                        cancellationFragment,
                        integrationScope!!
                    )

                cancellationTarget.snackBarProxy =
                    SocialLoginModuleProvider.createWidget(AppComponent.messageDisplayProvider(appComponent))
            }

            else -> {
                // Any index other than 0, negatives included, lands here, so the fragment must
                // then be a TransactionsErrorPageFragment.
                val errorTarget = target as TransactionsErrorPageFragment
                val pushToken = AppComponent.getPushTokenProvider(appComponent).get()
                val errorFragment = fragment as TransactionsErrorPageFragment
                val integrationScope = (errorFragment.requireActivity() as TrxActivity).integrationScope
                Preconditions2.checkNotNull(integrationScope)
                // Unlike the cancellation branch, this branch sets no snackbar proxy.
                val errorPagePresenter = ErrorPagePresenter(
                    pushToken,
                    errorFragment,
                    integrationScope!!
                )

                errorTarget.presenter = errorPagePresenter
            }
        }
    }
}
