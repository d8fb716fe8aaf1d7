package delegate;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.adapter.AdapterItem;

import org.jetbrains.annotations.NotNull;

/**
 * An implementation should be given items only when canHandle returned true for them. It should be
 * given holders only from its own createViewHolder, since bind and lifecycle calls take a plain
 * RecyclerView.ViewHolder and will usually cast it.
 */
public interface CellDelegate {

    /**
     * Whether this delegate is able to handle the given item.
     *
     * @param item Item to be checked.
     * @return True if this delegate can handle the given item, false otherwise.
     */
    boolean canHandle(@NotNull AdapterItem item);

    /**
     * Create a new ViewHolder to display an instance of the given item.
     *
     * @param parent Parent ViewGroup.
     * @return The newly created ViewHolder.
     */
    @NotNull
    RecyclerView.ViewHolder createViewHolder(@NotNull ViewGroup parent);

    /**
     * Bind the given ViewHolder to an instance of the given item.
     *
     * @param item Item to be bound to the ViewHolder.
     * @param holder ViewHolder.
     */
    void bindViewHolder(@NotNull AdapterItem item, @NotNull RecyclerView.ViewHolder holder);

    /**
     * Called when the given ViewHolder becomes visible (i.e.: it is shown on screen).
     *
     * @param holder ViewHolder.
     */
    void onViewAttached(@NotNull RecyclerView.ViewHolder holder);

    /**
     * Called when the given ViewHolder becomes hidden (i.e.: it is no longer shown on screen).
     * <p/>
     * The item shown by the ViewHolder may or may not have changed.
     *
     * @param holder ViewHolder.
     */
    void onViewDetached(@NotNull RecyclerView.ViewHolder holder);

    /**
     * Called when the given ViewHolder is not needed anymore and can be recycled.
     *
     * @param holder ViewHolder.
     */
    void onViewRecycled(@NotNull RecyclerView.ViewHolder holder);
}
