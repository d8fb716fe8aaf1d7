/*
 * Assembles the private-advertiser top block. createView gets the model from the activity's
 * ViewModelProvider through AdAdvertiserPrivateTopModelFactory, then builds the view and hands it
 * routers and the snackbar factory. Finally it binds view and model with MviBinder. The public
 * properties exist so the factory can fill the model's constructor, while the private ones go only
 * to the view.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.top.privatemvi

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import ads2.Ad
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.tracking.ZalroRenTrackerImpl
import it.subito.zalroren.impl.messaging.ZalroRenMessagingHook
import it.subito.common.ui.widget.SnackbarFactory
import it.subito.login.impl.LoginRouterImpl
import it.subito.thread.api.DispatcherProvider
import it.subito.thread.impl.ThrottlerImpl
import it.subito.transactions.impl.common.usecase.TransactionEligibilityFilter
import it.subito.userdata.impl.IsDefaultNameUseCaseImpl
import it.subito.userdata.impl.publicname.PublicNameDialogMarker
import it.subito.userprofile.impl.router.UserProfileRouterImpl
import app.adlist.IntentFactory
import app.adlist.IntentLauncher
import app.mvi.MviBinder
import session.credentials.SessionState
import app.tracking.event.Tracker2

internal class AdAdvertiserPrivateTopViewBuilder(
    private val activity: AppCompatActivity,
    private val zalroRenRouter: ZalroRenMessagingHook,
    val loginRouter: LoginRouterImpl,
    private val messagingRouter: IntentFactory,
    val userProfileRouter: UserProfileRouterImpl,
    val contextProvider: DispatcherProvider,
    val isTransactionAvailableUseCase: TransactionEligibilityFilter,
    val zalroRenTracker: ZalroRenTrackerImpl,
    val isDefaultNameUseCase: IsDefaultNameUseCaseImpl,
    val messagingInteractor: IntentLauncher,
    val sessionStatusProvider: SessionState,
    val tracker: Tracker2,
    private val snackbarProxy: SnackbarFactory,
    private val userPublicNameDialogFactory: PublicNameDialogMarker,
    val throttler: ThrottlerImpl,
) {

    fun createView(
        ad: Ad,
        trackingData: TrackingData
    ): AdAdvertiserPrivateTopViewImpl {
        val factory = AdAdvertiserPrivateTopModelFactory(this, ad, trackingData)
        // The provider is scoped to the activity, so a later call on the same activity gets the
        // model already stored there. In that case the new factory, with its new ad and tracking
        // data, is not used.
        val impl = ViewModelProvider(activity, factory)[AdAdvertiserPrivateTopModelImpl::class.java]
        // The view takes the activity as context and null as second argument. Its router and
        // progress properties are all set before MviBinder.bind runs.
        val view = AdAdvertiserPrivateTopViewImpl(activity, null).apply {
            messagingRouter = zalroRenRouter
            // The qualified this selects the builder's messagingRouter. Inside apply, an
            // unqualified name would resolve to the view's own messagingRouter, which was just set
            // to zalroRenRouter.
            chatRouter = this@AdAdvertiserPrivateTopViewBuilder.messagingRouter
            progressView = snackbarProxy
            publicNameRouter = userPublicNameDialogFactory
        }
        MviBinder.bind(view, impl, activity)
        return view
    }
}
