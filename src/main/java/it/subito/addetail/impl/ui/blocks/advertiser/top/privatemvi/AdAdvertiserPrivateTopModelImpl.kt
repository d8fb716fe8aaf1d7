/*
 * Drives the private advertiser header of an ad detail as an MVI view model. View intents arrive
 * through viewIntentObserver and become state changes or one-shot side effects, both published by
 * the MviModelImpl in stateHolder. onCreate has to run for the contact button to be computed at
 * all. A contact click goes through schedule and then leads to going back, a login request, or a
 * reply navigation run by NavigateToZalroRenCoroutine. A later SuccessfulLogin with code 2002
 * resumes that reply navigation.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.top.privatemvi

import ads2.Ad
import ads2.ListingAd
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adlist.IntentLauncher
import app.analytics.LoginIntentFactory
import app.classifieds.isOwnedBySession
import app.classifieds.typeLabel
import app.event.OneShotValue
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.tracking.event.Tracker2
import app.transactions.model.IsTransactionAvailableUseCase
import app.user.PublicUserDataProvider
import it.subito.login.api.AuthenticationSource
import router.UserProfileRouter
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.tracking.AdDetailEngagementEvent
import it.subito.addetail.impl.tracking.TrackingActionListener
import it.subito.addetail.impl.ui.blocks.reply.ReplyState
import it.subito.thread.api.DispatcherProvider
import it.subito.thread.api.Scheduler
import kotlinx.coroutines.launch
import session.credentials.SessionState

/**
 * Scheduler by throttler makes schedule, used on viewModelScope below, forward to the injected
 * throttler.
 */
class AdAdvertiserPrivateTopModelImpl(
    private val ad: Ad,
    internal val trackingData: TrackingData,
    private val loginRouter: LoginIntentFactory,
    private val userProfileRouter: UserProfileRouter,
    internal val contextProvider: DispatcherProvider,
    private val isTransactionAvailableUseCase: IsTransactionAvailableUseCase,
    val messagingInteractor: IntentLauncher,
    private val sessionStatusProvider: SessionState,
    private val tracker: Tracker2,
    private val zalroRenTracker: TrackingActionListener,
    internal val isDefaultNameUseCase: PublicUserDataProvider,
    private val throttler: Scheduler,
) : ViewModel(),
    MviViewModel<AdAdvertiserPrivateTopViewState, AdAdvertiserPrivateTopViewEffect, AdAdvertiserPrivateTopViewIntent>,
    Scheduler by throttler {
    /**
     * Starts with the contact button hidden; it only becomes visible once onCreate computes it.
     */
    private val stateHolder = MviModelImpl<
            AdAdvertiserPrivateTopViewState,
            AdAdvertiserPrivateTopViewEffect,
            AdAdvertiserPrivateTopViewIntent,
            >(
        initialState = AdAdvertiserPrivateTopViewState(ad = ad, showContactButton = false),
        debugEnabled = false
    )

    /**
     * Reads the holder's current state; handlers copy from it so every update starts from the
     * latest values.
     */
    val viewState: AdAdvertiserPrivateTopViewState get() = stateHolder.viewState
    override val viewStateSource: ObservableLiveData<AdAdvertiserPrivateTopViewState> get() = stateHolder.viewStateSource

    /**
     * Created once with the model; every OneShotValue the view emits is routed to
     * handleViewIntent.
     */
    override val viewIntentObserver: Observer<OneShotValue<AdAdvertiserPrivateTopViewIntent>> =
        Observer(::handleViewIntent)

    /**
     * Lifecycle calls are forwarded unchanged to the state holder.
     */
    override fun onResume() = stateHolder.onResume()
    override fun onPause() = stateHolder.onPause()
    override fun onStart() = stateHolder.onStart()
    override fun onDestroy() = stateHolder.onDestroy()
    override val sideEffectLiveData get() = stateHolder.sideEffectLiveData

    override fun onCreate() {
        val adData = ad
        val isTransactionAvailable = isTransactionAvailableUseCase.isAvailable(adData)
        // The button shows only when the session does not own the ad and a transaction is
        // available for it; for example, the owner of an ad with transactions available still gets
        // false.
        val newState = viewState.copy(
            showContactButton = !adData.isOwnedBySession(sessionStatusProvider) && isTransactionAvailable
        )
        stateHolder.setViewState(newState)
    }

    private fun handleViewIntent(oneShot: OneShotValue<AdAdvertiserPrivateTopViewIntent>) {
        // consume yields null once the value has already been taken, so a redelivered intent does
        // nothing.
        when (val viewIntent = oneShot.consume()) {
            null -> Unit
            // We can reach this block when the user login-in for posting an ad reply
            is AdAdvertiserPrivateTopViewIntent.SuccessfulLogin -> {
                val code = viewIntent.code
                // 2002: request code of the login for a deferred reply
                val isDeferredReplyConfirmed = (code == 2002)

                // Any other login code is ignored here and causes no navigation.
                if (isDeferredReplyConfirmed) {
                    val adDetails = viewState.ad
                    launchNavigateToZalroRen(adDetails)
                }
            }
            AdAdvertiserPrivateTopViewIntent.OnContactAdvertiserButtonClick -> {
                // The contact work is handed to schedule, which forwards to throttler, instead of
                // running inline.
                viewModelScope.schedule {
                    contactAdvertiser()
                }
            }
            AdAdvertiserPrivateTopViewIntent.OnUserProfileClick -> {
                val adData = viewState.ad

                // The engagement event is tracked only when typeLabel is non-null, and that label
                // is what fills adId; navigation to the profile happens either way.
                adData.typeLabel?.let { typeAd ->
                    val event = AdDetailEngagementEvent(
                        adId = typeAd,
                        openFrom = AdDetailEngagementEvent.AdvertiserClickSource.AdvertiserHeaderTop
                    )
                    tracker.track(event)
                }
                val version = adData.userId
                val id = adData.advertiserName
                // userId and advertiserName are passed as the first two arguments, with the
                // remaining two left null.
                val intent = userProfileRouter.createIntent(version, id, null, null)
                postSideEffect(
                    AdAdvertiserPrivateTopViewEffect.NavigateToUserProfile(intent)
                )
            }
            is AdAdvertiserPrivateTopViewIntent.OnUserNameDialogClosed -> {
                val username = viewIntent.name
                // A dialog closed without a name leads to no navigation.
                if (username != null) {
                    when (val blockSource = viewIntent.source) {
                        // Offer sources post nothing; only a reply-tracking source navigates, and
                        // only for a ListingAd, carrying the source's tracking data rather than
                        // this model's trackingData.
                        ReplyState.OfferState, ReplyState.ProOfferState -> {
                        }
                        is ReplyState.ReplyTrackingState -> {
                            (viewState.ad as? ListingAd)?.let { ad ->
                                postSideEffect(
                                    AdAdvertiserPrivateTopViewEffect.NavigateToZalroRen(
                                        ad = ad,
                                        trackingData = blockSource.trackingData
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the existing conversation, or asks for a public name first, or opens the reply
     * (NavigateToZalroRenCoroutine). The coroutine belongs to viewModelScope and is cancelled with
     * the ViewModel.
     */
    private fun launchNavigateToZalroRen(ad: Ad) {
        viewModelScope.launch {
            NavigateToZalroRenCoroutine(this@AdAdvertiserPrivateTopModelImpl, ad).run()
        }
    }

    private fun contactAdvertiser() {
        // Order matters: an ad opened from a messaging conversation just goes back, even for a
        // signed-out user, before the login check is reached.
        if (trackingData.source == TrackingData.Source.MESSAGING_CONVERSATION.value)
            postSideEffect(AdAdvertiserPrivateTopViewEffect.NavigateBack)
        else if (!sessionStatusProvider.isAuthenticated()) {
            // The login is requested with AD_REPLY; when the view later reports code 2002 as
            // SuccessfulLogin, handleViewIntent continues with the reply.
            val intent = loginRouter.createIntent(AuthenticationSource.AD_REPLY, true, null)
            postSideEffect(AdAdvertiserPrivateTopViewEffect.RequestContactLogin(intent))
        } else {
            // Signed-in users reach the reply only for a ListingAd: the mail lead is tracked
            // first, then navigation starts; other ad types get no effect.
            if (viewState.ad is ListingAd) {
                (viewState.ad as ListingAd).let { ad ->
                    zalroRenTracker.trackMailLead(ad, false)
                }
                launchNavigateToZalroRen(viewState.ad)
            }
        }
    }

    /**
     * Public, so holders of this instance, such as the NavigateToZalroRenCoroutine built above,
     * can emit effects; they are delivered through sideEffectLiveData.
     */
    fun postSideEffect(sideEffect: AdAdvertiserPrivateTopViewEffect) {
        stateHolder.emitSideEffect(sideEffect)
    }
}
