/*
 * Injects the transaction detail fragment. The fragment must already be attached to a TrxActivity
 * and hold its arguments before inject runs. inject first creates one exception mapper and one
 * transaction API service. It then wraps the model's construction in a Provider and registers that
 * Provider in a class-keyed view model factory. MviViewModelProvider uses the factory to create
 * the model for the fragment. Last, the fragment's messaging router, tabs launcher and snackbar
 * proxy are set.
 */
package app.injection

import app.adlist.IntentFactory
import app.lifecycle.factory.MapViewModelFactory
import app.transactions.mapping.TransactionExceptionMapper
import app.viewmodel2.MviViewModelProvider
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import dagger.android.AndroidInjector
import feature.toggles.NoOpToggleProvider
import it.subito.thread.impl.DefaultDispatcherProvider
import it.subito.common.ui.snackbar.SnackbarFactory
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.actions.managemytransactions.detail.DetailPresenter
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailFragment
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailFragmentArgs
import it.subito.transactions.impl.actions.managemytransactions.detail.ManageMyTransactionsDetailModelImpl
import it.subito.transactions.impl.common.repositories.PaymentRepositoryImpl
import it.subito.transactions.impl.common.repositories.TransactionRepositoryImpl2
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl
import it.subito.transactions.impl.common.usecase.GetTransactionUseCaseImpl
import javax.inject.Provider
import okhttp3.Authenticator
import payment.networking.PaymentApi
import transactions.networking.P2pTransactionApi
import transactions.toggles.ManageTransactionsConfigToggle
import transactions.toggles.TransactionsHelpToggle

/**
 * The detail of a transaction, as TrxActivity's navigation host shows it: its model is kept in the
 * fragment's view model store and reads the flow (integration state, entry point) from the host
 * activity and the transaction from the fragment's arguments.
 */
internal class ManageMyTransactionsDetailFragmentInjector(private val component: AppComponentImpl) :
    AndroidInjector<ManageMyTransactionsDetailFragment> {

    override fun inject(fragment: ManageMyTransactionsDetailFragment) {
        // Throws if the fragment is detached, and fails the cast if the host is any activity other
        // than TrxActivity.
        val activity = fragment.requireActivity() as TrxActivity
        // Throws if the fragment was created without an arguments bundle.
        val args = ManageMyTransactionsDetailFragmentArgs.fromBundle(fragment.requireArguments())
        // The same mapper is shared by the use case, the transaction repository and the payment
        // repository.
        val mapper = TransactionExceptionMapper()
        val baseUrl = component.environment.baseUrl()
        // This one API instance is shared by the use case and the transaction repository, while
        // the payment API is created separately.
        val api = component.serviceFactory.createService(P2pTransactionApi::class.java, baseUrl, component.sessionAuthenticator)
        // The model is built only when this lambda is called. It captures the activity, args and
        // api from this call.
        val modelProvider = Provider {
            ManageMyTransactionsDetailModelImpl(
                GetTransactionUseCaseImpl(mapper, api),
                TransactionRepositoryImpl2(mapper, api),
                component.shipmentRepository,
                PaymentRepositoryImpl(component.serviceFactory.createService(PaymentApi::class.java, baseUrl, component.sessionAuthenticator), mapper),
                component.shippingLabelDownloader,
                DefaultDispatcherProvider(),
                component.tracker,
                activity.integrationScope,
                args.mmtTransactionElement,
                args.isBuyerTab,
                activity.entryPoint,
                component.resourcesProvider.get(),
                ManageTransactionsConfigToggle(NoOpToggleProvider, component.remoteToggleProvider.get()),
                TransactionsRouterImpl(component.application),
                TransactionsHelpToggle(component.remoteConfigSource, NoOpToggleProvider),
                AppComponent.getAssistantRouter(component).get(),
            )
        }
        // The single map key must equal the class requested below, or the factory has no entry for
        // it.
        val factory = MapViewModelFactory(mapOf(ManageMyTransactionsDetailModelImpl::class.java to modelProvider))
        // The fragment sees the model only through its DetailPresenter interface.
        fragment.model = MviViewModelProvider(factory).create(fragment, ManageMyTransactionsDetailModelImpl::class) as DetailPresenter
        // The conversation with the other party about the transaction's ad.
        fragment.messagingRouter = IntentFactory { context, adUrn, userId ->
            component.messagingObjectLocator.provideConversationActivityIntent(
                context, CreateConversationData(adUrn, "ad", userId), null, null,
            )
        }
        fragment.tabsLauncher = AppComponentImpl.getCmpConfig(component)
        // Each injection gets a new SnackbarFactory.
        fragment.snackBarProxy = SnackbarFactory()
    }
}
