/*
 * Produces, for one conversation and one area, a stream of the integration providers to show. Each
 * time the conversation loaded from the database emits, its item integration IDs are matched in
 * item order against the provider list from IntegrationProviderList. The matches are then narrowed
 * by IntegrationAreaFilter for the given area.
 */
package com.fenlelia.messaging.core.integration.data.usecase

import com.fenlelia.messaging.core.common.data.utils.filterByName
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationFromDatabase
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider
import com.fenlelia.messaging.core.integration.ui.IntegrationAreaFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IntegrationPerAreaProvider(
    private val loadConversationFromDatabase: LoadConversationFromDatabase,
    private val integrationProviderList: IntegrationProviderList,
    private val filter: IntegrationAreaFilter = IntegrationAreaFilter()
) {
    fun execute(
        conversationRequest: ConversationRequest,
        area: Int,
    ): Flow<List<IntegrationProvider>> {
        // A failed provider-list lookup throws through getOrThrow inside map, so the error reaches
        // the collector of the returned Flow.
        return loadConversationFromDatabase.execute(conversationRequest).map {
            // A null conversation is treated as one with no integration items.
            val integrations = Integrations(
                it?.itemIntegrationList ?: listOf(),
                integrationProviderList.execute().getOrThrow()
            )
            val integrationProviderList: MutableList<IntegrationProvider> = mutableListOf()
            // When either list is empty nothing is added, and the filter still runs on an empty
            // list for the area.
            if (integrations.hasIntegrationsToShow()) {
                integrations.conversationItemList.forEach { conversationItemId ->
                        integrations.integrationProviderList
                            .filterByName(conversationItemId)
                            ?.run {
                                integrationProviderList.add(
                                    this
                                )
                            }
                    }
                }

            // The filter output is the value emitted for this conversation update.
            filter.filter(integrationProviderList, area)
        }
    }

    /**
     * Holds the conversation's item IDs together with all known providers for one emission.
     */
    class Integrations(
        val conversationItemList: List<String>,
        val integrationProviderList: List<IntegrationProvider>
    ) {
        fun hasIntegrationsToShow(): Boolean {
            return integrationProviderListIsNotEmpty() && conversationItemsIsNotEmpty()
        }

        private fun conversationItemsIsNotEmpty(): Boolean {
            return conversationItemList.isNotEmpty()
        }

        private fun integrationProviderListIsNotEmpty(): Boolean {
            return integrationProviderList.isNotEmpty()
        }
    }
}
