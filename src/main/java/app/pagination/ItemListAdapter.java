/*
 * Base RecyclerView adapter that keeps its items in a list and sends the matching insert and
 * remove notifications when items are appended or cleared. Subclasses supply the view holders and
 * the binding.
 */
package app.pagination;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class ItemListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<T> items;

    /**
     * The list is stored as given, not copied, and it must be mutable for addAll and clear to
     * work.
     */
    public ItemListAdapter(@NotNull List<T> items) {
        this.items = items;
    }

    public ItemListAdapter() {
        this(new ArrayList<>());
    }

    public void addAll(@NotNull Collection<T> data) {
        if (!data.isEmpty()) {
            int index = items.size();
            items.addAll(data);
            notifyItemRangeInserted(index, data.size());
        }
    }

    /**
     * Replaces the backing list without notifying, so the subclass must trigger the redraw itself.
     */
    protected final void setItems(List<T> data) {
        items = data;
    }

    public void clear() {
        int itemsCount = items.size();
        items.clear();
        notifyItemRangeRemoved(0, itemsCount);
    }

    public final T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final List<T> getItems() {
        return Collections.unmodifiableList(items);
    }
}
