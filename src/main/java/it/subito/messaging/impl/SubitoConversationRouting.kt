package it.subito.messaging.impl

import ads2.ListingAd
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.ads.api.AdsApi
import app.analytics.LoginIntentFactory
import app.intent.IntentFactory
import app.items.ItemRepository
import app.tracking.event.Tracker2
import app.ui.ViewCallback
import com.fenlelia.messaging.core.conversation.data.datasource.ConversationInfo
import com.fenlelia.messaging.core.conversation.ui.ConversationRouting
import io.reactivex.Scheduler
import it.subito.addetail.api.router.TrackingData
import it.subito.common.ui.widget.ToastFactory
import it.subito.login.api.AuthenticationSource
import router.UserProfileRouter
import session.credentials.SessionState
import timber.log.Timber
import tracking3.MessagesLoginClickEvent

/**
 * The open conversation's routes: the login, the partner's profile and the conversation's ad, which is loaded by its
 * id and opened in the ad detail. The session and the user's ads, which the provider also hands, take no part in
 * these routes.
 */
class SubitoConversationRouting(
    private val itemRepository: ItemRepository,
    sessionState: SessionState,
    private val adDetailRouter: IntentFactory,
    private val loginRouter: LoginIntentFactory,
    private val userProfileRouter: UserProfileRouter,
    adsApi: AdsApi,
    private val tracker: Tracker2,
    private val toastFactory: ToastFactory,
    private val backgroundScheduler: Scheduler,
    private val uiScheduler: Scheduler,
) : ConversationRouting {

    override fun goToLoginScreen(context: Context?) {
        context ?: return
        // As the inbox's login: the click is tracked, and the login opens as a modal started from messaging.
        tracker.track(MessagesLoginClickEvent.INSTANCE)
        context.startActivity(loginRouter.createIntent(AuthenticationSource.MESSAGING, true, null))
    }

    override fun goToPartnerProfile(context: Context?, conversationInfo: ConversationInfo) {
        context?.startActivity(userProfileRouter.createIntent(conversationInfo.partnerId, null, null, null))
    }

    /**
     * The ad is loaded by [itemId] (its urn) off the main thread; a failed load shows the generic error.
     */
    override fun goToItemView(
        context: Context?,
        itemType: String,
        itemId: String,
        itemTitle: String?,
        itemUrl: String?,
        itemThumbnail: String?
    ) {
        context ?: return
        itemRepository.getItemById(itemId)
            .map { onListingAdLoaded(it) }
            .subscribeOn(backgroundScheduler)
            .observeOn(uiScheduler)
            .subscribe({ context.startActivity(it) }, { ViewCallback(this, 1).invoke(it) })
    }

    private fun onListingAdLoaded(listingAd: ListingAd): Intent =
        adDetailRouter.createTrackedIntent(listingAd, TrackingData(TrackingData.Source.MESSAGING_CONVERSATION.value))

    fun showErrorToast(throwable: Throwable) {
        Timber.e(throwable, "goToItemView: the ad could not be loaded")
        toastFactory.makeToastFromResource(R.string.mc_generic_error_message, Toast.LENGTH_SHORT).show()
    }
}
