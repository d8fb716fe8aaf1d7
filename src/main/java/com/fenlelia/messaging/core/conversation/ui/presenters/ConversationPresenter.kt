package com.fenlelia.messaging.core.conversation.ui.presenters

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import com.fenlelia.messaging.core.attachment.ui.AttachmentProvider
import com.fenlelia.messaging.core.block.data.usecase.BlockUserUseCase
import com.fenlelia.messaging.core.block.data.usecase.IsBlockedUseCase
import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData
import com.fenlelia.messaging.core.common.data.repositories.source.MessagingConversationInfo
import com.fenlelia.messaging.core.common.data.repositories.source.rtm.RtmMessageBus
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.ConversationAlertDismissedEvent
import com.fenlelia.messaging.core.common.data.tracking.events.ConversationAlertShownEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessageContentCopyToClipboardEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEventBuilder
import com.fenlelia.messaging.core.common.data.tracking.events.OpenItemViewEvent
import com.fenlelia.messaging.core.common.data.tracking.events.OpenPartnerProfileEvent
import com.fenlelia.messaging.core.common.data.tracking.events.SendMessageEvent
import com.fenlelia.messaging.core.common.data.tracking.events.ViewPresentedEvent
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.common.data.usecase.LoadPartnerFromDatabase
import com.fenlelia.messaging.core.common.data.utils.ConnectivityTracker
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatedValues
import com.fenlelia.messaging.core.common.ui.errors.ErrorResolver
import com.fenlelia.messaging.core.common.utils.FileOpener
import com.fenlelia.messaging.core.confirmshare.data.IsConfirmShareMessageEnabledUseCase
import com.fenlelia.messaging.core.confirmshare.data.ShouldShowConfirmShareMessageUseCase
import com.fenlelia.messaging.core.conversation.ConversationToolbarMenuProvider
import com.fenlelia.messaging.core.conversation.data.datasource.ConversationInfo
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.Conversation
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlert
import com.fenlelia.messaging.core.conversation.data.model.ConversationItem
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.model.SenderType
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.AddUnreadMessagesIndicatorIfNeededUseCase
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.CountUnreadMessagesUseCase
import com.fenlelia.messaging.core.conversation.data.usecase.DeleteConversationAlert
import com.fenlelia.messaging.core.conversation.data.usecase.DeleteMessage
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateMessage
import com.fenlelia.messaging.core.conversation.data.usecase.GetConversationHeaderUseCase
import com.fenlelia.messaging.core.conversation.data.usecase.GetIdleMessages
import com.fenlelia.messaging.core.conversation.data.usecase.GetItemInfo
import com.fenlelia.messaging.core.conversation.data.usecase.GetMessageTemplateList
import com.fenlelia.messaging.core.conversation.data.usecase.GetMessages
import com.fenlelia.messaging.core.conversation.data.usecase.GetNewMessages
import com.fenlelia.messaging.core.conversation.data.usecase.GetTrustSignals
import com.fenlelia.messaging.core.conversation.data.usecase.HasIntegrationsOngoing
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationFromDatabase
import com.fenlelia.messaging.core.conversation.data.usecase.LoadMessageFromDatabase
import com.fenlelia.messaging.core.conversation.data.usecase.MarkConversationAsRead
import com.fenlelia.messaging.core.conversation.data.usecase.MarkMessageAsRead
import com.fenlelia.messaging.core.conversation.data.usecase.RemoveMessageTemplateList
import com.fenlelia.messaging.core.conversation.data.usecase.SendIsTypingUseCase
import com.fenlelia.messaging.core.conversation.data.usecase.UpdateConversationRequest
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.conversation.ui.messagetemplate.MessageTemplateAction
import com.fenlelia.messaging.core.conversation.ui.model.ConversationHeaderModel
import com.fenlelia.messaging.core.conversation.ui.worker.SendMessageRequestModel
import com.fenlelia.messaging.core.inbox.data.usecase.CheckCacheConversations
import com.fenlelia.messaging.core.inbox.data.usecase.DeleteConversationUseCase
import com.fenlelia.messaging.core.notification.ui.NotificationHandler
import com.fenlelia.messaging.core.notification.ui.NotificationHandlerPool
import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification
import com.fenlelia.messaging.core.rtm.model.`in`.RtmNewInMessage
import com.fenlelia.messaging.core.rtm.usecase.RegisterToRtmEvents
import java.io.File
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch

/**
 * Drives one conversation screen: loads the conversation, its partner and its messages from the
 * database, fetches them from the server, follows the real-time events, and sends what the user
 * writes or attaches through the send-message worker of its [Ui].
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ConversationPresenter(
    coroutineContext: CoroutineContext,
    val ui: Ui,
    var request: ConversationRequest,
    private val getItemInfo: GetItemInfo,
    private val getMessages: GetMessages,
    private val getNewMessages: GetNewMessages,
    private val getIdleMessages: GetIdleMessages,
    private val connectivityTracker: ConnectivityTracker,
    private val blockUserUseCase: BlockUserUseCase,
    private val isBlockedUseCase: IsBlockedUseCase,
    private val deleteConversation: DeleteConversationUseCase,
    private val countUnreadMessagesUseCase: CountUnreadMessagesUseCase,
    private val notificationHandlerPool: NotificationHandlerPool,
    private val subject: String?,
    private val sendIsTyping: SendIsTypingUseCase,
    private val fileOpener: FileOpener,
    val createConversationData: CreateConversationData?,
    private val getConversationHeader: GetConversationHeaderUseCase,
    private val generateMessage: GenerateMessage,
    private val attachmentProviders: List<AttachmentProvider>,
    private val extraTrackingData: ExtraTrackingData?,
    val errorResolver: ErrorResolver<Ui>,
    private val timeProvider: TimeProvider,
    private val markMessageAsRead: MarkMessageAsRead,
    private val markConversationAsRead: MarkConversationAsRead,
    private val loadMessageFromDatabase: LoadMessageFromDatabase,
    private val loadConversationFromDatabase: LoadConversationFromDatabase,
    private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
    private val updateConversationRequest: UpdateConversationRequest,
    private val registerToRtmEvents: RegisterToRtmEvents,
    private val hasIntegrationsOngoing: HasIntegrationsOngoing,
    private val rtmMessageBus: RtmMessageBus,
    private val trackerManager: TrackerManager,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val toolbarMenuProvider: ConversationToolbarMenuProvider,
    private val checkCacheConversations: CheckCacheConversations,
    private val enterToConversation: Boolean,
    private val getMessageTemplateList: GetMessageTemplateList,
    private val removeMessageTemplateList: RemoveMessageTemplateList,
    private val deleteConversationAlert: DeleteConversationAlert,
    private val getTrustSignals: GetTrustSignals,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val deleteMessage: DeleteMessage,
    private val addUnreadMessagesIndicator: AddUnreadMessagesIndicatorIfNeededUseCase,
    private val shouldShowConfirmShareMessage: ShouldShowConfirmShareMessageUseCase,
    private val isConfirmShareMessageEnabled: IsConfirmShareMessageEnabledUseCase,
    private val activateTrustSignals: Boolean,
    private val activateAvatarInConversationToolbar: Boolean,
    private val isActiveMessageForwarding: Boolean,
    private val ioContext: CoroutineContext,
) : CoroutineScopePresenter(coroutineContext),
    NotificationHandler,
    MessagePresenterBinder,
    MessageSeenPresenterBinder,
    MessageClickListener,
    MessageTemplateAction {

    private var conversation: ConversationModel? = null
    private var partnerBlocked = false
    private var shownAlert: ConversationAlert? = null
    private var lastTypingTime = 0L
    private val showError = CoroutineExceptionHandler { _, error -> errorResolver.displayError(error, ui) }

    private val isNewConversation: Boolean
        get() = request.hasNoConversationId

    override fun initialize(savedInstanceState: Bundle?) {
        notificationHandlerPool.register(this)
        registerToRtmEvents.execute()
        conversationRequestPublisher.updateConversationRequest(request)
        observeConversation()
        observePartner()
        observeMessages()
        observeRealTime()
        launchHandled(UpdateConversationExceptionHandler(this)) { loadConversation() }
    }

    override fun update() {
        trackerManager.trackEvent(buildEvent(ViewPresentedEvent.Builder()).build())
        request.conversationId?.let { cancelNotification(it) }
    }

    override fun terminate() {
        notificationHandlerPool.unregister(this)
        super.terminate()
    }

    /** Notifications of the conversation on screen are not shown: its messages are fetched. */
    override fun notify(notification: MessagingNotification): Boolean {
        val isForMe = notification.conversationId != null && notification.conversationId == request.conversationId
        if (isForMe) requestNewestMessages()
        return isForMe
    }

    /** Fills the fields every event of this conversation shares. */
    fun buildEvent(builder: MessagingBaseEventBuilder): MessagingBaseEventBuilder =
        builder.conversationId(request.conversationId)
            .itemType(request.itemType)
            .itemId(request.itemId)
            .partnerId(request.partnerId)
            .extraTrackingData(extraTrackingData)
            .isNewConversation(isNewConversation)
            .subject(subject)

    private suspend fun loadConversation() {
        if (isNewConversation && createConversationData != null) {
            getItemInfo.execute(request, createConversationData).onFailure { throw it }
        }
        getMessages.execute(request)
            .onSuccess { updatedRequest -> onRequestUpdated(updatedRequest) }
            .onFailure { throw it }
        request.conversationId?.let { conversationId ->
            markConversationAsRead(conversationId)
            cancelNotification(conversationId)
        }
        sendIdleMessages()
        getMessageTemplateList.execute(request, null)
        request.partnerId?.let { partnerId ->
            isBlockedUseCase.execute(partnerId)
                .onSuccess { blocked -> showBlocked(blocked) }
                .onFailure { ui.showErrorCheckingUser() }
        }
    }

    private fun onRequestUpdated(updatedRequest: ConversationRequest) {
        request = updatedRequest
        conversationRequestPublisher.updateConversationRequest(updatedRequest)
    }

    /**
     * A failure to load: a conversation deleted meanwhile closes the screen, any other error is
     * shown through the error resolver.
     */
    fun onErrorLoadingConversations(throwable: Throwable) {
        val conversationId = request.conversationId
        if (conversationId == null) {
            errorResolver.displayError(throwable, ui)
            return
        }
        launchHandled(showError) {
            val isCached = checkCacheConversations.execute(conversationId).getOrDefault(true)
            if (isCached) errorResolver.displayError(throwable, ui) else ui.didDeleteConversation()
        }
    }

    private fun observeConversation() {
        conversationRequestPublisher.conversationRequest().filterNotNull()
            .flatMapLatest { loadConversationFromDatabase.execute(it) }
            .onEach { model -> onConversationLoaded(model) }
            .launchIn(this)
    }

    private suspend fun onConversationLoaded(model: ConversationModel?) {
        conversation = model
        if (model == null) {
            ui.showEmptyInfo()
            return
        }
        if (model.conversationServerId != null && model.conversationServerId != request.conversationId) {
            onRequestUpdated(request.copyFromConversationModel(model))
        }
        ui.showItemInfo(model)
        val header = model.header?.let { ConversationHeaderModel(it) }
            ?: getConversationHeader.execute(
                ConversationItem(model.itemType, model.itemId),
                runCatching { getUserIdUseCase() }.getOrNull(),
                request.partnerId,
            )
        header?.let { ui.setConversationHeader(it) }
        showRealTime(model)
        val alert = model.conversationAlertList.firstOrNull()
        if (alert == null) {
            shownAlert = null
            ui.hideConversationAlert()
        } else if (alert.id != shownAlert?.id) {
            shownAlert = alert
            ui.showConversationAlert(alert)
        }
        ui.syncTrustSignals(if (activateTrustSignals) model.trustSignals else null)
    }

    private fun showRealTime(model: Conversation) {
        val realTime = model.realTime
        when {
            realTime == null -> ui.hidePartnerStatus()
            realTime.isTyping() -> ui.showPartnerTyping(request)
            realTime.isConnected() -> ui.showPartnerConnected()
            else -> ui.hidePartnerStatus()
        }
    }

    private fun observePartner() {
        conversationRequestPublisher.conversationRequest().filterNotNull()
            .flatMapLatest { loadPartnerFromDatabase.execute(it) }
            .filterNotNull()
            .onEach { partner ->
                ui.showPartnerName(partner.name ?: createConversationData?.partner?.name)
                ui.showPartnerAvatar(partner.profilePictureUrl, activateAvatarInConversationToolbar)
                showBlocked(partner.isBlock)
            }
            .launchIn(this)
    }

    private fun showBlocked(blocked: Boolean) {
        partnerBlocked = blocked
        ui.prepareOptionsMenu(blocked)
        ui.setReplyBoxEnable(!blocked)
        ui.setCustomAreasEnable(!blocked)
    }

    /**
     * Launches in the presenter's scope; a failure goes to [handler] instead of cancelling the
     * presenter's other work.
     */
    private fun launchHandled(handler: CoroutineExceptionHandler, block: suspend CoroutineScope.() -> Unit) =
        launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                handler.handleException(coroutineContext, e)
            }
        }

    private fun observeMessages() {
        conversationRequestPublisher.conversationRequest().filterNotNull()
            .flatMapLatest { loadMessageFromDatabase.execute(it) }
            .flowOn(ioContext)
            .scan(UpdatedValues<MessageModel>(emptyList())) { current, messages ->
                val unread = conversation?.unreadMessages ?: 0
                LoadFromDatabaseDiff().invoke(current, addUnreadMessagesIndicator.execute(messages, unread))
            }
            .let { LoadFromDatabaseFilterFlow(it) }
            .onEach { values ->
                ui.hideLoginViewIfVisible()
                ui.syncMessages(values)
            }
            .launchIn(this)
    }

    private fun observeRealTime() {
        val events = rtmMessageBus.flow()
        RtmReconnectingFlow(events).onEach { ui.showReconnectingMessage() }.launchIn(this)
        RtmConnectedEventsFlow(events).onEach {
            ui.hideReconnectingMessage()
            requestNewestMessages()
        }.launchIn(this)
        RtmNewMessagesEventsFlow(events).onEach { message ->
            val conversationId = (message as RtmNewInMessage).conversationId
            if (conversationId == null || conversationId == request.conversationId) requestNewestMessages()
        }.launchIn(this)
        UnreadCounterFilterFlow(countUnreadMessagesUseCase.getUnreadMessagesFlow())
            .onEach { requestNewestMessages() }
            .catch { OnRetryExceptionHandler().handleException(coroutineContext, it) }
            .launchIn(this)
        connectivityTracker.connectivityChangeFlow.onEach { isConnected ->
            if (isConnected) sendIdleMessages() else ui.showOfflineUi()
        }.launchIn(this)
    }

    /** Fetches the messages newer than the newest one stored. */
    fun requestNewestMessages() {
        if (request.hasNoConversationId) return
        launchHandled(OnRetryExceptionHandler()) {
            getNewMessages.execute(request)
            request.conversationId?.let { markConversationAsRead(it) }
        }
    }

    private suspend fun sendIdleMessages() {
        getIdleMessages.execute(request).onSuccess { messages -> messages.forEach { doSendMessage(it) } }
    }

    private fun cancelNotification(conversationId: String) {
        ui.cancelNotification(conversationId)
    }

    // region sending

    fun onTextChanged(text: String) {
        val now = timeProvider.time
        if (text.isNotEmpty() && now - lastTypingTime < MAX_TYPING_INTERVAL) return
        lastTypingTime = if (text.isEmpty()) 0L else now
        launchHandled(OnRetryExceptionHandler()) { sendIsTyping.execute(request, text.isNotEmpty()) }
    }

    fun onSendMessageClicked(text: String) {
        if (text.isBlank()) return
        launchHandled(showError) {
            val verticals = conversation?.itemCategoryIds.orEmpty()
            if (isConfirmShareMessageEnabled.execute(request) &&
                shouldShowConfirmShareMessage.execute(text, request, verticals)
            ) {
                ui.showConfirmShareMessage(text, request)
            } else {
                sendText(text, null)
            }
        }
    }

    fun onConfirmShareMessageDismissed(message: String?, confirmed: Boolean) {
        if (confirmed && !message.isNullOrBlank()) launchHandled(showError) { sendText(message, null) }
    }

    override fun onMessageTemplateClick(messageTemplate: MessageTemplate) {
        launchHandled(showError) {
            sendText(messageTemplate.text, messageTemplate.id)
            removeMessageTemplateList.execute(request)
        }
    }

    private suspend fun sendText(text: String, templateId: String?) {
        val message = generateMessage.execute(text = text, templateId = templateId, request = request, data = createConversationData)
        ui.clearMessage()
        message?.let { doSendMessage(it) }
    }

    /** Hands a stored message to the send-message worker. */
    fun doSendMessage(message: MessageModel) {
        trackerManager.trackEvent(
            SendMessageEvent(
                itemType = request.itemType,
                itemId = request.itemId,
                partnerId = request.partnerId,
                conversationId = request.conversationId,
                status = 5,
                messageContent = message.text,
                hasAttachments = !message.attachments.isNullOrEmpty(),
                isNewConversation = isNewConversation,
                subject = subject,
                extraTrackingData = extraTrackingData,
                clientMessageId = message.clientId,
            )
        )
        ui.notifySendMessageWorker(SendMessageRequestModel(message, subject = subject, extraTrackingData = extraTrackingData), request)
        ui.scrollMessageListToLastMessage()
    }

    /** A picked attachment: pictures and documents are previewed first, a location is sent at once. */
    fun onActivityResult(requestCode: Int, data: Intent?, activity: Activity?) {
        val provider = attachmentProviders.firstOrNull { it.requestCode == requestCode } ?: return
        if (data == null || activity == null) return
        when (provider.type) {
            TYPE_DOCUMENT -> ui.showDocumentPreview(provider, data)
            TYPE_LOCATION -> sendAttachment(provider, "", data, activity)
            else -> ui.showPicturePreview(provider, data)
        }
    }

    fun sendAttachmentMessageFromPreview(messageText: String, data: Intent, activity: Activity?) {
        val requestCode = data.getIntExtra("ATTACHMENT_PROVIDER_PREVIEW_REQUEST_CODE", -1)
        val provider = attachmentProviders.firstOrNull { it.requestCode == requestCode } ?: return
        if (activity != null) sendAttachment(provider, messageText, data, activity)
    }

    private fun sendAttachment(provider: AttachmentProvider, messageText: String, data: Intent, activity: Activity) {
        val action = SendAttachmentMessageAction(provider, activity, data, messageText, this)
        launchHandled(SendAttachmentExceptionHandler(this)) { action(this) }
    }

    /** The worker refused an attachment whose content does not match its extension. */
    fun onAttachmentTypeMismatchException(messageId: Long) {
        launchHandled(showError) {
            deleteMessage.execute(messageId)
            ui.showAttachmentFileTypeMismatchError()
        }
    }

    override fun onRetry(message: Message) {
        if (message is MessageModel) {
            message.setStatusCreated()
            doSendMessage(message)
        }
    }

    // endregion

    // region toolbar menu

    fun createMenu(menu: Menu, inflater: MenuInflater) {
        toolbarMenuProvider.onCreateMenu(menu, inflater)
    }

    fun onMenuItemSelected(item: MenuItem): Boolean = toolbarMenuProvider.onItemClicked(item, this, request)

    fun prepareOptionsMenu() {
        ui.prepareOptionsMenu(partnerBlocked)
    }

    fun isPartnerBlocked(): Boolean = partnerBlocked

    fun blockUser() = changeBlock(true)

    fun unblockUser() = changeBlock(false)

    private fun changeBlock(block: Boolean) {
        launchHandled(showError) {
            if (block && hasIntegrationsOngoing.execute(request)) {
                ui.showBlockUserErrorWhenIntegrationOnGoing()
                return@launchHandled
            }
            blockUserUseCase.execute(request.partnerId, block, BuildEventFunction(this@ConversationPresenter))
                .onFailure { errorResolver.displayError(it, ui) }
        }
    }

    fun reportUser() {
        val partnerId = request.partnerId ?: return
        val itemType = request.itemType ?: conversation?.itemType ?: return
        val itemId = request.itemId ?: conversation?.itemId ?: return
        ui.goToReportUserScreen(partnerId, itemType, itemId)
    }

    fun checkIfShouldDeleteConversation() {
        launchHandled(showError) {
            if (hasIntegrationsOngoing.execute(request)) {
                ui.showDeleteUserErrorWhenIntegrationOnGoing()
            } else {
                ui.showDeleteConversationDialog()
            }
        }
    }

    fun doDeleteConversation() {
        launchHandled(showError) {
            deleteConversation.execute(request, BuildEventFunction(this@ConversationPresenter))
                .onSuccess { ui.didDeleteConversation() }
                .onFailure { errorResolver.displayError(it, ui) }
        }
    }

    // endregion

    // region clicks

    fun onAnchorClicked() {
        ui.scrollMessageListToLastMessage()
    }

    fun onUsernameClicked() = goToUserProfile()

    fun onAvatarToolbarClicked() = goToUserProfile()

    override fun avatarClicked() = goToUserProfile()

    private fun goToUserProfile() {
        val partnerId = request.partnerId ?: return
        trackerManager.trackEvent(buildEvent(OpenPartnerProfileEvent.Builder()).build())
        val info: ConversationInfo = MessagingConversationInfo(
            request.itemId,
            request.itemType,
            request.conversationId,
            partnerId,
            conversation?.itemCustomParameters,
        )
        ui.goToUserProfile(info)
    }

    fun onItemClick() {
        val model = conversation ?: return
        trackerManager.trackEvent(buildEvent(OpenItemViewEvent.Builder()).build())
        ui.goToItemView(model.itemType, model.itemId, model.itemName, model.itemPrice, model.itemImage)
    }

    fun loginRequiredClicked() {
        ui.goToLoginScreen()
    }

    fun onConversationAlertShown(conversationAlert: ConversationAlert) {
        trackerManager.trackEvent(
            ConversationAlertShownEvent(
                itemType = request.itemType,
                itemId = request.itemId,
                partnerId = request.partnerId,
                conversationId = request.conversationId,
                alertId = conversationAlert.id,
                alertType = conversationAlert.type,
                alertTitle = conversationAlert.title,
                extraTrackingData = extraTrackingData,
                isNewConversation = isNewConversation,
                subject = subject,
            )
        )
    }

    fun onConversationAlertClose() {
        val alert = shownAlert ?: return
        val conversationId = request.conversationId ?: return
        trackerManager.trackEvent(
            ConversationAlertDismissedEvent(
                itemType = request.itemType,
                itemId = request.itemId,
                partnerId = request.partnerId,
                conversationId = conversationId,
                alertId = alert.id,
                alertType = alert.type,
                alertTitle = alert.title,
                extraTrackingData = extraTrackingData,
                isNewConversation = isNewConversation,
                subject = subject,
            )
        )
        launchHandled(OnRetryExceptionHandler()) { deleteConversationAlert(alert.id, conversationId) }
    }

    override fun onContentLongPressed(anchorView: View, message: Message) {
        ui.showMessageOptionsMenu(anchorView, message, isActiveMessageForwarding && message.isInServer)
    }

    fun onMessageCopyClicked(message: Message) {
        trackerManager.trackEvent(
            MessageContentCopyToClipboardEvent(
                messageId = message.messageServerId,
                itemType = request.itemType,
                itemId = request.itemId,
                partnerId = request.partnerId,
                conversationId = request.conversationId,
                messageContent = message.text,
                extraTrackingData = extraTrackingData,
                isNewConversation = isNewConversation,
                subject = subject,
            )
        )
        ui.copyToClipboard(message.text)
        ui.showToastCopiedToClipboard()
    }

    fun onMessageForwardClicked(message: Message) {
        val partnerId = request.partnerId ?: return
        val conversationId = request.conversationId ?: return
        val itemId = request.itemId ?: conversation?.itemId ?: return
        launchHandled(showError) {
            val userId = runCatching { getUserIdUseCase() }.getOrNull()
            val senderType = if (userId != null && userId == conversation?.itemOwnerId) SenderType.Seller else SenderType.Buyer
            ui.goToForwardMessage(message, partnerId, conversationId, itemId, senderType)
        }
    }

    override fun onOpenFile(
        attachments: List<File>,
        indexSelected: Int,
        status: String,
        name: String,
        fileFrom: Date,
        size: Int
    ) {
        ui.executeFileOpener(fileOpener, attachments, indexSelected, status, name, fileFrom, size)
    }

    /**
     * An incoming message that reaches the screen is marked read on the server, once: a seen one (status 3) is not
     * marked again when the mark's own update renders it anew.
     */
    override fun onMessagePresented(message: Message) {
        val messageServerId = message.messageServerId
        if (!message.isDirectionIn || messageServerId.isNullOrEmpty() || message.status == 3) return
        launchHandled(OnRetryExceptionHandler()) { markMessageAsRead.execute(request, messageServerId) }
    }

    /** A tap on the list closes the keyboard; it is handled only when the keyboard was open. */
    override fun <T : Message> onMessageClicked(message: T): Boolean = onMessageClicked()

    override fun onMessageClicked(): Boolean {
        if (!ui.isKeyboardShown()) return false
        ui.hideKeyboardVisibility()
        return true
    }

    // endregion

    interface Ui {
        fun scrollMessageListToLastMessage()
        fun scrollMessageListCenteredToPosition(position: Int)
        fun syncMessages(updatedValues: UpdatedValues<MessageModel>)
        fun setConversationHeader(conversationHeader: ConversationHeaderModel)
        fun showGenericError(@StringRes error: Int)
        fun didDeleteConversation()
        fun showDeleteConversationDialog()
        fun hideKeyboardVisibility()
        fun showToastCopiedToClipboard()
        fun clearMessage()
        fun copyToClipboard(text: String)
        fun showOfflineUi()
        fun goToLoginScreen()
        fun goToItemView(itemType: String, itemId: String, itemTitle: String?, itemPrice: String?, itemImage: String?)
        fun goToUserProfile(conversationInfo: ConversationInfo)
        fun goToReportUserScreen(partnerId: String, itemType: String, itemId: String)
        fun goToForwardMessage(message: Message, partnerId: String, conversationId: String, itemId: String, senderType: SenderType)
        fun executeFileOpener(
            fileOpener: FileOpener,
            files: List<File>,
            index: Int,
            mimeType: String,
            messageText: String,
            messageDate: Date,
            messageId: Int
        )
        fun showAttachmentFileTypeMismatchError()
        fun showEmptyInfo()
        fun showItemInfo(conversation: Conversation)
        fun showPartnerName(name: String?)
        fun showPartnerAvatar(avatarUrl: String?, showAvatar: Boolean)
        fun showMessageOptionsMenu(view: View, message: Message, isForwardable: Boolean)
        fun showDeleteUserErrorWhenIntegrationOnGoing()
        fun showBlockUserErrorWhenIntegrationOnGoing()
        fun showActionNotAvailableWhileOffline()
        fun showPartnerConnected()
        fun showPartnerTyping(request: ConversationRequest)
        fun hidePartnerStatus()
        fun showReconnectingMessage()
        fun hideReconnectingMessage()
        fun setCustomAreasEnable(isEnabled: Boolean)
        fun hideLoginViewIfVisible()
        fun setReplyBoxEnable(isEnabled: Boolean)
        fun loginRequired()
        fun isKeyboardShown(): Boolean
        fun notifySendMessageWorker(sendMessageRequestModel: SendMessageRequestModel, request: ConversationRequest)
        fun prepareOptionsMenu(isPartnerBlocked: Boolean)
        fun cancelNotification(conversationId: String)
        fun connectivityManager(): ConnectivityManager?
        fun showPicturePreview(attachmentProvider: AttachmentProvider, data: Intent)
        fun showDocumentPreview(attachmentProvider: AttachmentProvider, data: Intent)
        fun getMessageListInView(): List<MessageModel>
        fun syncTrustSignals(trustSignals: TrustSignals?)
        fun showConversationAlert(conversationAlert: ConversationAlert)
        fun hideConversationAlert()
        fun showConfirmShareMessage(message: String, request: ConversationRequest)

        /** The partner's blocked state could not be read: the screen goes on as it is. */
        fun showErrorCheckingUser() {
        }
    }

    companion object {
        private const val MAX_TYPING_INTERVAL = 3000L
        private const val TYPE_DOCUMENT = 1
        private const val TYPE_LOCATION = 2
    }
}
