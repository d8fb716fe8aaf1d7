/*
 * Holds a private item list behind a RecyclerView adapter, changes it in place and sends matching
 * change notifications. Whole-list replacement goes through syncList, which either applies a
 * DiffUtil result through a batching callback or refreshes everything. Single items are appended,
 * prepended, updated or deleted after an equality lookup with indexOf, and several of these paths
 * notify only while observers are attached.
 */
package com.fenlelia.messaging.core.common.ui.base.adapters

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.BatchingListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.common.ui.utils.Diff
import com.fenlelia.messaging.core.conversation.ui.AdapterDiffCallback
import timber.log.Timber

abstract class UpdatableAdapter<HOLDER : RecyclerView.ViewHolder, ITEM_TYPE : Diff<ITEM_TYPE>> :
    RecyclerView.Adapter<HOLDER> {
    private val items: MutableList<ITEM_TYPE> = mutableListOf()

    constructor() : super()

    protected constructor(items: List<ITEM_TYPE>) {
        this.items.addAll(items)
    }

    /**
     * Returns null past the end instead of throwing; a negative index still throws.
     */
    protected open operator fun get(index: Int): ITEM_TYPE? {
        return if (items.size > index) items[index] else null
    }

    fun syncList(newList: List<ITEM_TYPE>) {
        // The diff must be computed here from the current items, because the callback is handed
        // this same list and syncList clears it below.
        val result = DiffUtil.calculateDiff(
            AdapterDiffCallback(
                items,
                newList
            )
        )
        syncList(UpdatedValues(items = newList, diffResult = result))
    }

    open fun syncList(updatedValues: UpdatedValues<ITEM_TYPE>) {
        syncList(updatedValues, defaultCallback)
    }

    open fun syncList(
        updatedValues: UpdatedValues<ITEM_TYPE>,
        callback: ListUpdateCallback = defaultCallback
    ) {
        items.clear()
        items.addAll(updatedValues.items)
        if (updatedValues.hasDiffResult) {
            updatedValues.diffResult?.dispatchUpdatesTo(callback)
        } else {
            // no diff available, refresh the whole list
            notifyDataSetChanged()
        }
    }

    /**
     * Matches by equals: an equal item is replaced where it sits, otherwise the item is added at
     * the end.
     */
    fun appendOrUpdate(item: ITEM_TYPE) {
        val index = items.indexOf(item)
        if (index >= 0) {
            items[index] = item
            if (hasObservers()) {
                notifyItemChanged(index)
            }
        } else {
            items.add(item)
            if (hasObservers()) {
                notifyItemInserted(items.size - 1)
            } else {
                Timber.tag("MESSAGING_TAG")
                Timber.d("Not has observers")
            }
        }
    }

    fun appendOrUpdate(itemsLocal: List<ITEM_TYPE>) {
        for (i in itemsLocal.indices) {
            appendOrUpdate(itemsLocal[i])
        }
    }

    /**
     * Item i lands at position i, so the given order is kept at the top: with [A, B] and input [C,
     * D], C goes to 0 giving [C, A, B], then D goes to 1 giving [C, D, A, B].
     */
    open fun prependOrUpdate(itemsLocal: List<ITEM_TYPE>) {
        for (i in itemsLocal.indices) {
            prependOrUpdate(itemsLocal[i], i)
        }
    }

    open fun prependOrUpdate(item: ITEM_TYPE) {
        prependOrUpdate(item, 0)
    }

    /**
     * An item already at i is replaced, one found elsewhere is moved to i, and an absent one is
     * inserted at i; if i is past the end, the item is appended.
     */
    private fun prependOrUpdate(diff: ITEM_TYPE, i: Int) {
        val index = items.indexOf(diff)
        if (index == i) {
            items[index] = diff
            notifyItemChanged(i)
        } else if (index >= 0) {
            items.removeAt(index)
            if (items.size > i) {
                items.add(i, diff)
            } else {
                items.add(diff)
            }
            // minOf gives the position the item really took: with [A, B] and B moved to i = 5,
            // removal leaves [A], B is appended, and the target is minOf(5, 1) = 1.
            notifyItemMoved(index, minOf(i, items.size - 1))
            notifyItemChanged(minOf(i, items.size - 1))
        } else {
            if (items.size > i) {
                items.add(i, diff)
            } else {
                items.add(diff)
            }
            if (hasObservers()) {
                notifyItemChanged(i)
                notifyItemInserted(i)
            }
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun delete(item: ITEM_TYPE) {
        // iterate backwards so removals don't shift the indices still to visit
        for (i in items.indices.reversed()) {
            if (items[i] == item) {
                items.removeAt(i)
                if (hasObservers()) {
                    notifyItemRemoved(i)
                }
            }
        }
    }

    /**
     * Only replaces an equal item already present; an unknown item is ignored.
     */
    fun update(item: ITEM_TYPE) {
        val index = items.indexOf(item)
        if (index >= 0) {
            items[index] = item
            if (hasObservers()) {
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItems(): List<ITEM_TYPE> {
        return items
    }

    /**
     * Scrolls only while the first row is showing, so an item inserted at position 0 comes into
     * view and a user who scrolled away stays put.
     */
    fun scrollToFirstPositionIfFirstItemIsVisible(layoutManager: LinearLayoutManager) {
        if (layoutManager.isNotNull() &&  layoutManager.findFirstVisibleItemPosition() == 0) {
            layoutManager.scrollToPosition(0)
        }
    }

    /**
     * Lazy, so the wrapper around this adapter is built on first use; batching merges consecutive
     * updates of the same kind.
     */
    private val defaultCallback: BatchingListUpdateCallback by lazy {
        BatchingListUpdateCallback(AdapterListUpdateCallback(this))
    }

}
