package providers4

import adin.category.mapping.CategoryRepository
import adin.category.mapping.CategoryRepositoryProvider
import adin.settings.AdInSettings
import adin.suggestions.di.CategorySuggestionDataSourceProvider
import app.arguments.ArgumentProvider
import app.params.StringParamProvider
import errors2.Environment2
import errors2.ServiceFactory
import geo.PostCodeRepository
import geo.di.PostCodeRepositoryProvider
import it.subito.adin.impl.categoryselection.categorysuggestion.usecase.RetrieveCategorySuggestionsUseCaseImpl
import it.subito.adin.impl.networking.suggestions.CategorySuggestionDataSource
import it.subito.promote.impl.networking.PromoteApi
import it.subito.thread.api.DispatcherProvider
import it.subito.transactions.impl.actions.sellerconfirmshipment.SellerConfirmShipmentModelImpl
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeModelImpl
import network.di.ServiceFactoryProvider
import okhttp3.Authenticator
import shipment.ShipmentService
import shipment.di.ShipmentServiceProvider
import threading.di.DispatcherProviderFactory
import tracking.EventTracker
import transactions.PaymentService
import transactions.di.PaymentServiceProvider

// The id selects which binding this provider creates.
class ModelProvider(

    private val firstDependency: Any,

    private val secondDependency: dagger.internal.Factory<*>,

    private val thirdDependency: javax.inject.Provider<*>,

    private val fourthDependency: javax.inject.Provider<*>,

    @JvmField val id: Int,

) : dagger.internal.Factory<Any?> {

    /**
     * Each id reads the four dependencies as different types; a mismatch between id and
     * dependencies throws ClassCastException.
     */
    override fun get(): Any? = when (id) {
        0 -> {
            // This branch does not cast firstDependency to a provider, so it must already be an
            // AccountActivationModel.
            val serviceFactory = (secondDependency as ServiceFactoryProvider).get() as ServiceFactory
            val environment = thirdDependency.get() as Environment2
            val authenticator = fourthDependency.get() as Authenticator
            createService(firstDependency as AccountActivationModel, serviceFactory, environment, authenticator)
        }
        1 -> {
            val dataSource =
                (firstDependency as CategorySuggestionDataSourceProvider).get() as CategorySuggestionDataSource
            val repository = (secondDependency as CategoryRepositoryProvider).get() as CategoryRepository
            val tracker = thirdDependency.get() as EventTracker
            val settings = (fourthDependency as dagger.internal.Provider<*>).get() as AdInSettings
            RetrieveCategorySuggestionsUseCaseImpl(dataSource, repository, tracker, settings)
        }
        2 -> {
            val paymentService = (firstDependency as PaymentServiceProvider).get() as PaymentService
            val dispatcherProvider = (secondDependency as DispatcherProviderFactory).get() as DispatcherProvider
            // Here the third dependency must also implement dagger.internal.Provider, not only javax.inject.Provider.
            val tracker = (thirdDependency as dagger.internal.Provider<*>).get() as EventTracker
            val shipmentService = (fourthDependency as ShipmentServiceProvider).get() as ShipmentService
            // The arguments are passed in a different order than they are read: shipment, tracker,
            // dispatcher, payment.
            SellerConfirmShipmentModelImpl(shipmentService, tracker, dispatcherProvider, paymentService)
        }
        else -> {
            val firstValue = (firstDependency as StringParamProvider).get() as String
            val secondValue = (secondDependency as ArgumentProvider).get() as String
            val dispatcherProvider = (thirdDependency as DispatcherProviderFactory).get() as DispatcherProvider
            val postCodeRepository = (fourthDependency as PostCodeRepositoryProvider).get() as PostCodeRepository
            // Both values are Strings, so only their position tells them apart.
            AutocompletePostCodeModelImpl(firstValue, secondValue, dispatcherProvider, postCodeRepository)
        }
    }

    companion object {

        @JvmStatic
        fun createService(
            promoteService: AccountActivationModel,
            retrofitServiceFactory: ServiceFactory,
            environment: Environment2,
            authenticator: Authenticator,
        ): PromoteApi {
            val api = retrofitServiceFactory.createService(
                PromoteApi::class.java,
                environment,
                authenticator,
            )
            dagger.internal.Preconditions.checkNotNullFromProvides(api)
            return api
        }
    }
}
