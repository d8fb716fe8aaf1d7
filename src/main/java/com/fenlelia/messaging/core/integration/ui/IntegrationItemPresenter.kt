/*
 * Presents one integration provider as a clickable item: it shows the provider's icon and title,
 * keeps the item enabled or disabled from live partner and conversation data, and opens the
 * provider's flow when the item is clicked. render must run first, because it sets
 * integrationProvider, which almost every other method reads. Data flows from
 * conversationRequestPublisher in two ways: the init block caches the latest request in
 * conversationRequest for tracking, and enableOrDisableIntegration drives the enabled state from
 * the request stream. A click is debounced, fills in missing item and partner ids, fetches a flow
 * URL, then either hands off to a custom handler or shows a fragment.
 */
package com.fenlelia.messaging.core.integration.ui

import android.content.Context
import android.view.View
import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.IntegrationClickedEvent
import com.fenlelia.messaging.core.common.data.tracking.events.IntegrationInputTriggerShownEvent
import com.fenlelia.messaging.core.common.data.usecase.LoadPartnerFromDatabase
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.common.ui.utils.attachToConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateCallbackUrl
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationFromDatabase
import com.fenlelia.messaging.core.conversation.data.usecase.UpdateConversationRequest
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider
import com.fenlelia.messaging.core.integration.data.usecase.GetIntegrationContextByName
import com.fenlelia.messaging.core.integration.data.usecase.GetIntegrationFlowUrl
import com.fenlelia.messaging.core.integration.data.usecase.GetOpenIntegration
import com.fenlelia.messaging.core.integration.data.usecase.PersistOpenIntegration
import com.fenlelia.messaging.core.replybar.data.usecase.HasToShowHighlight
import com.fenlelia.messaging.core.replybar.data.usecase.PersistHighlightWhenClosed
import com.fenlelia.messaging.core.replybar.ui.HighlightViewDataSource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * area goes only into tracking events, and timeToWaitBeforeEnableClickingInMilliseconds sets the
 * minimum gap between accepted clicks.
 */
class IntegrationItemPresenter(
    coroutineContext: CoroutineContext,
    private val getIntegrationContextByName: GetIntegrationContextByName,
    private val getIntegrationFlowUrl: GetIntegrationFlowUrl,
    private val ui: Ui,
    private val highlightViewDataSource: HighlightViewDataSource,
    private val integrationHighlight: IntegrationHighlight,
    private val integrationUi: IntegrationClickUi,
    private val trackerManager: TrackerManager,
    private val generateCallbackUrl: GenerateCallbackUrl,
    private val integrationIconUrlExtension: String,
    private val loadConversationFromDatabase: LoadConversationFromDatabase,
    private val updateConversationRequest: UpdateConversationRequest,
    private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val area: Int,
    private val timeToWaitBeforeEnableClickingInMilliseconds: Long,
    private val currentTime: TimeProvider,
    private val messagingIntegrationClickedProvider: MessagingIntegrationClickedProvider,
    private val getOpenIntegration: GetOpenIntegration,
    private val persistOpenIntegration: PersistOpenIntegration,
    private val hasToShowHighlight: HasToShowHighlight,
    private val persistHighlightWhenClosed: PersistHighlightWhenClosed
) : CoroutineScopePresenter(coroutineContext) {

    /**
     * Starts at zero, so a first click is accepted as soon as the current time is at least the
     * configured delay.
     */
    private var lastClickTime: Long = 0L
    /**
     * Latest request seen by the publisher subscription, and null until one arrives, so tracking
     * fields and the custom handler may receive nulls.
     */
    private var conversationRequest: ConversationRequest? = null
    /**
     * Holds the single live collection started by enableOrDisableIntegration, so a later call can
     * cancel it before starting another.
     */
    private var conversationRequestJob: Job? = null
    /**
     * Reading this before render assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var integrationProvider: IntegrationProvider
    /**
     * Remembers the last computed state, so that side effects run only when the item switches from
     * disabled to enabled.
     */
    private var isEnabled = false

    init {
        // The callback overwrites the cached request with each value the publisher delivers.
        attachToConversationRequestPublisher(conversationRequestPublisher, conversationRequest) {
            conversationRequest = it
        }
    }

    fun render(
        integrationProviderLocal: IntegrationProvider,
        integrationImageButton: IntegrationImageButton,
        context: Context,
    ) {
        // Uses the button itself as the view that the highlight points at.
        render(integrationProviderLocal, context, integrationImageButton)
    }

    fun render(
        integrationProviderLocal: IntegrationProvider,
        context: Context,
        viewToHighlight: View
    ) {
        // Assigned before anything else because every following call reads it.
        integrationProvider = integrationProviderLocal
        ui.displayIcon(
            iconUrl = integrationProvider.iconUrl,
            customClientIcon = integrationProvider.customClientIcon,
            iconUrlExtension = integrationIconUrlExtension
        )
        ui.setDisplayName(integrationProvider.getTitle(), integrationProvider.style)
        // Each render restarts the enabled-state collection, and the previous one is cancelled.
        enableOrDisableIntegration(context)
        // Registers the view under this provider's name so the highlight data source can hand it
        // back to checkIfShouldShowHighlight.
        highlightViewDataSource.add(4, integrationProvider.name, viewToHighlight)
        integrationHighlight.onIntegrationLoaded()
    }

    internal fun checkOpenIntegration(context: Context) {
        val openIntegrationProviderName: String? = getOpenIntegration.execute()
        // A persisted open integration whose name matches this provider is replayed as a click.
        if (openIntegrationProviderName == integrationProvider.name) {
            // Cleared before the click, so a later switch from disabled to enabled does not open
            // the integration again.
            persistOpenIntegration.clear()
            onIntegrationClicked(context)
        }
    }

    private fun showIntegrationFragmentAfterIntegrationFlowValidation(
        context: Context,
        itemId: String,
        itemType: String,
        partnerId: String
    ) {
        launch {
            // A success carries the flow URL, and a failure is handled below through
            // exceptionOrNull.
            val result = getIntegrationFlowUrl.execute(itemId, itemType, partnerId, integrationProvider.name)
            if (result.isSuccess) {
                val url = result.getOrThrow()
                val callbackUrl = generateCallbackUrl.invoke(integrationProvider.name)
                // Only the exact value "custom" goes to the custom handler, which also gets the
                // cached request. Any other style, including null, shows the integration fragment.
                if (integrationProvider.presentationStyle == "custom") {
                    messagingIntegrationClickedProvider.onIntegrationClicked(
                        context,
                        integrationProvider.name,
                        url,
                        callbackUrl,
                        conversationRequest
                    )
                } else {
                    integrationUi.showIntegrationFragment(
                        integrationProvider,
                        integrationProvider.name,
                        url,
                        callbackUrl
                    )
                }

            }
            // On success exceptionOrNull is null, so this block runs only on failure: it logs the
            // error and shows the auth error.
            result.exceptionOrNull()?.let {
                Timber.tag("MESSAGING_TAG")
                Timber.e(it)
                ui.showIntegrationAuthError()
            }
        }
    }

    /**
     * Marked as a trigger click; the request-based fields are null when no request has been cached
     * yet.
     */
    private fun trackIntegrationClickedEvent() {
        trackerManager.trackEvent(
            IntegrationClickedEvent(
                integrationName = integrationProvider.name,
                area = area,
                integrationLabel = integrationProvider.displayName,
                customIcon = integrationProvider.customClientIcon,
                iconUrl = integrationProvider.iconUrl,
                isHtml = integrationProvider.isHtml,
                conversationId = conversationRequest?.conversationId,
                itemId = conversationRequest?.itemId,
                itemType = conversationRequest?.itemType,
                partnerId = conversationRequest?.partnerId,
                clickToActionLabel = integrationProvider.initialCtaText,
                isTrigger = true
            )
        )
    }

    internal fun trackIntegrationInputTriggerViewPresentedEvent() {
        trackerManager.trackEvent(
            IntegrationInputTriggerShownEvent(
                conversationId = conversationRequest?.conversationId,
                itemId = conversationRequest?.itemId,
                itemType = conversationRequest?.itemType,
                partnerId = conversationRequest?.partnerId,
                integrationName = integrationProvider.name,
                area = area,
                clickToActionLabel = integrationProvider.initialCtaText
            )
        )
    }

    /**
     * Each call starts a new collection in the presenter scope, and each emission either shows or
     * hides the highlight.
     */
    fun checkIfShouldShowHighlight() {
        hasToShowHighlight.execute().onEach {
            if (it) {
                // The highlight is shown only when both the pair and its view are non-null, and
                // the style from pair.second may still be null.
                highlightViewDataSource.highlightViewStylePair()
                    ?.let { pair ->
                        pair.first?.let { view ->
                            ui.showHighlight(view, pair.second)
                        }
                    }
            } else {
                ui.hideHighlightIfShown()
            }
        }.launchIn(this)
    }

    fun enableOrDisableIntegration(context: Context) {
        conversationRequestJob?.cancel()
        // flatMapLatest drops the previous partner and conversation combination whenever a new
        // non-null request arrives.
        conversationRequestJob = conversationRequestPublisher.conversationRequest().filterNotNull().flatMapLatest { request ->
            val partnerFlow = loadPartnerFromDatabase.execute(request)
            val conversationFlow = loadConversationFromDatabase.execute(request)
            // combine emits once both flows have emitted, and again on every later change to
            // either one.
            partnerFlow.combine(conversationFlow) { partner, conversation ->
                val hasIntegrationProviderPendingContext = getIntegrationContextByName.execute(
                    integrationProvider.name,
                    conversation?.integrationContextList.orEmpty()
                ) != null
                // For example, an unblocked partner still leaves the item disabled when the
                // conversation holds a pending context for this provider. A null partner also
                // disables it.
                val shouldBeEnable = !hasIntegrationProviderPendingContext && partner != null && partner.isUnblock()
                ui.enable(shouldBeEnable)
                // Across the states false, true, true, tracking and the open-integration check run
                // once, on the first true.
                if (!isEnabled && shouldBeEnable) {
                    trackIntegrationInputTriggerViewPresentedEvent()
                    checkOpenIntegration(context)
                }
                isEnabled = shouldBeEnable
            }
        }.launchIn(this)
    }

    /**
     * Persists the closed state, which can later make hasToShowHighlight emit false.
     */
    fun onHighlightClosed() {
        persistHighlightWhenClosed.execute()
    }

    fun onIntegrationClicked(context: Context) {
        // Ignore clicks that come sooner than the configured delay after the previous one
        val timeSinceLastClick = currentTime.time - lastClickTime
        if (timeSinceLastClick >= timeToWaitBeforeEnableClickingInMilliseconds) {
            integrationHighlight.onIntegrationClicked()
            trackIntegrationClickedEvent()
            launch {
                // If there is no current request, the click only records highlight and tracking.
                conversationRequestPublisher.conversationRequestSuspend()?.let { request ->
                    val requestWithIds = if (request.hasItemTypeItemIdAndPartnerId) {
                        request
                    } else {
                        // Tries to fill in missing ids. If they are still missing afterwards, no
                        // flow is shown.
                        updateConversationRequest.execute(request)
                    }
                    if (requestWithIds.hasItemTypeItemIdAndPartnerId) {
                        showIntegrationFragmentAfterIntegrationFlowValidation(
                            context,
                            requestWithIds.itemId!!,
                            requestWithIds.itemType!!,
                            requestWithIds.partnerId!!,
                        )
                    }
                }
            }
            // Set right after launching, before the flow URL returns, so the debounce window is
            // measured from the click itself.
            lastClickTime = currentTime.time
        }
    }

    /**
     * Only enable and showIntegrationAuthError have to be implemented; the other members default
     * to doing nothing.
     */
    interface Ui {

        fun displayIcon(iconUrl: String?, customClientIcon: Int?, iconUrlExtension: String) {}

        fun enable(enabled: Boolean)

        fun showIntegrationAuthError()

        fun setDisplayName(displayName: String, style: String?) {}

        fun showHighlight(viewToHighlight: View, viewStyle: Int?) {}

        fun hideHighlightIfShown() {}
    }

    /**
     * onIntegrationLoaded is called at the end of each render, and onIntegrationClicked on each
     * accepted click. Both default to doing nothing.
     */
    interface IntegrationHighlight {

        fun onIntegrationLoaded() {}

        fun onIntegrationClicked() {}
    }
}
