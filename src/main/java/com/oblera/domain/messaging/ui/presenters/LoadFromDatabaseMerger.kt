/*
 * Accumulator that combines the previous UpdatedValues with a newly loaded message list. DiffUtil,
 * using AdapterDiffCallback, diffs the old items against the new ones, and the result pairs the
 * new list with that diff for the adapter.
 */
package com.oblera.domain.messaging.ui.presenters

import androidx.recyclerview.widget.DiffUtil
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.ui.base.adapters.UpdatedValues
import com.oblera.domain.messaging.ui.conversation.AdapterDiffCallback
import io.reactivex.functions.BiFunction

internal object LoadFromDatabaseMerger : BiFunction<UpdatedValues<MessageModel>, List<MessageModel>, UpdatedValues<MessageModel>> {
    override fun apply(acum: UpdatedValues<MessageModel>, next: List<MessageModel>): UpdatedValues<MessageModel> {
        return UpdatedValues(next, DiffUtil.calculateDiff(AdapterDiffCallback(acum.items, next)))
    }
}
