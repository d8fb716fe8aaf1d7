/*
 * Keeps the conversation input's integration and message-template lists in step with the current
 * conversation request. Initialization starts two independent collectors in this presenter's
 * coroutine scope, and each one skips null requests. Through flatMapLatest, a new request drops
 * the flows built for the previous one. Each collector combines partner and conversation data and
 * sends a complete list to the Ui. Since combine waits for every source to emit once, nothing is
 * sent until all of them have, and after that any new emission rebuilds the list.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import android.os.Bundle
import com.fenlelia.messaging.core.common.data.usecase.LoadPartnerFromDatabase
import com.fenlelia.messaging.core.common.data.utils.containsIntegrationName
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationFromDatabase
import com.fenlelia.messaging.core.conversation.ui.IntegrationItem
import com.fenlelia.messaging.core.integration.data.model.IntegrationAction
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationPerAreaProvider
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext

data class ConversationInputActionPresenter(
    private val context: CoroutineContext,
    private val ui: Ui,
    private val integrationPerAreaProvider: IntegrationPerAreaProvider,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val loadConversationFromDatabase: LoadConversationFromDatabase,
    private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
    private val isActiveMessageTemplate: Boolean
) : CoroutineScopePresenter(context) {

    /**
     * Each call passes the whole current list to show, not a change to merge.
     */
    interface Ui {
        fun updateIntegrations(integration: List<IntegrationItem>)
        fun updateTemplates(templates: List<MessageTemplate>)
    }

    private fun loadIntegrationItems() {
        conversationRequestPublisher
            .conversationRequest()
            .filterNotNull()
            .flatMapLatest { conversationRequest ->
                combine(
                    integrationPerAreaProvider.execute(conversationRequest, 0),
                    loadPartnerFromDatabase.execute(conversationRequest),
                    loadConversationFromDatabase.execute(conversationRequest)
                ) { integrationProviderList, partnerModel, conversationModel ->
                    if (partnerModel?.isBlock == false) {
                        val integrationContextList = conversationModel?.integrationContextList
                            .orEmpty()

                        // Actions from every integration context are flattened in context order;
                        // contexts holding 2 and 3 actions give 5 action items.
                        val integrationActionList = mutableListOf<IntegrationAction>()
                        integrationContextList.forEach {
                            integrationActionList.addAll(it.integrationActionList)
                        }
                        val actionItems = integrationActionList.map { IntegrationItem(it) }

                        // Providers already present in the conversation context are skipped
                        val providerItems = integrationProviderList.filter {
                            !integrationContextList.containsIntegrationName(it.name)
                        }.map { IntegrationItem(integrationProvider = it) }

                        // Action items come first, followed by the providers that remain after
                        // filtering.
                        actionItems + providerItems
                    } else {
                        listOf()
                    }
                }
            }.onEach {
                ui.updateIntegrations(it)
            }.launchIn(this)
    }

    private fun loadMessageTemplates() {
        conversationRequestPublisher
            .conversationRequest()
            .filterNotNull()
            .flatMapLatest { conversationRequest ->
                combine(
                    loadPartnerFromDatabase.execute(conversationRequest),
                    loadConversationFromDatabase.execute(conversationRequest)
                ) { partnerModel, conversationModel ->
                    if (partnerModel?.isBlock != true && isActiveMessageTemplate) {
                        conversationModel?.messageTemplateList.orEmpty()
                    } else {
                        listOf()
                    }
                }
            }.onEach {
                ui.updateTemplates(it)
            }.launchIn(this)
    }

    /**
     * Each call launches a new pair of collectors, so calling this twice would deliver every
     * update to the Ui twice.
     */
    override fun initialize(bundle: Bundle?) {
        loadIntegrationItems()
        loadMessageTemplates()
    }
}
