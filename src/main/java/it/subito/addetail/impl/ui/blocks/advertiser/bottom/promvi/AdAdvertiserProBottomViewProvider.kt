/*
 * Creates the professional advertiser's bottom block view and wires it to its activity-scoped view
 * model. The provider holds every collaborator. Public ones are read by
 * AdAdvertiserProBottomModelFactory, and private ones are handed straight to the view. createView
 * builds the model, creates the view, binds the two with MviBinder, then fills the view's lateinit
 * routers and factories.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.promvi

import ads2.Ad
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import it.subito.addetail.api.router.TrackingData
import it.subito.zalroren.impl.messaging.ZalroRenMessagingHook
import it.subito.common.ui.widget.SnackbarFactory
import it.subito.resources.impl.AppResourcesProvider
import it.subito.shops.impl.domain.ShopDetailRepositoryImpl
import it.subito.thread.api.DispatcherProvider
import it.subito.userdata.impl.IsDefaultNameUseCaseImpl
import it.subito.userdata.impl.publicname.PublicNameDialogMarker
import it.subito.userprofile.impl.router.UserProfileRouterImpl
import app.adlist.IntentFactory
import app.adlist.IntentLauncher
import app.mvi.MviBinder
import ads.labels.FilterRepository
import session.credentials.SessionState
import router.ShopsRouter
import toggles.addetail.ExperimentConfigToggle
import toggles.addetail.MakeAnOfferConfigToggle
import app.tracking.event.Tracker2

/**
 * Serves as the owner passed to the model factory, so the constructor parameters declared val form
 * the model's dependency list.
 */
internal class AdAdvertiserProBottomViewProvider(
    private val activity: AppCompatActivity,
    val resourcesProvider: AppResourcesProvider,
    val shopDetailRepository: ShopDetailRepositoryImpl,
    val resultsCountRepository: FilterRepository,
    val shopsRouter: ShopsRouter,
    val userProfileRouter: UserProfileRouterImpl,
    val contextProvider: DispatcherProvider,
    val isDefaultNameUseCase: IsDefaultNameUseCaseImpl,
    val messagingInteractor: IntentLauncher,
    val sessionStatusProvider: SessionState,
    private val zalroRenRouter: ZalroRenMessagingHook,
    private val messagingRouter: IntentFactory,
    private val snackbarProxy: SnackbarFactory,
    private val userPublicNameDialogFactory: PublicNameDialogMarker,
    val makeAnOfferConfigToggle: MakeAnOfferConfigToggle,
    val makeAnOfferExperimentToggle: ExperimentConfigToggle,
    val tracker: Tracker2,
) {
    fun createView(
        ad: Ad,
        trackingData: TrackingData,
    ): AdAdvertiserProBottomViewImpl {
        // ViewModelProvider scopes the model to the activity. The factory runs only when no model
        // of this class exists there yet, so later calls reuse the first model along with the ad
        // and tracking data it was built with.
        val model = ViewModelProvider(
            activity,
            AdAdvertiserProBottomModelFactory(this, ad, trackingData)
        ).get(AdAdvertiserProBottomModelImpl::class.java)
        val view = AdAdvertiserProBottomViewImpl(activity)
        // Binding happens before the lateinit fields are set, so anything delivered during bind
        // must not need them.
        MviBinder.bind(view, model, activity)
        view.zalroRenRouter = zalroRenRouter
        view.snackbarProxy = snackbarProxy
        view.messagingRouter = messagingRouter
        view.userPublicNameDialogFactory = userPublicNameDialogFactory

        return view
    }
}
