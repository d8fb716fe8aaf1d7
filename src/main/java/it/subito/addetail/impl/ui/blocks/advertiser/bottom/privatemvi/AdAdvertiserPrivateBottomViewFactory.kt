package it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import ads.labels.FilterRepository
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
import messaging.contract.MessageSource
import dealscounter.UserProfileNavigator
import session.credentials.SessionState

/**
 * Holds the dependencies for the private-advertiser bottom block and builds its view; it passes
 * itself to the model factory, which draws its collaborators from these fields.
 */
@StabilityInferred(parameters = 0)
internal class AdAdvertiserPrivateBottomViewFactory(
    private val activity: AppCompatActivity,
    private val accountsRepository: MessageSource,
    private val resultsCountRepository: FilterRepository,
    private val fenlaToConfig: FenlaToToggle,
    private val cyleRenButtonModel: CyleRenButtonModelImpl,
    private val cyleRenErrorMapper: FenlaToUiFactory,
    private val zalroRenRouter: ZalroRenMessagingHook,
    private val loginRouter: LoginRouterImpl,
    private val isTransactionAvailableUseCase: TransactionEligibilityFilter,
    private val messagingRouter: IntentFactory,
    private val userProfileRouter: UserProfileRouterImpl,
    private val contextProvider: DispatcherProvider,
    private val zalroRenTracker: ZalroRenTrackerImpl,
    private val isDefaultNameUseCase: IsDefaultNameUseCaseImpl,
    private val dealCounterToggle: DealCounterToggle,
    private val trustRepository: TrustRepositoryImpl,
    private val messagingInteractor: IntentLauncher,
    private val sessionStatusProvider: SessionState,
    private val tracker: Tracker2,
    private val solveRelBottomSheetProvider: AdvertiserBottomSheetLauncher,
    private val snackbarProxy: SnackbarProxy,
    private val userPublicNameDialogFactory: PublicNameDialogMarker,
    private val dealsCounterBottomSheetRouter: UserProfileNavigator,
    private val throttler: ThrottlerImpl
) {
    /**
     * Builds the view and binds it to a view model scoped to the activity.
     */
    fun createView(
        ad: Ad,
        trackingData: TrackingData
    ): AdAdvertiserPrivateBottomViewImpl {
        val factory = AdAdvertiserPrivateBottomModelFactory(ad, trackingData, this)
        // Scoped to the activity, so repeated calls in the same activity, including after a
        // configuration change, return the same model instance; the factory is used only when none
        // exists yet.
        val viewModel = ViewModelProvider(activity, factory)
            .get(AdAdvertiserPrivateBottomModelImpl::class.java)

        // Created in code with the activity as context and no XML attributes.
        return AdAdvertiserPrivateBottomViewImpl(activity, null)
            .apply {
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
