/*
 * Dagger factory that builds one of five objects from two providers, chosen by providerId: a
 * preferences DataStore, an AdParamsInteractor, a DeepLinkUrlTracker, a UserProfileApi or a
 * ShouldDisplaySurveyUseCaseImpl. get() casts both providers to the types the chosen branch needs
 * and builds a new object on every call. For that reason providerId must match the providers
 * given, or the casts throw ClassCastException. Branches 0 and 3 pass their result through a
 * non-null check before returning it, branch 3 by way of the companion's createService.
 */
package app.behaviour

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.ad.params.AdParamsInteractor
import app.adparams.AdAdvertiserPrivateBottomDependencies
import app.factory3.DeepLinkUrlTracker
import app.home.advbottom.AdvBottomProvider
import app.injection.ContextProvider
import app.login.navigation.UrlHandler
import app.screen.args.ScreenDependencyProvider
import app.tracking.event.Tracker2
import addetail.blocks.CorruptionPreferencesLambda
import callbacks.ListActions
import it.subito.survey.impl.transactions.ShouldDisplaySurveyUseCaseImpl
import it.subito.survey.impl.transactions.SurveyTransactionService
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import network.ApiConfigProvider
import errors2.Environment2 as Environment
import errors2.ServiceFactory
import okhttp3.Authenticator
import providers6.ApiServiceProvider
import toggles.addetail.AdParamsFeaturesToggle
import toggles.providers.AdParamsFeaturesToggleProvider
import transactions.toggles.TransactionsSurveyIdentifierToggle
import trust.network.UserProfileApi

internal class ModuleProvider(

    //### Constructor ###
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,

    //### Properties ###
    public val providerId: Int,


    ) : Factory<Any> {
    public override fun get(): Any =
        when(providerId){
            0-> {
                val context : Context = (firstProvider as ContextProvider).get() as Context
                // The dispatcher provider only supplies ioDispatcher for the DataStore scope
                // below; adding SupervisorJob keeps one failed child coroutine from cancelling the
                // whole scope.
                val dispatcherprovider : DispatcherProvider = (secondProvider as AdvBottomProvider).get() as DispatcherProvider
                // When reading the preferences file fails as corrupted, the handler replaces it
                // with the data CorruptionPreferencesLambda(2) produces instead of passing the
                // failure on; the file itself comes from ListActions(context, 1).
                val preferencesDataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create(
                    corruptionHandler = ReplaceFileCorruptionHandler(
                        produceNewData = CorruptionPreferencesLambda(2)
                    ),
                    scope = CoroutineScope(
                        context = dispatcherprovider.ioDispatcher.plus(SupervisorJob())
                    ),
                    produceFile = ListActions(context, 1)
                )
                // Throws NullPointerException if create returned null, matching Dagger's rule for
                // non-nullable provides methods.
                Preconditions.checkNotNullFromProvides(preferencesDataStore)
                preferencesDataStore
            }
            1-> {
                val AdParamsFeaturesToggle : AdParamsFeaturesToggle = (firstProvider as AdParamsFeaturesToggleProvider).get() as AdParamsFeaturesToggle
                // The second provider must be a dagger.internal.Provider, not just any
                // javax.inject.Provider, or this cast throws.
                val AdAdvertiserPrivateBottomDependencies : AdAdvertiserPrivateBottomDependencies = (secondProvider as dagger.internal.Provider<*>).get() as AdAdvertiserPrivateBottomDependencies
                AdParamsInteractor(
                    adParamsFeaturesToggle = AdParamsFeaturesToggle,
                    adAdvertiserPrivateBottomDependencies = AdAdvertiserPrivateBottomDependencies
                )
            }
            2-> {
                // The providers themselves are not cast here, so any Provider works as long as its
                // values are a Tracker2 and a UrlHandler.
                val tracker : Tracker2 = firstProvider.get() as Tracker2
                val urlHandler : UrlHandler = secondProvider.get() as UrlHandler
                DeepLinkUrlTracker(tracker= tracker, urlHandler= urlHandler)
            }
            3-> {
                val serviceFactory : ServiceFactory = (firstProvider as ApiConfigProvider).get() as ServiceFactory
                val environment : Environment = secondProvider.get() as Environment
                createService(
                    serviceFactory = serviceFactory,
                    environment = environment
                )
            }
            else-> {
                // Reached for any providerId outside 0 to 3.
                val surveyTransactionService : SurveyTransactionService = (firstProvider as ApiServiceProvider).get() as SurveyTransactionService
                val transactionsSurveyIdentifierToggle : TransactionsSurveyIdentifierToggle = (secondProvider as ScreenDependencyProvider).get() as TransactionsSurveyIdentifierToggle
                ShouldDisplaySurveyUseCaseImpl(surveyTransactionService= surveyTransactionService, transactionsSurveyIdentifierToggle= transactionsSurveyIdentifierToggle)
            }
        }
    public companion object {
        @JvmStatic
        public fun createService(serviceFactory: ServiceFactory, environment: Environment): UserProfileApi {
            // Passes Authenticator.NONE, so OkHttp answers no authentication challenge for this
            // API, unlike the ToSApi service that is given a supplied authenticator.
            val userProfileApi: UserProfileApi = serviceFactory.createService(UserProfileApi::class.java, environment.baseUrl(), Authenticator.NONE)
            // Guarantees callers a non-null UserProfileApi, throwing NullPointerException
            // otherwise.
            Preconditions.checkNotNullFromProvides(userProfileApi)
            return userProfileApi
        }

    }

}
