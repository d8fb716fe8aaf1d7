package app.pagination;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for paging: calls onLoadMore() when the first visible position comes within getThreshold()
 * items of the last screenful. It starts paused, so nothing loads until enable() is called.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private int previousTotalItemCount = 0;
    private boolean paused = true;
    /**
     * True means a load was requested and the item count has not been re-read yet. Starting true
     * with a recorded count of 0 means the first scroll always clears it.
     */
    private boolean waitingForData = true;

    int visibleItemCount;
    int totalItemCount;

    /**
     * Return the index of the first visible position in the list.
     * @return The first visible position in the list.
     */
    protected abstract int getFirstVisiblePosition();

    /**
     * Return the total item count in the list.
     * @return The total item count in the list.
     */
    protected abstract int getTotalItemCount();

    /**
     * Return the threshold index to call {@link #onLoadMore()}.
     * @return The threshold index to call {@link #onLoadMore()}.
     */
    protected abstract int getThreshold();

    /**
     * Called when it's time to load more items.
     */
    public abstract void onLoadMore();

    /**
     * Resumes the listener, so that scrolling can trigger {@link #onLoadMore()}.
     */
    public final void enable() {
        this.paused = false;
    }

    /**
     * Pauses the listener: scrolling no longer triggers {@link #onLoadMore()}.
     */
    public final void disable() {
        this.paused = true;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (paused) {
            return;
        }

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = getTotalItemCount();

        int firstVisibleItem = getFirstVisiblePosition();

        if (waitingForData) {
            // The wait ends as soon as the count is not below the last recorded count, so an
            // unchanged count also ends it.
            if (totalItemCount >= previousTotalItemCount) {
                waitingForData = false;
                previousTotalItemCount = totalItemCount;
            }
        }

        // Example: 50 items, 10 children, threshold 6. Loads once the first visible position is 34
        // or more, since 50 - 10 <= 34 + 6.
        if (!waitingForData &&
                (totalItemCount - visibleItemCount) <= (firstVisibleItem + getThreshold())) {

            timber.log.Timber.d(">> Calling onLoadMore: %s", totalItemCount);
            onLoadMore();
            // Set after onLoadMore(), so further scrolls do not trigger another load until the
            // item count is read again.
            waitingForData = true;
        }
    }
}
