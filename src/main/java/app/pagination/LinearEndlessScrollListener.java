/*
 * Feeds EndlessScrollListener from a LinearLayoutManager, with a fixed threshold of six items.
 */
package app.pagination;

import androidx.recyclerview.widget.LinearLayoutManager;

public abstract class LinearEndlessScrollListener extends EndlessScrollListener {

    /**
     * Example: with 20 items, 8 visible and the first visible at position 6, 20 - 8 = 12 is at
     * most 6 + 6, so more items are requested.
     */
    private int visibleThreshold = 6;

    private final LinearLayoutManager layoutManager;

    public LinearEndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    protected final int getFirstVisiblePosition() {
        return layoutManager.findFirstVisibleItemPosition();
    }

    @Override
    protected final int getTotalItemCount() {
        return layoutManager.getItemCount();
    }

    @Override
    protected final int getThreshold() {
        return visibleThreshold;
    }
}
