/*
 * One provider class that builds six different objects. The constructor used fixes kind and stores
 * three dependency holders as source, helper and extra. get switches on kind, casts the holders
 * back, calls their get and constructs the result. Nothing is cached, so every get resolves the
 * holders again and builds a new object. The kind must agree with what was stored, or a cast fails
 * with ClassCastException when get runs.
 */
package app.events.tracking

import app.preconditions.Preconditions2
import app.address.Provider2
import app.address.Provider3
import app.connection.ConnectionRepository
import app.events.LiraToggleProvider
import app.home.advbottom.AdvBottomProvider
import app.injection.SharedPreferencesProvider
import app.injection.VersionCodeModule
import app.lambda.ConversationApi
import app.providers.features.AdsProvider
import app.providers7.AppServiceProvider
import app.tracking.event.Tracker2
import app.util2.Supplier
import banner.BannerConfigMapper
import app.bindings.ViewModelFactory
import com.google.android.play.core.appupdate.AppUpdateManager
import di.providers2.ProviderModule
import errors2.Environment2
import it.subito.zalroren.impl.phone.PhoneNumberService
import it.subito.zalroren.impl.phone.RetrievePhoneNumberFromAdUseCaseImpl
import it.subito.adv.impl.lira.network.LiraRepository
import it.subito.thread.api.DispatcherProvider
import it.subito.thread.impl.CoroutineHelperFactory
import it.subito.thread.impl.ThrottlerImpl
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsListDataSource
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsRoleSlideModelImpl
import it.subito.transactions.impl.common.usecase.IsBuyerUseCase
import it.subito.transactions.impl.proximity.usecase.GetServicePointsListUseCaseImpl
import network.ApiConfigProvider
import network.services.ZalroRenPhoneServiceProvider
import okhttp3.Authenticator
import providers2.CarrierRateRepositoryProvider
import provider.SwitchingProvider
import providers4.ServiceProvider
import resources.ResourcesProvider
import shipping.carrierrate.CarrierRateRepository
import transactions.ItemSearchService

class ServiceFactory: Provider2<Any?> {
    /**
     * Values 0 to 4 each select their own branch; 5, and any other value, reach the
     * BannerConfigMapper branch.
     */
    val kind: Int
    private val source: Any
    private val helper: Any
    private val extra: Any

    /**
     * The only constructor that takes kind directly, so kinds 1, 2 and 4 come only from here. The
     * holders passed in must match the casts in that kind's branch.
     */
    constructor(source: Provider2<*>,
                helper: Provider3<*>,
                extra: Provider3<*>,
                kind: Int) {
        this.kind = kind
        this.source = source
        this.helper = helper
        this.extra = extra
    }

    /**
     * Fixes kind 5. The parameter order differs from BannerConfigMapper's argument order, and get
     * rearranges them.
     */
    constructor(extra: Supplier<*>,
                source: ViewModelFactory,
                helper: LiraToggleProvider,
    ) {
        this.kind = 5
        this.source = source
        this.helper = helper
        this.extra = extra
    }

    /**
     * Fixes kind 0, which builds an AppUpdateHandler from the update manager factory, the
     * preferences provider and the tracker supplier.
     */
    constructor(source: app.factory2.ServiceFactory<*>,
                versionCodeModule: VersionCodeModule,
                helper: SharedPreferencesProvider,
                extra: app.util2.Supplier<*>) {
        this.kind = 0
        this.source = source
        this.helper = helper
        this.extra = extra
    }

    /**
     * Fixes kind 3; source, helper and extra receive the use case, resources and data source
     * holders in that order.
     */
    constructor(isBuyerUseCase: ProviderModule,
                indexFormatter: AppServiceProvider,
                listDataSource: SwitchingProvider,
                coroutineHelperFactory: CoroutineHelperFactory) {
        this.kind = 3
        this.source = isBuyerUseCase
        this.helper = indexFormatter
        this.extra = listDataSource
    }


    override fun get(): Any? {
        return when(kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val appUpdateManager = (source as app.factory2.ServiceFactory<AppUpdateManager>).get()
                // Passed to AppUpdateHandler as buildCode, where it becomes part of the
                // refused-update key.
                val buildCode = 84300001L
                val sharedPreferences = (helper as SharedPreferencesProvider).get()
                @Suppress("UNCHECKED_CAST")
                val tracker = (extra as app.util2.Supplier<Tracker2>).get()
                app.events.tracking.AppUpdateHandler(appUpdateManager, buildCode, sharedPreferences, tracker)
            }
            1 -> {
                val apiConfigProvider = source as ApiConfigProvider
                val retrofitServiceFactory = apiConfigProvider.get()
                @Suppress("UNCHECKED_CAST")
                val environmentProvider = helper as Provider3<Environment2>
                @Suppress("UNCHECKED_CAST")
                val authenticatorProvider = extra as Provider3<Authenticator>
                // The environment and authenticator are resolved on every call, so each service is
                // created with the current values.
                val environment = environmentProvider.get()
                val authenticator = authenticatorProvider.get()
                val service = retrofitServiceFactory.createService(ConversationApi::class.java, environment, authenticator)
                // The created service is checked before it is returned.
                Preconditions2.checkNotNull(service)
                service
            }
            2 -> {
                val phoneNumberService: PhoneNumberService = (source as ZalroRenPhoneServiceProvider).get()
                val coroutineHelper: DispatcherProvider = (helper as AdvBottomProvider).get()
                val connectionRepo: ConnectionRepository = (extra as ServiceProvider).get()
                // The phone service, dispatcher provider and connection repository are handed to
                // the use case in that order.
                RetrievePhoneNumberFromAdUseCaseImpl(phoneNumberService, coroutineHelper, connectionRepo)
            }
            3 -> {
                val isBuyerUseCase: IsBuyerUseCase = (source as ProviderModule).get()
                val indexFormatter: ResourcesProvider = (helper as AppServiceProvider).get()
                val listDataSource: ManageMyTransactionsListDataSource = (extra as SwitchingProvider).get()
                // A new throttler is created per call, so models built here never share one.
                val throttler = ThrottlerImpl()
                ManageMyTransactionsRoleSlideModelImpl(isBuyerUseCase, indexFormatter, listDataSource, throttler)
            }
            4 -> {
                val coroutineHelper: DispatcherProvider = (source as AdvBottomProvider).get()
                val itemSearchService: ItemSearchService = (helper as AdsProvider).get()
                val carrierRateRepository: CarrierRateRepository = (extra as CarrierRateRepositoryProvider).get()
                // Source, helper and extra map in order to the dispatcher provider, item search
                // service and carrier rate repository.
                GetServicePointsListUseCaseImpl(coroutineHelper, itemSearchService, carrierRateRepository)
            }
            else -> {
                // Arguments are passed as extra, source, helper, matching the Supplier,
                // ViewModelFactory and LiraToggleProvider stored by the kind 5 constructor.
                @Suppress("UNCHECKED_CAST")
                BannerConfigMapper(
                    (extra as Supplier<LiraRepository>).get(),
                    (source as ViewModelFactory).get(),
                    (helper as LiraToggleProvider).get())
            }
        }
    }

}
