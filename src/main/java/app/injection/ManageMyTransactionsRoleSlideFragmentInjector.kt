package app.injection

import app.lifecycle.factory.MapViewModelFactory
import app.viewmodel2.MviViewModelProvider
import dagger.android.AndroidInjector
import it.subito.thread.impl.ThrottlerImpl
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsListFragment
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsRoleSlideContract
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsRoleSlideFragment
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsRoleSlideModelImpl
import javax.inject.Provider

/**
 * Injects one role's page of my transactions ([ManageMyTransactionsRoleSlideFragment]): its model reads the role's
 * transactions from the list screen's model, the page's parent (the list's data source), and retries through the
 * component's transactions use case, with a throttler of its own.
 */
internal class ManageMyTransactionsRoleSlideFragmentInjector(
    private val component: AppComponentImpl,
    private val fragment: ManageMyTransactionsRoleSlideFragment,
) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        val page = instance as ManageMyTransactionsRoleSlideFragment
        // The page must be nested directly in the list screen; any other parent fails the cast.
        val dataSource = (fragment.requireParentFragment() as ManageMyTransactionsListFragment).model
        val modelProvider = Provider {
            ManageMyTransactionsRoleSlideModelImpl(
                component.transactionElementsUseCase,
                component.resourcesProvider.get(),
                dataSource,
                ThrottlerImpl(),
            )
        }
        page.model = MviViewModelProvider(MapViewModelFactory(mapOf(ManageMyTransactionsRoleSlideModelImpl::class.java to modelProvider)))
            .create(page, ManageMyTransactionsRoleSlideModelImpl::class) as ManageMyTransactionsRoleSlideContract
    }
}
