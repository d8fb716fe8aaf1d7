/*
 * Adapts a list for single choice: one row is marked activated, and each tap is published through
 * a BehaviorSubject exposed by observeSelection. Rows whose key is "header" get view type 0 and
 * are disabled and not clickable. A selection given while the adapter has no items is held in
 * pendingSelection and turned into an index when setItems runs, which is how ListDialogFragment's
 * preselection takes effect after its values load.
 */
package it.subito.v2.params.filters.pickers;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;

import it.subito.R;
import it.subito.legacy.ad.DataValue;

import java.util.List;

public class SingleChoiceListAdapter extends BaseListAdapter {

    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    /**
     * A BehaviorSubject replays its latest value, so a subscriber that arrives after a tap still
     * receives that value.
     */
    private BehaviorSubject<DataValue> selectionSubject = BehaviorSubject.create();

    private DataValue pendingSelection;

    public SingleChoiceListAdapter(Context context) {
        super(context, R.layout.item_single_choice, R.layout.item_single_choice_header);
    }

    public SingleChoiceListAdapter(Context context, DataValue selected) {
        this(context, R.layout.item_single_choice, R.layout.item_single_choice_header, selected);
    }

    public SingleChoiceListAdapter(Context context, int listViewLayout,
                                   int listHeaderViewLayout, final DataValue selected) {
        super(context, listViewLayout, listHeaderViewLayout);

        if (selected != null) {
            setSelectedValue(selected);
        }
    }

    @Override
    public void bindItem(ListViewHolder holder, final int position) {
        super.bindItem(holder, position);

        // The activated state is reapplied on every bind because view holders are recycled between
        // positions.
        if (selectedPosition == position) {
            ViewCompat.setActivated(holder.view, true);
        } else {
            ViewCompat.setActivated(holder.view, false);
        }

        final int itemType = getItemViewType(position);
        if (itemType == 0) {
            holder.view.setEnabled(false);
            holder.view.setOnClickListener(null);
        } else {
            holder.view.setEnabled(true);
            // only non-header elements are selectable
            holder.view.setOnClickListener(
                    v -> onItemClicked(holder, v)
            );
        }
    }

    private void onItemClicked(ListViewHolder holder, View view) {
        // The position is read at click time, because the position captured when the row was bound
        // can be out of date. The old row is refreshed so it rebinds as not activated, while the
        // new row is activated directly.
        final int newSelectionPosition = holder.getAdapterPosition();

        notifyItemChanged(selectedPosition);

        ViewCompat.setActivated(holder.view, true);

        selectedPosition = newSelectionPosition;
        selectionSubject.onNext(getItem(newSelectionPosition));
    }

    // view type 0 is a header, 1 a regular item
    @Override
    public int getItemViewType(int position) {
        final DataValue value = getItem(position);
        return (value.getKey().equals("header")) ? 0 : 1;
    }

    @Override
    public void setItems(List<DataValue> items) {
        // A pending selection is resolved against the new items before they are stored; if it is
        // not found, the selection becomes -1.
        if (pendingSelection != null) {
            selectedPosition = indexOf(items, pendingSelection);
            pendingSelection = null;
        }

        super.setItems(items);
    }

    /**
     * When items exist, the index is resolved now, and both the old row and the new row are
     * refreshed. Otherwise the value waits for setItems.
     */
    public void setSelectedValue(DataValue value) {
        final int previousPosition = selectedPosition;
        selectedPosition = -1;

        if (getItemCount() > 0) {
            selectedPosition = indexOf(getItems(), value);
            if (previousPosition != -1 && previousPosition != selectedPosition) {
                notifyItemChanged(previousPosition);
            }
            notifyItemChanged(selectedPosition);
        } else {
            // wait till items are set
            pendingSelection = value;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * List.indexOf compares with equals and returns the first match, or -1.
     */
    private int indexOf(List<DataValue> items, DataValue value) {
        return items.indexOf(value);
    }

    public Observable<DataValue> observeSelection() {
        return selectionSubject;
    }

}
