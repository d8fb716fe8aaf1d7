/*
 * Keeps the view state of the professional advertiser header and turns a profile tap into tracking
 * plus a navigation side effect. The state starts from the given ad inside an MviModelImpl, whose
 * state source and side-effect stream are exposed unchanged. Intents arrive through
 * viewIntentObserver. For OnUserProfileClick it reads the ad from the current state, tracks an
 * engagement event when possible, and then emits a NavigateToUserProfile effect that carries the
 * router's intent.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.top.promvi

import ads2.Ad
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.classifieds.typeLabel
import app.event.OneShotValue
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.observers.AdAdvertiserProTopViewState
import router.UserProfileRouter
import app.tracking.event.Tracker2
import it.subito.addetail.impl.tracking.AdDetailEngagementEvent

public class AdAdvertiserProTopModelImpl(
    ad: Ad,
    private val userProfileRouter: UserProfileRouter,
    private val tracker: Tracker2,
) : ViewModel(), MviViewModel<AdAdvertiserProTopViewState, AdAdvertiserProTopSideEffect, AdAdvertiserProTopViewIntent> {

    private val viewModelState =
        MviModelImpl<AdAdvertiserProTopViewState, AdAdvertiserProTopSideEffect, AdAdvertiserProTopViewIntent>(
            AdAdvertiserProTopViewState(ad),
            false
        )


    override val sideEffectLiveData = viewModelState.sideEffectLiveData
    override val viewStateSource = viewModelState.viewStateSource

    override val viewIntentObserver: Observer<OneShotValue<AdAdvertiserProTopViewIntent>> =
        Observer {
            // If consume() returns null, the observer returns without doing anything for that
            // value.
            val intent = it.consume() ?: return@Observer
            when (intent) {
                AdAdvertiserProTopViewIntent.OnUserProfileClick -> {
                    // The ad comes from the current view state, not from the constructor argument.
                    // Tracking is skipped when typeLabel is null, and that label is what is sent
                    // as adId. Navigation still happens either way.
                    viewModelState.viewState.ad.let { ad ->
                        ad.typeLabel?.let { typeLabel ->
                            tracker.track(
                                AdDetailEngagementEvent(
                                    adId = typeLabel,
                                    openFrom = AdDetailEngagementEvent.AdvertiserClickSource.AdvertiserHeaderTop
                                )
                            )
                        }
                        // Only the user id and advertiser name are passed to the router; the two
                        // remaining arguments are null. The resulting Intent is wrapped in the
                        // side effect and not started here.
                        userProfileRouter.createIntent(ad.userId, ad.advertiserName, null, null).let {
                            viewModelState.emitSideEffect(
                                AdAdvertiserProTopSideEffect.NavigateToUserProfile(it)
                            )
                        }
                    }
                }
            }
        }
}
