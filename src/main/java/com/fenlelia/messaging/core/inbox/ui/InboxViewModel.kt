/*
 * Drives the inbox screen: it turns the locally stored conversation list, plus configuration,
 * selection and auto-reply data, into one InboxState, and reports one-off outcomes such as
 * navigation, confirmations and errors through an event channel. The database flow is collected
 * from construction, and every emission prunes the selection and, the first time only, records a
 * view-presented event. The list is then combined with the selection keys to build display items.
 * Starting the state flow also starts background work, in which connectivity, real-time and
 * notification triggers ask the fetch use case to refresh conversations, while the list shown
 * comes only from the database flow. User actions look up conversations by InboxItemKey, check
 * connectivity where needed, call a use case and send failures through handleError, which maps
 * exception types to events; selection keys, selection mode and a few flags are backed by
 * SavedStateHandle keys.
 */
package com.fenlelia.messaging.core.inbox.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelia.messaging.core.block.data.usecase.BlockUserUseCase
import com.fenlelia.messaging.core.block.data.usecase.IsBlockedUseCase
import com.fenlelia.messaging.core.common.data.exceptions.IntegrationOnGoingException
import com.fenlelia.messaging.core.common.data.exceptions.LoginRequiredException
import com.fenlelia.messaging.core.common.data.exceptions.ServerException
import com.fenlelia.messaging.core.common.data.model.Configuration
import com.fenlelia.messaging.core.common.data.repositories.source.rtm.RtmMessageBus
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.NavigateFromInboxToConversationEvent
import com.fenlelia.messaging.core.common.data.tracking.events.OpenMenuViewEvent
import com.fenlelia.messaging.core.common.data.tracking.events.ViewPresentedEvent
import com.fenlelia.messaging.core.common.data.usecase.GetConfiguration
import com.fenlelia.messaging.core.common.data.utils.ConnectivityTracker
import com.fenlelia.messaging.core.common.ui.actions.RegisterToNotificationHandlerPool
import com.fenlelia.messaging.core.common.ui.errors.MessagingErrorListener
import com.fenlelia.messaging.core.common.utils.getStateFlow
import com.fenlelia.messaging.core.common.data.repositories.source.rtm.register
import com.fenlelia.messaging.core.rtm.model.RtmMessage
import com.fenlelia.messaging.core.common.utils.throttle
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.ItemData
import com.fenlelia.messaging.core.conversation.data.model.exceptions.BlockUserException
import com.fenlelia.messaging.core.common.utils.mapError
import com.fenlelia.messaging.core.conversation.data.model.exceptions.DeleteConversationException
import com.fenlelia.messaging.core.conversation.data.model.exceptions.UnblockUserException
import com.fenlelia.messaging.core.conversation.data.usecase.CountUnreadMessagesUseCase
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationAndPartnerListFromDatabase
import com.fenlelia.messaging.core.conversation.data.usecase.MarkConversationAsRead
import com.fenlelia.messaging.core.inbox.data.AutoReplyBar
import com.fenlelia.messaging.core.inbox.data.usecase.DeleteBulkConversationsUseCase
import com.fenlelia.messaging.core.inbox.data.usecase.DeleteConversationUseCase
import com.fenlelia.messaging.core.inbox.data.usecase.DeleteEmptyConversationsFromDatabase
import com.fenlelia.messaging.core.inbox.data.usecase.FetchConversationsUseCase
import com.fenlelia.messaging.core.inbox.data.usecase.GetAutoReplyBarDataUseCase
import com.fenlelia.messaging.core.inbox.data.usecase.MarkUnreadConversationsAsRead
import com.fenlelia.messaging.core.inbox.data.usecase.SyncDeletedConversationsUseCase
import com.fenlelia.messaging.core.integration.data.usecase.GetIconForIntegration
import com.fenlelia.messaging.core.rtm.usecase.RegisterToRtmEvents
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel that implements the MVVM pattern.
 * It provides all necessary operations from the Domain layer to the UI.
 * @param handle Saved state. Data that survives process death.
 * @param connectivityTracker ConnectivityTracker, with a mechanism to check for device online status
 * @param coroutineContext CoroutineContext the inbox flows are run on.
 */
class InboxViewModel(
    handle: SavedStateHandle,
    private val fetchConversationsUseCase: FetchConversationsUseCase,
    loadConversationAndPartnerListFromDatabase: LoadConversationAndPartnerListFromDatabase,
    private val syncDeletedConversationsUseCase: SyncDeletedConversationsUseCase,
    private val getConfigurationUseCase: GetConfiguration,
    private val getIconForIntegrationUseCase: GetIconForIntegration,
    private val integrationIconExtension: String,
    private val markConversationAsRead: MarkConversationAsRead,
    private val markUnreadConversationsAsRead: MarkUnreadConversationsAsRead,
    private val deleteBulkConversationsUseCase: DeleteBulkConversationsUseCase,
    private val deleteConversationUseCase: DeleteConversationUseCase,
    private val blockUserUseCase: BlockUserUseCase,
    private val isBlockedUseCase: IsBlockedUseCase,
    private val getAutoReplyBarDataUseCase: GetAutoReplyBarDataUseCase,
    private val connectivityTracker: ConnectivityTracker,
    private val rtmMessageBus: RtmMessageBus,
    private val notificationHandlerPool: RegisterToNotificationHandlerPool,
    private val registerEventsUseCase: RegisterToRtmEvents,
    private val countUnreadMessagesUseCase: CountUnreadMessagesUseCase,
    private val deleteEmptyConversationsFromDatabase: DeleteEmptyConversationsFromDatabase,
    private val initializeConversationMessagesFirstLoad: Boolean,
    private val tracker: TrackerManager,
    private val errorListener: MessagingErrorListener,
    private val coroutineContext: CoroutineContext,
) : ViewModel() {
    // Any exception not caught inside a coroutine launched in scope is routed to handleError, so
    // it becomes an error event rather than an uncaught failure.
    private val scopeErrorHandler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }
    // The scope reuses viewModelScope's context, Job included, so everything launched here is
    // cancelled together with the ViewModel.
    private val scope: CoroutineScope = CoroutineScope(viewModelScope.coroutineContext + scopeErrorHandler)

    // StateFlows
    private val configurationState: MutableStateFlow<Configuration?> = MutableStateFlow(null)
    // Key of the conversation last opened from the list; buildInboxItem marks the matching row
    // with isSelectedScreen, and updateSelectionState clears it once that conversation leaves the
    // database list.
    private val selectedScreenState: MutableStateFlow<InboxItemKey?> = handle.getStateFlow(scope, "selectedScreen", null)
    // Keys of the selected rows; toggleItemSelection only adds a key that is absent and removes
    // one that is present.
    private val selectedItemsState: MutableStateFlow<List<InboxItemKey>> = handle.getStateFlow(scope, "selected", emptyList())
    private val isSelectionModeState: MutableStateFlow<Boolean> = handle.getStateFlow(scope, "isSelection", false)
    // Set only by select-all and passed to the bulk delete; toggling and pruning keep it only
    // while selection mode stays on.
    private val isAllSelectedState: MutableStateFlow<Boolean> = handle.getStateFlow(scope, "isAllSelectedState", false)
    // False until the first database emission has been tracked; state exposes its negation as
    // loading.
    private val viewPresentedState: MutableStateFlow<Boolean> = handle.getStateFlow(scope, "viewPresentedState", false)
    // Kept in memory only; reset when the state flow starts, and set back to true only by a
    // LoginRequiredException reaching handleError.
    private val loginRequiredState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    // Set from the auto-reply use case at start and on onAutoReplyConfigurationChanged; it stays
    // null until one of those loads succeeds.
    private val autoReplyBarState: MutableStateFlow<AutoReplyBar?> = handle.getStateFlow(scope, "autoReplyBarState", null)

    // Flows
    private val conversationsState: StateFlow<List<ConversationAndPartnerModel>> =
        loadConversationAndPartnerListFromDatabase.executeFlow()
            .onEach { conversations ->
                updateSelectionState(conversations)
                // Selection pruning runs before tracking on each emission, and because stateIn
                // uses SharingStarted.Eagerly, both run from construction even before the UI
                // subscribes.
                trackConversationsPresented(conversations)
            }
            .flowOn(coroutineContext)
            .stateIn(scope, SharingStarted.Eagerly, emptyList())

    // Rebuilds every display item whenever the list, configuration, selected keys or opened
    // conversation changes; the two key inputs decide each row's isSelected and isSelectedScreen.
    private val itemsState: Flow<List<InboxItem>> = combine(conversationsState, configurationState, selectedItemsState, selectedScreenState) {
            conversations, configuration, selectedItems, selectedScreen ->
        conversations.map { (conversation, partner) ->
            buildInboxItem(conversation, partner, selectedItems, configuration, selectedScreen)
        }
    }

    // selectedItemsCount, loading and hasSelectedScreen read .value when the combine block runs,
    // so they refresh only when one of the four combined flows emits.
    // areSelectedConversationsUnread is false only if some selected row has zero unread: selected
    // rows with 3 and 0 unread give false, and an empty selection gives true. onStart runs when
    // stateIn begins collecting, which Eagerly does at construction.
    val state: StateFlow<InboxState> = combine(itemsState, isSelectionModeState, loginRequiredState, autoReplyBarState) { conversations, isSelectionMode, loginRequired, autoReplyBar ->
        InboxState(
            items = conversations,
            selectedItemsCount = selectedItemsState.value.size,
            isSelectionMode = isSelectionMode,
            hasAnyUnreadConversation = conversations.any { it.unreadMessagesCount > 0 },
            areSelectedConversationsUnread = !conversations.any { it.unreadMessagesCount == 0 && it.isSelected },
            loginRequired = loginRequired,
            loading = !viewPresentedState.value,
            hasSelectedScreen = selectedScreenState.value != null,
            autoReplyBar = autoReplyBar,
        )
    }.flowOn(coroutineContext)
        .onStart { onStart(CoroutineScope(currentCoroutineContext() + scopeErrorHandler)) }
        .stateIn(scope, SharingStarted.Eagerly, InboxState())

    // The unlimited buffer means send never suspends and events raised before the UI collects are
    // kept; receiveAsFlow hands each event to a single collector.
    private val _events: Channel<InboxEvent> = Channel(Channel.UNLIMITED)
    val events: Flow<InboxEvent> = _events.receiveAsFlow()

    /**
     * Used to expose the State of the viewModel
     */
    @JvmName("getStateFlow")
    fun getState(): StateFlow<InboxState> = state

    /**
     * Used to expose the Events of the viewModel
     */
    @JvmName("getEventsFlow")
    fun getEvents(): Flow<InboxEvent> = events

    // Reloads the auto-reply bar; a failed load leaves the previous bar in place.
    fun onAutoReplyConfigurationChanged(): Job = scope.launch {
        getAutoReplyBarDataUseCase.execute()
            .onSuccess { autoReply -> autoReplyBarState.value = autoReply }
    }

    fun onAutoReplyConfigurationClicked() {
        scope.launch {
            // Navigation to auto-replies is gated on connectivity; offline users get
            // ActionRequiresConnectivity instead.
            if (connectivityTracker.hasConnectivity()) {
                _events.send(InboxEvent.NavigateToAutoReplies)
            } else {
                _events.send(InboxEvent.ActionRequiresConnectivity)
            }
        }
    }

    // Blocks directly, without the integration and connectivity checks done in onBlockClicked;
    // failures still go through handleError.
    fun onBlockAfterReport(partnerId: String) {
        scope.launch {
            blockUser(partnerId)
        }
    }

    fun onBlockClicked(key: InboxItemKey) {
        // Does nothing when the key matches no loaded conversation.
        val itemAndPartner = findConversation(conversationsState.value, key) ?: return
        val (item, partner) = itemAndPartner
        scope.launch {
            // Integration conversations are refused before connectivity is checked, so an offline
            // user blocking one still gets IntegrationBlockError.
            if (item.integrationContextList.isNotEmpty()) {
                _events.send(InboxEvent.IntegrationBlockError)
            } else if (connectivityTracker.hasConnectivity()) {
                blockUser(partner.userServerId)
            } else {
                _events.send(InboxEvent.ActionRequiresConnectivity)
            }
        }
    }

    // Blocking passes true and unblocking passes false to the same use case; UserBlocked carries
    // the id, which onUndoBlockedClicked takes to unblock again.
    private suspend fun blockUser(userId: String) {
        blockUserUseCase.execute(userId, true) { event -> event }
            .onSuccess { _events.send(InboxEvent.UserBlocked(userId)) }
            .onFailure { error -> handleError(error) }
    }

    private suspend fun unblockUser(userId: String) {
        blockUserUseCase.execute(userId, false) { event -> event }
            .onSuccess { _events.send(InboxEvent.UserUnblocked) }
            .onFailure { error -> handleError(error) }
    }

    // Only asks for confirmation; the delete itself happens in onDeleteConversationsConfirmed with
    // the same key. Integration conversations are refused first, and connectivity is checked
    // second.
    fun onDeleteClicked(key: InboxItemKey): Job = scope.launch {
        val itemAndPartner = findConversation(conversationsState.value, key) ?: return@launch
        val item = itemAndPartner.conversationModel ?: return@launch
        if (item.integrationContextList.isNotEmpty()) {
            _events.send(InboxEvent.IntegrationDeleteError)
        } else if (connectivityTracker.hasConnectivity()) {
            _events.send(InboxEvent.ConfirmDeleteConversation(key))
        } else {
            _events.send(InboxEvent.ActionRequiresConnectivity)
        }
    }

    fun onDeleteConversationsConfirmed(key: InboxItemKey): Job = scope.launch {
        // The key is looked up again against the current list, so a conversation that disappeared
        // after the confirmation prompt is skipped without any event.
        val (item, partner) = findConversation(conversationsState.value, key) ?: return@launch
        val conversation = ConversationRequest(
            item.conversationServerId,
            partner.userServerId,
            item.itemType,
            item.itemId
        )
        // Errors are wrapped in DeleteConversationException so that handleError turns them into
        // DeleteError when online; success always reports a count of 1.
        deleteConversationUseCase.execute(conversation) { event -> event }
            .mapError { error -> DeleteConversationException(error) }
            .onSuccess { _events.send(InboxEvent.ConversationsDeleted(1)) }
            .onFailure { error -> handleError(error) }
    }

    fun onDeleteSelectedConversationsClicked(): Job = scope.launch {
        if (connectivityTracker.hasConnectivity()) {
            // The count shown is the number of selected keys at click time.
            _events.send(InboxEvent.ConfirmDeleteSelectedConversations(selectedItemsState.value.size))
        } else {
            _events.send(InboxEvent.ActionRequiresConnectivity)
        }
    }

    fun onDeleteSelectedConversationsConfirmed() {
        val conversations = conversationsState.value
        // Keys with no loaded conversation or no server id are dropped here, so they count neither
        // as requested nor as failed.
        val selectedConversationsDeleteParams = selectedItemsState.value.mapNotNull { key ->
            val selectedConversationParams = findConversation(conversations, key)
            selectedConversationParams?.conversationModel?.conversationServerId
        }
        scope.launch {
            // Along with the ids, the select-all flag is passed on.
            val deletedConversations = deleteBulkConversationsUseCase.execute(
                selectedConversationsDeleteParams,
                isAllSelectedState.value,
                1
            )
            _events.send(InboxEvent.ConversationsDeleted(deletedConversations))
            // A partial result still reports what was deleted and then adds DeleteError; for
            // example, 3 ids with 2 deleted send ConversationsDeleted(2) followed by DeleteError.
            if (deletedConversations < selectedConversationsDeleteParams.size) {
                _events.send(InboxEvent.DeleteError)
            }
        }
    }

    // Clears all selection state together; this is also called after the selected conversations
    // are marked as read.
    fun onDisableSelectionModeClicked() {
        selectedItemsState.value = emptyList()
        isSelectionModeState.value = false
        isAllSelectedState.value = false
    }

    fun onEnableSelectionModeClicked() {
        isSelectionModeState.value = true
    }

    // The position indexes the current database list. In selection mode a tap toggles selection;
    // otherwise the tap records the navigation, marks the row as the opened screen and emits
    // NavigateToConversation with the item details.
    fun onItemClicked(position: Int) {
        if (isSelectionModeState.value) {
            toggleItemSelection(position)
        } else {
            val itemAndPartner = conversationsState.value.getOrNull(position) ?: return
            val (item, partner) = itemAndPartner
            tracker.trackEvent(
                NavigateFromInboxToConversationEvent.Builder()
                    .conversationId(item.conversationServerId)
                    .partnerId(partner.userServerId)
                    .itemId(item.itemId)
                    .itemType(item.itemType)
                    .from(1)
                    .status(6)
                    .build()
            )
            // Set before the event is sent, so the next itemsState build highlights this row.
            selectedScreenState.value = InboxItemKey(partner.userServerId, item.itemId, item.itemType)
            val itemData = ItemData(
                item.itemId,
                item.itemName,
                item.itemImage,
                item.itemPrice,
                item.itemType
            )
            scope.launch {
                _events.send(
                    InboxEvent.NavigateToConversation(
                        partner.userServerId,
                        itemData
                    )
                )
            }
        }
    }

    // Fetches only the conversation at the displayed position; out-of-range positions are ignored.
    fun onItemDisplayed(position: Int) {
        val itemAndPartner = conversationsState.value.getOrNull(position) ?: return
        fetchConversations(conversation = itemAndPartner.conversationModel)
    }

    fun onItemLongClicked(position: Int) {
        toggleItemSelection(position)
    }

    fun onMarkAllConversationsAsReadClicked() {
        scope.launch {
            // Connectivity is checked before the use case runs. After a successful mark the
            // conversations are refetched, and a failure goes to handleError.
            if (!connectivityTracker.hasConnectivity()) {
                _events.send(InboxEvent.ActionRequiresConnectivity)
                return@launch
            }
            markUnreadConversationsAsRead()
                .onSuccess { fetchConversations() }
                .onFailure { error -> handleError(error) }
        }
    }

    // Returns before launching anything when the key has no conversation or the conversation has
    // no server id.
    fun onMarkAsReadClicked(key: InboxItemKey) {
        val itemAndPartner = findConversation(conversationsState.value, key) ?: return
        val item = itemAndPartner.conversationModel ?: return
        val conversationId = item.conversationServerId ?: return
        scope.launch {
            if (!connectivityTracker.hasConnectivity()) {
                _events.send(InboxEvent.ActionRequiresConnectivity)
                return@launch
            }
            markConversationAsRead(conversationId)
                .onSuccess { fetchConversations() }
                .onFailure { error -> handleError(error) }
        }
    }

    // Uses the list snapshot taken at click time. Each conversation is marked in turn, and a
    // failure is reported while the loop moves on; afterwards the list is refetched and selection
    // mode is left, whatever the outcomes were.
    fun onMarkSelectedConversationsAsReadClicked() {
        val conversations = conversationsState.value
        scope.launch {
            selectedItemsState.value.forEach { inboxItemKey ->
                val itemAndPartner = findConversation(conversations, inboxItemKey) ?: return@forEach
                val item = itemAndPartner.conversationModel ?: return@forEach
                val conversationId = item.conversationServerId ?: return@forEach
                markConversationAsRead(conversationId)
                    .onFailure { error -> handleError(error) }
            }
            fetchConversations()
            onDisableSelectionModeClicked()
        }
    }

    // Checks the partner's blocked status in the background and tracks the menu opening with the
    // row's conversation, item and partner ids.
    fun onMenuItemClicked(position: Int) {
        val itemAndPartner = conversationsState.value.getOrNull(position) ?: return
        val (item, partner) = itemAndPartner
        scope.launch {
            isBlockedUseCase.execute(partner.userServerId)
        }
        tracker.trackEvent(
            OpenMenuViewEvent(
                conversationId = item.conversationServerId,
                itemType = item.itemType,
                itemId = item.itemId,
                partnerId = partner.userServerId,
                from = 1,
                status = 6
            )
        )
    }

    fun onReportClicked(key: InboxItemKey) {
        val itemAndPartner = findConversation(conversationsState.value, key) ?: return
        val (item, partner) = itemAndPartner
        scope.launch {
            // Navigation to the report screen is gated on connectivity, like the other server
            // actions.
            if (connectivityTracker.hasConnectivity()) {
                _events.send(InboxEvent.NavigateToReport(partner.userServerId, item.itemId, item.itemType))
            } else {
                _events.send(InboxEvent.ActionRequiresConnectivity)
            }
        }
    }

    // Selects every loaded conversation without an integration context, so integration rows stay
    // unselectable here as in toggleItemSelection and updateSelectionState.
    fun onSelectAllConversationsClicked() {
        isSelectionModeState.value = true
        isAllSelectedState.value = true
        selectedItemsState.value = conversationsState.value.asSequence()
            .filter { (conversation, _) -> conversation.integrationContextList.isEmpty() }
            .map { (conversation, partner) ->
                InboxItemKey(partner.userServerId, conversation.itemId, conversation.itemType)
            }
            .toList()
    }

    // Unlike onUndoBlockedClicked, this checks connectivity before unblocking.
    fun onUnBlockClicked(key: InboxItemKey) {
        val itemAndPartner = findConversation(conversationsState.value, key) ?: return
        val (_, partner) = itemAndPartner
        scope.launch {
            if (!connectivityTracker.hasConnectivity()) {
                _events.send(InboxEvent.ActionRequiresConnectivity)
            } else {
                unblockUser(partner.userServerId)
            }
        }
    }

    fun onUndoBlockedClicked(partnerId: String) {
        scope.launch {
            unblockUser(partnerId)
        }
    }

    // Launched in the ViewModel scope, so callers continue at once. A failure is reported only
    // while online, which keeps offline refresh failures silent. ConversationsInitialised is sent
    // only when requested and when the fetch succeeds.
    private fun fetchConversations(notifyConversationsInitialised: Boolean = false, new: Boolean = false, conversation: ConversationModel? = null): Job = scope.launch {
        fetchConversationsUseCase.execute(new, conversation)
            .onSuccess {
                if (notifyConversationsInitialised) {
                    _events.send(InboxEvent.ConversationsInitialised)
                }
            }.onFailure { exception ->
                if (connectivityTracker.hasConnectivity()) {
                    handleError(exception)
                }
            }
    }

    private fun buildInboxItem(
        conversation: ConversationModel,
        partner: PartnerModel,
        selectedItems: List<InboxItemKey>,
        configuration: Configuration?,
        selectedScreen: InboxItemKey?,
    ): InboxItem {
        // Uses the same partner, item and type triple as findConversation, so selection and
        // opened-screen checks match the lookups.
        val inboxItemKey = InboxItemKey(partner.userServerId, conversation.itemId, conversation.itemType)
        // Only the first integration context counts. Its name is matched against the
        // configuration's integrations, so no integration icon is shown before a configuration has
        // loaded.
        val integrationContext = conversation.integrationContextList.firstOrNull()
        val integration = if (integrationContext != null && configuration != null) {
            configuration.integrations?.firstOrNull { it.name == integrationContext.integrationName }
        } else {
            null
        }
        // The icon URL is the configuration's iconUrl with integrationIconExtension appended; both
        // icon fields stay null when no integration matched.
        return InboxItem(
            key = inboxItemKey,
            itemImageUrl = conversation.itemImage,
            avatarImageUrl = partner.profilePictureUrl,
            partnerName = partner.name,
            isPartnerBlocked = partner.isBlock,
            itemName = conversation.itemName,
            messagePreview = conversation.lastMessagePreview,
            attachmentCount = conversation.lastMessageAttachmentCount,
            unreadMessagesCount = conversation.unreadMessages,
            lastMessageDate = conversation.lastMessageDate,
            isSelected = selectedItems.contains(inboxItemKey),
            integrationIconResource = integration?.let { getIconForIntegrationUseCase.execute(it.name) },
            integrationIconUrl = integration?.iconUrl?.let { "${it + integrationIconExtension}" },
            isTyping = conversation.isTyping(),
            isSelectedScreen = inboxItemKey == selectedScreen,
        )
    }

    // Returns the first conversation whose item id, partner id and item type all equal the key's,
    // or null when none does.
    private fun findConversation(conversations: List<ConversationAndPartnerModel>, key: InboxItemKey): ConversationAndPartnerModel? =
        conversations.find { (conversation, partner) ->
            conversation.itemId == key.itemId &&
                partner.userServerId == key.partnerId &&
                conversation.itemType == key.itemType
        }

    // Every error is passed to errorListener first. Offline, any error becomes
    // ActionRequiresConnectivity without being classified. Online, login errors set
    // loginRequiredState, the other known types map to their own events, and anything else gives
    // GenericError.
    private fun handleError(error: Throwable) = scope.launch {
        errorListener.onError(error)
        if (!connectivityTracker.hasConnectivity()) {
            _events.send(InboxEvent.ActionRequiresConnectivity)
            return@launch
        }
        when (error) {
            is LoginRequiredException -> loginRequiredState.value = true
            is IntegrationOnGoingException -> _events.send(InboxEvent.IntegrationBlockError)
            is BlockUserException -> _events.send(InboxEvent.BlockError)
            is UnblockUserException -> _events.send(InboxEvent.UnblockError)
            is DeleteConversationException -> _events.send(InboxEvent.DeleteError)
            is ServerException -> _events.send(InboxEvent.ConnectivityError)
            else -> _events.send(InboxEvent.GenericError)
        }
    }

    // Called from state's onStart. The given scope carries that collection's context plus the
    // error handler, so the collectors launched below stop when the state collection is cancelled.
    private fun onStart(scope: CoroutineScope) {
        registerEventsUseCase.execute()
        scope.launch {
            getAutoReplyBarDataUseCase.execute()
                .onSuccess { autoReply -> autoReplyBarState.value = autoReply }
        }
        // Reset here; only handleError sets it back to true.
        loginRequiredState.value = false
        // Going offline emits ConnectivityLost. Each online report refetches conversations and
        // then reloads the configuration, and initializeConversationMessagesFirstLoad decides
        // whether a successful fetch also emits ConversationsInitialised.
        connectivityTracker.connectivityChangeFlow
            .onEach { isOnline ->
                if (!isOnline) {
                    _events.send(InboxEvent.ConnectivityLost)
                } else {
                    fetchConversations(notifyConversationsInitialised = initializeConversationMessagesFirstLoad)
                    getConfigurationUseCase.execute()
                        .onSuccess { configuration -> configurationState.value = configuration }
                }
            }
            .launchIn(scope)

        // A failure to sync deleted conversations is only logged and never becomes a user-facing
        // event.
        scope.launch {
            syncDeletedConversationsUseCase
                .execute()
                .onFailure {
                    Timber.tag("MESSAGING_TAG")
                    Timber.e(it, "Failed synchronizing deleted conversations")
                }
        }
        // Real-time messages and notifications are merged and throttled with
        // TIME_BETWEEN_CONVERSATION_REQUESTS, and each trigger that passes starts a fetch of new
        // conversations.
        merge(rtmMessageBus.register<RtmMessage>(), notificationHandlerPool.flow())
            .throttle(TIME_BETWEEN_CONVERSATION_REQUESTS)
            .onEach {
                fetchConversations(new = true)
            }
            .launchIn(scope)
        // Only a positive unread count triggers a fetch of new conversations; an error ends this
        // collection after handleError reports it.
        countUnreadMessagesUseCase.getUnreadMessagesFlow()
            .flowOn(coroutineContext)
            .filter { unreadCount -> unreadCount > 0 }
            .onEach { fetchConversations(new = true) }
            .catch { error -> handleError(error) }
            .launchIn(scope)
        deleteEmptyConversationsFromDatabase.execute()
    }

    // Removes the key if it is selected, adds it only for conversations without an integration
    // context, and otherwise emits IntegrationSelectError. Selection mode then follows whether
    // anything is selected, so adding the first key turns it on and removing the last key turns it
    // off.
    private fun toggleItemSelection(position: Int) {
        val itemAndPartner = conversationsState.value.getOrNull(position) ?: return
        val (item, partner) = itemAndPartner
        val inboxItemKey = InboxItemKey(partner.userServerId, item.itemId, item.itemType)
        if (selectedItemsState.value.contains(inboxItemKey)) {
            selectedItemsState.update { items -> items - inboxItemKey }
        } else if (item.integrationContextList.isEmpty()) {
            selectedItemsState.update { items -> items + inboxItemKey }
        } else {
            scope.launch { _events.send(InboxEvent.IntegrationSelectError) }
        }
        isSelectionModeState.value = selectedItemsState.value.isNotEmpty()
        // The all-selected flag survives only while selection mode is still on.
        isAllSelectedState.value = isAllSelectedState.value.takeIf { isSelectionModeState.value } ?: false
    }

    private fun trackConversationsPresented(conversations: List<ConversationAndPartnerModel>) {
        // Runs on every database emission but tracks only the first one, and setting the flag also
        // ends loading in state. Conversations without a server id are left out of the tracked
        // ids.
        if (!viewPresentedState.value) {
            tracker.trackEvent(
                ViewPresentedEvent(
                    from = 1,
                    status = 6,
                    conversationListIds = conversations.mapNotNull { it.conversationModel.conversationServerId }
                )
            )
            viewPresentedState.value = true
        }
    }

    // Drops selected keys whose conversation is gone or now has an integration context.
    // noItemsSelected is read before filtering, so selection mode is left only when pruning
    // empties a selection that was not empty; a mode entered with nothing selected stays on.
    private fun updateSelectionState(conversations: List<ConversationAndPartnerModel>) {
        val noItemsSelected = selectedItemsState.value.isEmpty()
        selectedItemsState.update { itemKeys ->
            itemKeys.filter { itemKey ->
                val conversation = findConversation(conversations, itemKey)?.conversationModel
                conversation != null && conversation.integrationContextList.isEmpty()
            }
        }
        if (!noItemsSelected && selectedItemsState.value.isEmpty()) {
            isSelectionModeState.value = false
            isAllSelectedState.value = false
        }
        // The opened-screen key is cleared when its conversation is no longer in the list.
        selectedScreenState.value?.let { itemKey ->
            findConversation(conversations, itemKey) ?: run { selectedScreenState.value = null }
        }
    }

    companion object {
        /**
         * Interval given to throttle for the fetches triggered by real-time messages and
         * notifications.
         */
        const val TIME_BETWEEN_CONVERSATION_REQUESTS = 700L
    }
}
