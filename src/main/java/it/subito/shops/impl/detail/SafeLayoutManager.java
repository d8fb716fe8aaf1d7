/*
 * Each overridden lookup delegates to the superclass and falls back to position 0 on any
 * Exception. Throwables that are not Exceptions still pass through.
 */
package it.subito.shops.impl.detail;

import android.content.Context;

import com.tonicartos.superslim.LayoutManager;

/**
 * A subclass of {@link LayoutManager} that catches exceptions
 * thrown by {@link #findFirstVisibleItemPosition()} and {@link #findLastVisibleItemPosition()}.
 */
public class SafeLayoutManager extends LayoutManager {

    public SafeLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final int findFirstVisibleItemPosition() {
        try {
            return super.findFirstVisibleItemPosition();
        } catch (Exception ex) {
            // Position 0 is also a real index, so callers cannot tell a failure from the first
            // item.
            return 0;
        }
    }

    @Override
    public final int findLastVisibleItemPosition() {
        try {
            return super.findLastVisibleItemPosition();
        } catch (Exception ex) {
            return 0;
        }
    }

}
