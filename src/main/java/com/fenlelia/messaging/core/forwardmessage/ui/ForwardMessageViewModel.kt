/*
 * Backs a forward-message screen. It loads conversations whose partner is not blocked, attaches
 * integration icon info to each and publishes them through LiveData. It also tracks the editable
 * text and the chosen target conversations so the submit button can be enabled or disabled. On
 * forward, it queues one WorkManager send job per selected conversation, records a tracking event
 * and emits a forwarded event. The text and selection setters both recompute the button state, so
 * the UI must write through them.
 */
package com.fenlelia.messaging.core.forwardmessage.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.fenlelia.messaging.core.common.data.base.Event
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.ForwardMessageEvent
import com.fenlelia.messaging.core.common.data.usecase.GetConfiguration
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationPartnerAndIntegrationInfoModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.SenderType
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateMessage
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationAndPartnerListFromDatabase
import com.fenlelia.messaging.core.conversation.ui.worker.SendMessageRequestModel
import com.fenlelia.messaging.core.conversation.ui.worker.SendMessageWorker
import com.fenlelia.messaging.core.conversation.ui.worker.createData
import com.fenlelia.messaging.core.integration.data.model.IntegrationInfo
import com.fenlelia.messaging.core.integration.data.usecase.GetIconForIntegration
import com.fenlelia.messaging.core.integration.data.usecase.GetIntegrationByName
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A null context is allowed, but then no send work is ever enqueued. originalMessageText is the
 * baseline used to decide whether the forwarded text was edited.
 */
class ForwardMessageViewModel(
    val context: Context?,
    private val loadConversationAndPartnerListFromDatabase: LoadConversationAndPartnerListFromDatabase,
    val generateMessage: GenerateMessage,
    private val getConfiguration: GetConfiguration,
    val integrationByName: GetIntegrationByName,
    val iconForIntegration: GetIconForIntegration,
    val integrationIconUrlExtension: String,
    val gson: Gson,
    private val trackerManager: TrackerManager,
    private val messageId: String,
    private var originalMessageText: String,
    private val isUserMessage: Boolean,
    private val partnerId: String,
    private val conversationId: String,
    private val itemId: String,
    private val senderType: SenderType
) : ViewModel() {
    /**
     * Starts as an empty list, which loadConversationsFromDatabase reads as not loaded yet.
     */
    private val _conversationPartnerAndIntegrationInfoListLiveData = MutableLiveData<List<ConversationPartnerAndIntegrationInfoModel>>(listOf())
    val conversationPartnerAndIntegrationInfoListLiveData: LiveData<List<ConversationPartnerAndIntegrationInfoModel>>
        get() = _conversationPartnerAndIntegrationInfoListLiveData

    /**
     * Set to Event(true) only by forwardMessage. No code path here sets a false value.
     */
    private val _isMessageForwardedEvent = MutableLiveData<Event<Boolean>>()
    val isMessageForwardedEvent: LiveData<Event<Boolean>>
        get() = _isMessageForwardedEvent

    /**
     * Starts false because the selection starts empty, even when the initial text is not blank.
     */
    private val _submitButtonEnableLiveData = MutableLiveData(false)
    val submitButtonEnableLiveData: LiveData<Boolean>
        get() = _submitButtonEnableLiveData

    /**
     * The initializer bypasses the setter, so isMessageModified and the button state change only
     * after the first assignment.
     */
    var forwardMessageText: String = originalMessageText
        set(value) {
            field = value
            // With original "Hi", assigning "Hi!" sets this to true, and assigning "Hi" again sets
            // it back to false.
            isMessageModified = value != originalMessageText
            updateSubmitButtonEnableStatus()
        }

    private var isMessageModified = false

    var selectedConversationList: List<ConversationModel> = listOf()
        set(value) {
            field = value
            updateSubmitButtonEnableStatus()
        }

    private fun updateSubmitButtonEnableStatus() {
        // Whitespace-only text disables the button. For example, "  " with two selected
        // conversations gives false. This uses LiveData.value, so the setters that call it must
        // run on the main thread.
        _submitButtonEnableLiveData.value = forwardMessageText.isNotBlank() && selectedConversationList.isNotEmpty()
    }

    private fun enqueueSendMessageWorker(conversation: ConversationModel) {
        // Blank text skips the conversation silently.
        if (forwardMessageText.isNotBlank()) {
            // Each conversation gets its own IO coroutine, so forwardMessage returns before any
            // request is built, and the sends run independently.
            viewModelScope.launch(Dispatchers.IO) {
                val conversationRequest = ConversationRequest().copyFromConversationModel(conversation)
                // A null result means nothing is queued for this conversation, and no error is
                // surfaced.
                val sendMessageRequestModel = generateMessage.execute(
                    text = forwardMessageText,
                    request = conversationRequest
                )
                if (sendMessageRequestModel != null) {
                    val dataBuilder =
                        createData(
                            SendMessageRequestModel(message = sendMessageRequestModel, 0),
                            conversationRequest,
                            gson
                        )
                    val sendMessageRequest =
                        OneTimeWorkRequest.Builder(SendMessageWorker::class.java)
                            .setInputData(
                                dataBuilder
                            )
                            .build()
                    // Without a context the built request is dropped.
                    context?.run {
                        WorkManager.getInstance(this)
                            .enqueue(sendMessageRequest)
                    }
                }

            }
        }
    }

    /**
     * The tracking event and the forwarded event fire even when some or all sends are later
     * skipped for blank text, a null generated message or a missing context.
     */
    fun forwardMessage() {
        selectedConversationList.forEach {
            enqueueSendMessageWorker(it)
        }
        trackerManager.trackEvent(
            ForwardMessageEvent(
                messageId = messageId,
                isUserMessage = isUserMessage,
                isModified = isMessageModified,
                partnerId = partnerId,
                conversationId = conversationId,
                itemId = itemId,
                senderType = senderType,
                targetConversations = selectedConversationList.map { it.conversationServerId.toString() }
            )
        )
        // setValue must be called on the main thread, so forwardMessage must be too.
        _isMessageForwardedEvent.value = Event(true)
    }

    /**
     * Kept so a second call does not start a parallel collection while one is still running.
     */
    private var loadConversationsJob: Job? = null

    fun loadConversationsFromDatabase() {
        // Already loaded
        if (!conversationPartnerAndIntegrationInfoListLiveData.value.isNullOrEmpty()) return
        // An in-flight load counts as loading, even if nothing has been posted yet.
        if (loadConversationsJob?.isActive == true) return

        loadConversationsJob = viewModelScope.launch(Dispatchers.IO) {
            // A failed configuration fetch falls back to an empty list. Integration icon URLs then
            // resolve against nothing and may be null.
            val integrations =
                getConfiguration.execute()
                    .getOrNull()?.integrations ?: listOf()
            // Every new emission from the database flow rebuilds and reposts the whole list.
            loadConversationAndPartnerListFromDatabase.executeFlow().collect { conversationAndPartnerList ->
                // Only conversations whose partner is not blocked
                val conversationAndPartnerWithConfigList =
                    conversationAndPartnerList.filter { it.partnerModel.isUnblock() }
                        .map { pair ->
                            val partner = pair.partnerModel
                            val conversation = pair.conversationModel
                            // Only the first integration context of a conversation decides its
                            // icon. Conversations without one get null integration info.
                            val integrationInfo: IntegrationInfo? = if (conversation.integrationContextList.isNotEmpty()) {
                                val integrationName =
                                    conversation.integrationContextList[0].integrationName
                                val integrationUrl =
                                    integrationByName.execute(
                                        integrationName,
                                        integrations
                                    )?.iconUrl
                                // The icon resource comes from the integration name alone,
                                // independent of the configuration lookup above.
                                val iconResId = iconForIntegration.execute(integrationName)
                                IntegrationInfo(
                                    integrationImageUrl = integrationUrl,
                                    integrationCustomImage = iconResId,
                                    integrationIconUrlExtension = integrationIconUrlExtension
                                )
                            } else {
                                null
                            }

                            ConversationPartnerAndIntegrationInfoModel(
                                conversationModel = conversation,
                                partnerModel = partner,
                                integrationInfo = integrationInfo
                            )
                        }
                // postValue is used because this runs on an IO thread. Rapid emissions may
                // collapse so that observers see only the latest list.
                _conversationPartnerAndIntegrationInfoListLiveData.postValue(
                    conversationAndPartnerWithConfigList
                )
            }
        }
    }
}
