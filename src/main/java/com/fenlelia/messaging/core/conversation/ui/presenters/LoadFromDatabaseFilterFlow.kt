/*
 * Narrows a flow of UpdatedValues to those whose hasDiffResult is true, by collecting the upstream
 * through a LoadFromDatabaseFilterCollector.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatedValues
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadFromDatabaseFilterFlow(val `$this_filter`: Flow<UpdatedValues<MessageModel>>) :
    Flow<UpdatedValues<MessageModel>> {
    public override suspend fun collect(collector: FlowCollector<UpdatedValues<MessageModel>>) {
        // Each call to collect wraps the caller's collector in a new filter collector and starts
        // its own collection of the upstream flow.
        `$this_filter`.collect(LoadFromDatabaseFilterCollector(collector))
    }
}
