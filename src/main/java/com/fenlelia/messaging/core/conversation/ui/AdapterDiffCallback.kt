/*
 * Adapts two lists of Diff items to RecyclerView's DiffUtil, so that each item decides for itself
 * whether it is the same entry as another and whether its shown content changed.
 */
package com.fenlelia.messaging.core.conversation.ui

import androidx.recyclerview.widget.DiffUtil
import com.fenlelia.messaging.core.common.ui.utils.Diff

class AdapterDiffCallback<T : Diff<T>>(
    private val oldList: List<T>,
    private val newList: List<T>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].areItemsTheSame(newList[newItemPosition])

    /**
     * Only called by DiffUtil for pairs that areItemsTheSame already matched, so this decides
     * whether the row must be redrawn.
     */
    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        val oldUi = oldList[oldItemPosition]
        val newUi = newList[newItemPosition]

        return oldUi.areContentsTheSame(newUi)
    }
}
