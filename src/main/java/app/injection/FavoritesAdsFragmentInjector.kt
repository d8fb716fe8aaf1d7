package app.injection

import it.subito.favorites.impl.FavoritesAdsFragment
import it.subito.favorites.impl.FavoritesAdsPresenter
import it.subito.thread.impl.TaskScheduler
import it.subito.zalroren.impl.phone.PhoneNumberRetrievingViewImpl
import it.subito.zalroren.impl.messaging.ZalroRenMessagingHook
import it.subito.userdata.impl.publicname.PublicNameDialogMarker
import it.subito.sociallogin.impl.datasource.SocialLoginModuleProvider
import app.di.ProvisionChecks
import app.fragment.FragmentLifecycleScope
import app.lifecycle4.LifecycleBridge
import dagger.android.AndroidInjector
import java.util.concurrent.Executors

class FavoritesAdsFragmentInjector(
    private val appComponent: AppComponent,
    private val savedSectionsSubcomponent: SavedSectionsSubcomponent,
    private val target: FavoritesAdsFragment
) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        val targetTyped = instance as FavoritesAdsFragment
        targetTyped.presenter =
                FavoritesAdsPresenter(
                        target,
                        AppComponentImpl.provideFavoritesService(appComponent as AppComponentImpl),
                        AppComponent.provideFavoritesController(appComponent),
                        AppComponent.createFavoritesApi(appComponent),
                        TaskScheduler(Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors())),
                        AppComponent.buildConnectivity(appComponent),
                        AppComponent.sessionStatusProvider(appComponent).get(),
                        AppComponent.createDispatcher(appComponent),
                        AppComponent.createZalroRenPhoneHelper(appComponent),
                        PhoneNumberRetrievingViewImpl(
                                target.requireActivity().also { ProvisionChecks.requireProvided(it) },
                                SocialLoginModuleProvider.createWidget(AppComponent.snackbarProxySource(appComponent)),
                                AppComponent.createDispatcher(appComponent)
                            ).apply {
                                    // The phone-number view is bound to the fragment's lifecycle
                                    // scope, not to the activity passed to its constructor.
                                    LifecycleBridge.dispatcherOf(this, FragmentLifecycleScope(target))
                                },
                        AppComponent.favoritesTrackerProvider(appComponent).get(),
                        AppComponent.createSavedAdsRepository(appComponent),
                        AppComponent.createUserData(appComponent),
                        AppComponent.createPublicUserData(appComponent),
                        AppComponent.pushTokenProvider(appComponent).get()
                )

        targetTyped.snackbarProxy = SocialLoginModuleProvider.createWidget(AppComponent.snackbarProxySource(appComponent))
        targetTyped.navigationRouter = AppComponent.navigationRouter(appComponent)
        targetTyped.zalroRenRouter = ZalroRenMessagingHook()
        targetTyped.loginRouter = AppComponent.getLoginRouter(appComponent)
        targetTyped.adsTracker = AppComponent.adsTrackerProvider(appComponent).get()
        targetTyped.configProvider = AppComponent.configProvider(appComponent).get()
        // This is the only dependency taken from savedSectionsSubcomponent; every other dependency
        // comes from appComponent or is created here.
        targetTyped.adDetailRouter = SavedSectionsSubcomponent.adDetailRouter(savedSectionsSubcomponent)
        targetTyped.publicNameProvider = PublicNameDialogMarker()
    }
}
