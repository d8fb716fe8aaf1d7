/*
 * Backs a RecyclerView with a private list whose entries are matched by equals, which lets an
 * incoming item replace the stored one in place. Incremental methods mutate the list and notify
 * the adapter of each change. syncList instead dispatches a precomputed diff and then swaps in the
 * new items wholesale. getItems hands out a copy, so outside code cannot change the list.
 */
package com.oblera.domain.messaging.ui.base.adapters;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.BatchingListUpdateCallback;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.oblera.domain.messaging.ui.utils.Diff;
import com.oblera.domain.messaging.utils.MessagingExtensionsKt;
import com.oblera.domain.messaging.utils.ObjectsUtilsKt;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public abstract class UpdatableAdapter<HOLDER extends RecyclerView.ViewHolder, ITEM_TYPE extends Diff<ITEM_TYPE>> extends RecyclerView.Adapter<HOLDER> {

    /**
     * Index in this list is the adapter position; indexOf relies on ITEM_TYPE.equals to find an
     * existing entry.
     */
    private final List<ITEM_TYPE> items = new ArrayList<>();
    /**
     * Forwards notifications to this adapter through a batching wrapper; the one-argument syncList
     * uses it.
     */
    private final BatchingListUpdateCallback defaultCallback = new BatchingListUpdateCallback(new AdapterListUpdateCallback(this));

    public UpdatableAdapter() {
    }

    protected UpdatableAdapter(List<ITEM_TYPE> items) {
        this.items.addAll(items);
    }

    /**
     * Items are applied in order; one equal to an existing entry replaces it at its current
     * position, others go to the end.
     */
    public void appendOrUpdate(List<ITEM_TYPE> itemList) {
        for (int i = 0; i < itemList.size(); i++) {
            appendOrUpdate(itemList.get(i));
        }
    }

    public void appendOrUpdate(ITEM_TYPE item) {
        int pos = items.indexOf(item);
        if (pos >= 0) {
            items.set(pos, item);
            // Notifications are sent only while a RecyclerView observes the adapter; the list
            // changes either way.
            if (hasObservers()) {
                notifyItemChanged(pos);
            }
        } else {
            items.add(item);
            if (hasObservers()) {
                notifyItemInserted(items.size() - 1);
            } else {
                Timber.d("Not has observers");
            }
        }
    }

    /**
     * Item i is placed at slot i, so the batch keeps its own order at the head: with [x],
     * prepending [a,b] gives [a,x] and then [a,b,x].
     */
    public void prependOrUpdate(List<ITEM_TYPE> itemList) {
        for (int i = 0; i < itemList.size(); i++) {
            prependOrUpdate(itemList.get(i), i);
        }
    }

    public void prependOrUpdate(ITEM_TYPE item) {
        prependOrUpdate(item, 0);
    }

    /**
     * Replaces an equal item already at startPosition, moves one found elsewhere, or inserts a new
     * one; if the list is too short the item is appended instead.
     */
    private void prependOrUpdate(ITEM_TYPE item, int startPosition) {
        int pos = items.indexOf(item);
        if (pos == startPosition) {
            items.set(pos, item);
            notifyItemChanged(startPosition);
        } else if (pos >= 0) {
            items.remove(pos);
            if (items.size() > startPosition) {
                items.add(startPosition, item);
            } else {
                items.add(item);
            }
            // Target is clamped to the last index because the item may have been appended rather
            // than placed at startPosition.
            notifyItemMoved(pos, Math.min(startPosition, items.size() - 1));
            notifyItemChanged(Math.min(startPosition, items.size() - 1));
        } else {
            if (items.size() > startPosition) {
                items.add(startPosition, item);
            } else {
                items.add(item);
            }
            if (hasObservers()) {
                notifyItemChanged(startPosition);
                notifyItemInserted(startPosition);
            }
        }
    }

    public void update(ITEM_TYPE item) {
        int pos = items.indexOf(item);
        if (pos >= 0) {
            items.set(pos, item);
            if (hasObservers()) {
                notifyItemChanged(pos);
            }
        }
    }

    /**
     * Compares with equals and removes a matching entry, notifying its index.
     */
    public void delete(ITEM_TYPE item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(item)) {
                items.remove(i);
                if (hasObservers()) {
                    notifyItemRemoved(i);
                }
            }
        }
    }

    protected ITEM_TYPE get(int position) {
        // Positions at or past the end yield null instead of throwing.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void syncList(UpdatedValues<ITEM_TYPE> itemUpdatedValues, ListUpdateCallback callback) {
        // Only values that report a diff result are applied; the diff goes to the callback before
        // the backing list is replaced.
        if (MessagingExtensionsKt.isNotNull(itemUpdatedValues) && itemUpdatedValues.getHasDiffResult()) {
            ObjectsUtilsKt.requireNonNull(itemUpdatedValues.getDiffResult()).dispatchUpdatesTo(callback);
            items.clear();
            items.addAll(itemUpdatedValues.getItems());
        }
    }

    public void syncList(UpdatedValues<ITEM_TYPE> itemUpdatedValues) {
        syncList(itemUpdatedValues, defaultCallback);
    }

    public List<ITEM_TYPE> getItems() {
        // Copy, so callers' edits do not reach the adapter.
        return new ArrayList<>(items);
    }
}
