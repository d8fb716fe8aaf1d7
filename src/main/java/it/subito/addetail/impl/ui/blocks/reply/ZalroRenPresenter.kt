/*
 * Drives the reply and contact buttons of an ad detail block. Each action checks login and listing
 * state, then either tells the view which state to show or moves on to an offer, a payment, a
 * pro-offer screen or a phone-number lookup. openSource must run first, because ad and
 * trackingData are lateinit and almost every path reads them. Click handlers wrap their work in
 * schedule(200L) from the delegated Scheduler, and asynchronous work runs on the main dispatcher
 * under one Job. A reply state goes from showReply or hideItem through handleAction into showLink,
 * which picks the concrete step; showError feeds a returned error position back into that flow.
 */
package it.subito.addetail.impl.ui.blocks.reply

import ads2.ListingAd
import android.content.Intent
import app.contact.ContactMethod
import promotion.CtaConfiguration
import feature.toggles.HoustonTracker
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.tracking.TrackingActionListener
import it.subito.zalroren.api.phone.PhoneNumberRetrieveException
import it.subito.makeprooffer.api.TrackingInfo
import it.subito.thread.api.DispatcherProvider
import it.subito.thread.api.Scheduler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withContext
import adinfo.getTypeLabel
import app.classifieds.isBusinessType
import app.logging.Logs
import app.adlist.IntentLauncher
import app.core.Either
import app.adlist.stripIdPrefix
import transactions.PaymentService
import phonenumber.PhoneNumberRetrievingListener
import phonenumber.RetrievePhoneNumberFromAdUseCase
import pricing.findPriceItem
import router.MakeProOfferRouter
import session.credentials.SessionState
import app.transactions.model.IsTransactionAvailableUseCase
import trust.status.TrustRepository
import app.user.PublicUserDataProvider
import app.model.info.NamedItem

internal class ZalroRenPresenter(
    internal val view: ZalroRenViewModel,
    private val sessionStatusProvider: SessionState,
    internal val messagingInteractor: IntentLauncher,
    private val zalroRenTracker: TrackingActionListener,
    internal val contextProvider: DispatcherProvider,
    private val isTransactionAvailableUseCase: IsTransactionAvailableUseCase,
    private val retrievePhoneNumberFromAdUseCase: RetrievePhoneNumberFromAdUseCase,
    private val phoneNumberRetrievingView: PhoneNumberRetrievingListener,
    private val trustRepository: TrustRepository,
    private val transactionRepository: PaymentService,
    private val isDefaultNameUseCase: PublicUserDataProvider,
    private val houstonTracker: HoustonTracker,
    private val makeProOfferRouter: MakeProOfferRouter,
    private val userInfoProvider: NamedItem,
    private val getCtaConfigurationUseCase: CtaConfiguration,
    private val throttler: Scheduler,
) : ZalroRenActions, CoroutineScope, Scheduler by throttler {

    /**
     * The getter reads scope lazily, so it is already set when first used even though it is
     * declared below. Every launch here uses this context, so cancelling the children of scope in
     * stop() ends that work.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.getMainDispatcher() + scope

    /**
     * Parent of every coroutine launched here. stop() cancels only its children, so the Job stays
     * active and later launches still run.
     */
    private val scope = Job()

    /**
     * Last CTA passed to showReply or hideItem. createOffer sends its value to createPayment, or
     * null if neither has run.
     */
    private var source: ContactMethod? = null
    /**
     * Set only by openSource. A click, showEmpty or showError before openSource throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ad: ListingAd
    /**
     * Set together with ad by openSource. showLoading compares its source with the
     * messaging-conversation value, and trackPhoneCall passes it to the tracker.
     */
    lateinit var trackingData: TrackingData

    private var fromStickyCta = false

    override fun showReply(source: ContactMethod, fromStickyCta: Boolean) {
        schedule(200L) {
            this@ZalroRenPresenter.source = source
            this@ZalroRenPresenter.fromStickyCta = fromStickyCta

            // Anonymous users get ERROR_NOT_LOGGED as a view position; showError later maps that
            // code back to OfferState.
            if (sessionStatusProvider.isAuthenticated().not()) {
                view.setPosition(ERROR_NOT_LOGGED)
            } else {
                handleAction(ReplyState.OfferState)
            }
        }
    }

    override fun hideItem(source: ContactMethod) {
        schedule(200L) {
            // The event is sent before the login check, so it also fires for anonymous users.
            houstonTracker.track(CTA_DISCOUNT)

            this@ZalroRenPresenter.source = source
            if (sessionStatusProvider.isAuthenticated().not()) {
                view.setPosition(ERROR_NOT_LOGGED)
                return@schedule
            }

            launch {
                // Checks for an existing conversation using ad.userId and ad.urn. Any result other
                // than true, including null, takes the pro-offer path.
                val conversationExists = withContext(contextProvider.getApplicationScope()) {
                    messagingInteractor.fetchValue(ad.userId, ad.urn)
                }

                if (conversationExists == true) {
                    view.setSource(ad)
                } else {
                    handleAction(ReplyState.ProOfferState)
                }
            }
        }
    }

    override fun showLink(url: String?, source: ReplyState) {
        // handleAction passes the user's name as url, so a null name ends the flow here with
        // nothing shown. Beyond this check the string is not read.
        if (url == null) return

        when (source) {
            ReplyState.OfferState -> {
                createOffer()
            }
            ReplyState.ProOfferState -> {
                view.startActivityFor(
                    createReplyIntent()
                )
            }
            is ReplyState.ReplyTrackingState -> {
                // Only this branch brings its own tracking data, taken from the state rather than
                // from the stored trackingData.
                view.openSource(
                    ad,
                    source.trackingData
                )
            }
        }
    }

    override fun showDetail(ctaType: ContactMethod) {
        schedule(200L) {
            // The phone lookup is started first. The two Houston events are sent right after it,
            // without waiting for the lookup to finish.
            trackPhoneCall(ctaType)

            houstonTracker.track(TRACK_PRO_LEADS)
            houstonTracker.track(TRACK_SHOW_PHONE_NUMBER)
        }
    }

    override fun showLoading() {
        schedule(200L) {
            // A reply opened from a messaging conversation only resets the view, with no login
            // check and no lead tracking.
            if (trackingData.source == TrackingData.Source.MESSAGING_CONVERSATION.value) {
                view.reset()
                return@schedule
            }

            if (sessionStatusProvider.isAuthenticated().not()) {
                view.setPosition(ERROR_USER_DATA)
                return@schedule
            }

            zalroRenTracker.trackMailLead(ad, false)
            launchReplyCompleted()
        }
    }

    override fun hideLoading() {
        schedule(200L) {
            if (sessionStatusProvider.isAuthenticated().not()) {
                view.setPosition(ERROR_USER_DATA)
                return@schedule
            }

            // Same flow as showLoading, but it records a phone lead and has no
            // messaging-conversation shortcut.
            zalroRenTracker.trackPhoneLead(ad, false)
            launchReplyCompleted()
        }
    }

    override fun showError(error: Int) {
        // ERROR_NOT_LOGGED resumes with OfferState whichever of showReply or hideItem set it.
        // Every other code, ERROR_USER_DATA included, goes to launchReplyCompleted.
        when (error) {
            ERROR_NOT_LOGGED -> {
                handleAction(ReplyState.OfferState)
            }
            else -> {
                launchReplyCompleted()
            }
        }
    }

    override fun openSource(listingAd: ListingAd, trackingData: TrackingData) {
        ad = listingAd
        this.trackingData = trackingData
    }

    override fun showEmpty() {
        // Reply time is fetched only for non-business ads; a Left result leaves the message unset.
        if (!ad.isBusinessType) {
            launch {
                val result = trustRepository.getAverageReplyTime(ad.userId)
                if (result is Either.Right) {
                    view.setMessage(result.value)
                }
            }
        }

        // Runs without waiting for the reply-time coroutine, so the CTAs are set before that
        // message can arrive.
        val config = getCtaConfigurationUseCase.apply(ad)

        view.setItems(
            config.primaryCta,
            config.secondaryCta
        )
    }

    override fun stop() {
        scope.cancelChildren()
    }

    private fun createOffer() {
        launch {
            // When transactions are available, a Right from createPayment goes to setVisible with
            // true and a Left goes to onReplyClicked. Otherwise the pro-offer screen opens, as on
            // the ProOfferState path.
            if (isTransactionAvailableUseCase.isAvailable(ad)) {
                when (val result = transactionRepository.createPayment(ad.urn.stripIdPrefix(), source?.value, "ad")) {
                    is Either.Right -> view.setVisible(result.value, true)
                    is Either.Left -> view.onReplyClicked()
                }
            } else {
                view.startActivityFor(createReplyIntent())
            }
        }
    }

    private fun handlePhoneNumberError(e: Throwable) {
        // Only throwables outside PhoneNumberRetrieveException are logged; known retrieval
        // failures skip the log.
        if (e !is PhoneNumberRetrieveException) {
            Logs.forest.error(e)
        }
        phoneNumberRetrievingView.onHide()
        // Lack of connectivity dismisses the dialog. Every other failure, unexpected ones
        // included, offers a retry.
        if (e is PhoneNumberRetrieveException.NoConnectivity) {
            phoneNumberRetrievingView.onDismiss()
        } else {
            phoneNumberRetrievingView.onRetry()
        }
    }

    private fun showPhoneNumber(phoneNumber: String) {
        phoneNumberRetrievingView.onHide()
        view.setTitle(phoneNumber)
    }

    private fun createReplyIntent(): Intent {
        // A missing price item sends "0" as the price, and a null type label likewise becomes "0".
        val price = ad.findPriceItem()?.id ?: "0"
        val category = ad.category
        val version = ad.userId
        val listingId = ad.advertiserName
        val isBusiness = ad.mobileUrl
        val listingName = ad.getTypeLabel() ?: "0"
        val listingUrl = ad.webUrl
        val listingCurrency = ad.urn


        // Fields take the locals above: adId gets the type label, adUrn gets ad.urn and sellerId
        // gets ad.userId.
        val trackingInfo = TrackingInfo(
            adUrl = listingUrl,
            adId = listingName,
            adUrn = listingCurrency,
            adTitle = ad.title,
            categoryId = category.id,
            sellerId = version
        )

        // The router also receives the current user's name, the shop name and ad.advertiserName.
        return makeProOfferRouter.createIntent(listingCurrency, userInfoProvider.getName(), price, ad.shopName, listingId, trackingInfo)
    }

    private fun launchReplyCompleted() {
        launch {
            showZalroRen()
        }
    }

    internal fun handleAction(action: ReplyState) {
        launch {
            // Only an exact true stops the flow at setReply, which hands the state back to the
            // view. A false or null value continues to showLink with the user's name.
            if (isDefaultNameUseCase.getPublicUserData().getOrNull() == true) {
                view.setReply(action)
            } else {
                showLink(userInfoProvider.getName(), action)
            }
        }
    }

    private fun trackPhoneCall(ctaType: ContactMethod) {
        zalroRenTracker.trackWithData(
            ad,
            trackingData,
            ctaType
        )
        // Progress is shown before the lookup starts; showPhoneNumber and handlePhoneNumberError
        // both call onHide to end it.
        phoneNumberRetrievingView.showProgress()

        launch {
            // runCatching turns any exception from execute into the failure branch, so errors
            // reach handlePhoneNumberError instead of escaping the coroutine.
            runCatching { retrievePhoneNumberFromAdUseCase.execute(ad) }.fold(
                onSuccess = ::showPhoneNumber,
                onFailure = ::handlePhoneNumberError
            )
        }
    }

    companion object {
        /**
         * Position codes passed to view.setPosition; showError reads ERROR_NOT_LOGGED back to
         * resume the offer flow.
         */
        const val ERROR_USER_DATA = 2002
        const val ERROR_NOT_LOGGED = 2004

        private const val TRACK_PRO_LEADS = "pro_leads"
        private const val TRACK_SHOW_PHONE_NUMBER = "show_phone_number"
        private const val CTA_DISCOUNT = "cta_fai_una_proposta"
    }
}
