/*
 * Turns an ad and its tracking data into a private-advertiser bottom view that is bound to its
 * view model. The constructor holds every collaborator. createView hands the whole factory to
 * AdAdvertiserPrivateBottomModelFactory so the view model can read those fields. It then gets the
 * view model through the activity's ViewModelProvider, builds the view, fills the view's navigator
 * properties from the held fields, and finally binds view and model with MviBinder against the
 * activity.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import ads.labels.FilterRepository
import accounts.AccountsRepository
import ads2.Ad
import app.adlist.IntentFactory
import app.adlist.IntentLauncher
import app.mvi.MviBinder
import app.tracking.event.Tracker2
import di.factories.DealCounterToggle
import di.factories.FenlaToToggle
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.tracking.ZalroRenTrackerImpl
import it.subito.zalroren.impl.messaging.ZalroRenMessagingHook
import it.subito.common.ui.widget.SnackbarProxy
import it.subito.fenlato.impl.CyleRenButtonModelImpl
import it.subito.fenlato.impl.FenlaToUiFactory
import it.subito.login.impl.LoginRouterImpl
import it.subito.publishedadsbottomsheet.impl.AdvertiserBottomSheetLauncher
import it.subito.thread.api.DispatcherProvider
import it.subito.thread.impl.ThrottlerImpl
import it.subito.transactions.impl.common.usecase.TransactionEligibilityFilter
import it.subito.trust.impl.TrustRepositoryImpl
import it.subito.userdata.impl.IsDefaultNameUseCaseImpl
import it.subito.userdata.impl.publicname.PublicNameDialogMarker
import it.subito.userprofile.impl.router.UserProfileRouterImpl
import navigation.UserProfileNavigator
import session.credentials.SessionState

@StabilityInferred(parameters = 0)
internal class AdAdvertiserPrivateBottomViewFactory(
    val activity: AppCompatActivity,
    val accountsRepository: AccountsRepository,
    val resultsCountRepository: FilterRepository,
    val fenlaToConfig: FenlaToToggle,
    val cyleRenButtonModel: CyleRenButtonModelImpl,
    val cyleRenErrorMapper: FenlaToUiFactory,
    val zalroRenRouter: ZalroRenMessagingHook,
    val loginRouter: LoginRouterImpl,
    val isTransactionAvailableUseCase: TransactionEligibilityFilter,
    val messagingRouter: IntentFactory,
    val userProfileRouter: UserProfileRouterImpl,
    val contextProvider: DispatcherProvider,
    val zalroRenTracker: ZalroRenTrackerImpl,
    val isDefaultNameUseCase: IsDefaultNameUseCaseImpl,
    val dealCounterToggle: DealCounterToggle,
    val trustRepository: TrustRepositoryImpl,
    val messagingInteractor: IntentLauncher,
    val sessionStatusProvider: SessionState,
    val tracker: Tracker2,
    val solveRelBottomSheetProvider: AdvertiserBottomSheetLauncher,
    val snackbarProxy: SnackbarProxy,
    val userPublicNameDialogFactory: PublicNameDialogMarker,
    val dealsCounterBottomSheetRouter: UserProfileNavigator,
    val throttler: ThrottlerImpl
) {
    /**
     * Each call builds a new view, but the view model is shared per activity, so several views
     * created for one activity are bound to the same model instance.
     */
    fun createView(
        ad: Ad,
        trackingData: TrackingData
    ): AdAdvertiserPrivateBottomViewImpl {
        // Passing this gives the model factory access to every constructor field, so a new
        // dependency only needs adding to this constructor.
        val factory = AdAdvertiserPrivateBottomModelFactory(ad, trackingData, this)
        // The model is stored under its class key in the activity's store. If one already exists
        // there, that instance is returned and this factory, along with this ad and trackingData,
        // is not used to create it.
        val viewModel = ViewModelProvider(activity, factory)
            .get(AdAdvertiserPrivateBottomModelImpl::class.java)

        // The view is built in code with the activity as context and no attribute set, so no XML
        // attributes apply to it.
        return AdAdvertiserPrivateBottomViewImpl(activity, null)
            .apply {
                // The navigator properties are assigned inside apply, so they are all set before
                // MviBinder.bind runs in the also block.
                contactNavigator = zalroRenRouter
                favoriteToggle = messagingRouter
                solveRelNavigator = solveRelBottomSheetProvider
                imageLoader = snackbarProxy
                publicNameNavigator = userPublicNameDialogFactory
                userProfileNavigator = dealsCounterBottomSheetRouter
            }
            .also { view ->
                MviBinder.bind(view, viewModel, activity)
            }
    }
}
