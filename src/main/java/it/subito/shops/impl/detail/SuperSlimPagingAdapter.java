/*
 * Adapts EndlessScrollListener to a SuperSlim LayoutManager by answering its position and count
 * queries from that manager.
 */
package it.subito.shops.impl.detail;

import android.view.View;

import app.pagination.EndlessScrollListener;

import com.tonicartos.superslim.LayoutManager;

/**
 * An endless scroll listener supporting SuperSlim LayoutManager.
 */
public abstract class SuperSlimPagingAdapter extends EndlessScrollListener {

    private final LayoutManager layoutManager;

    public SuperSlimPagingAdapter(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    protected final int getFirstVisiblePosition() {
        final View topView = layoutManager.findFirstVisibleItem();
        // -1 signals that no item is visible, as with an empty list.
        if (topView == null) {
            return -1;
        } else {
            return layoutManager.getPosition(topView);
        }
    }

    @Override
    protected final int getTotalItemCount() {
        return layoutManager.getItemCount();
    }

    @Override
    protected final int getThreshold() {
        // Fixed threshold of 6 passed to the base listener for every list, whatever its size.
        return 6;
    }
}
