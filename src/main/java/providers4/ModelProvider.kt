/*
 * Dagger factory with four wrapped dependencies whose meaning changes by id. It builds the promote
 * API, a category-suggestion use case, a seller shipment-confirmation model or a post-code
 * autocomplete model. Each branch casts the dependencies to the types its constructor needs, so a
 * provider wired with the wrong id fails with a ClassCastException when get runs. The companion
 * helper holds the API construction used by id 0.
 */
package providers4

import adin.category.mapping.CategoryRepository
import adin.category.mapping.CategoryRepositoryProvider
import app.arguments.ArgumentProvider
import app.integration.IntegrationState
import app.provider.ResettableLabel
import app.tracking.event.Tracker2
import errors2.Environment2
import errors2.ServiceFactory
import observers.AccountActivationModel
import it.subito.adin.impl.categoryselection.categorysuggestion.usecase.RetrieveCategorySuggestionsUseCaseImpl
import it.subito.adin.impl.networking.suggestions.CategorySuggestionDataSource
import it.subito.promote.impl.networking.PromoteApi
import it.subito.thread.api.DispatcherProvider
import it.subito.transactions.impl.actions.sellerconfirmshipment.SellerConfirmShipmentModelImpl
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeModelImpl
import okhttp3.Authenticator
import repository.GeoGosRepository
import transactions.PaymentService

// The id selects which binding this provider creates.
class ModelProvider(

    private val firstDependency: Any,

    private val secondDependency: javax.inject.Provider<*>,

    private val thirdDependency: javax.inject.Provider<*>,

    private val fourthDependency: javax.inject.Provider<*>,

    @JvmField val id: Int,

) : dagger.internal.Factory<Any?> {

    override fun get(): Any? = when (id) {
        0 -> {
            // The three injected providers are resolved on each call, before the helper creates
            // the API.
            val serviceFactory = secondDependency.get() as ServiceFactory
            val environment = thirdDependency.get() as Environment2
            val authenticator = fourthDependency.get() as Authenticator
            // Only this branch uses the first dependency as a plain object, while every other id
            // treats it as a javax.inject.Provider and calls get.
            createService(firstDependency as AccountActivationModel, serviceFactory, environment, authenticator)
        }
        1 -> {
            val dataSource =
                (firstDependency as javax.inject.Provider<*>).get() as CategorySuggestionDataSource
            // Here the second dependency must be a CategoryRepositoryProvider and the fourth a
            // dagger.internal.Provider.
            val repository = (secondDependency as CategoryRepositoryProvider).get() as CategoryRepository
            val tracker = thirdDependency.get() as Tracker2
            val settings = (fourthDependency as dagger.internal.Provider<*>).get() as ResettableLabel
            RetrieveCategorySuggestionsUseCaseImpl(dataSource, repository, tracker, settings)
        }
        2 -> {
            val paymentService = (firstDependency as javax.inject.Provider<*>).get() as PaymentService
            val dispatcherProvider = secondDependency.get() as DispatcherProvider
            // Here the third dependency must also implement dagger.internal.Provider, not only javax.inject.Provider.
            val tracker = (thirdDependency as dagger.internal.Provider<*>).get() as Tracker2
            val integrationScope = fourthDependency.get() as IntegrationState
            // The arguments are passed in a different order than they are read: scope, tracker,
            // dispatcher, payment.
            SellerConfirmShipmentModelImpl(integrationScope, tracker, dispatcherProvider, paymentService)
        }
        else -> {
            // Both strings may be null, because the nullable casts accept a provider that returns
            // null.
            val firstValue = (firstDependency as javax.inject.Provider<*>).get() as String?
            val secondValue = (secondDependency as ArgumentProvider).get() as String?
            val dispatcherProvider = thirdDependency.get() as DispatcherProvider
            // The dispatcher and post-code repository come from plain javax providers, with no
            // further type requirement on the wrapper.
            val postCodeRepository = fourthDependency.get() as GeoGosRepository
            // The first value is the city and the second the province; the model takes the province first.
            AutocompletePostCodeModelImpl(secondValue, firstValue, dispatcherProvider, postCodeRepository)
        }
    }

    companion object {

        /**
         * Builds the promote API through the service factory, at the environment's base URL and
         * with the given authenticator.
         */
        @JvmStatic
        internal fun createService(
            promoteService: AccountActivationModel,
            retrofitServiceFactory: ServiceFactory,
            environment: Environment2,
            authenticator: Authenticator,
        ): PromoteApi {
            val api = retrofitServiceFactory.createService(
                PromoteApi::class.java,
                environment.baseUrl(),
                authenticator,
            )
            // Throws a NullPointerException if the factory returns null, since the binding is not
            // nullable.
            dagger.internal.Preconditions.checkNotNullFromProvides(api)
            return api
        }
    }
}
