/*
 * Pairs a new list of messages with a DiffUtil result against the previous value's items, so an
 * adapter can apply the changes step by step rather than rebinding everything.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import androidx.recyclerview.widget.DiffUtil
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatedValues
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.ui.AdapterDiffCallback

internal class LoadFromDatabaseDiff :
    suspend (UpdatedValues<MessageModel>, List<MessageModel>) -> UpdatedValues<MessageModel> {
    public override suspend operator fun invoke(
        p1: UpdatedValues<MessageModel>,
        p2: List<MessageModel>,
    ): UpdatedValues<MessageModel> {
        // Only p1.items is read from the old value; p2 becomes the new items, and calculateDiff
        // runs on the calling thread.
        return UpdatedValues(
            p2,
            DiffUtil.calculateDiff(AdapterDiffCallback(p1.items, p2)),
        )
    }
}
