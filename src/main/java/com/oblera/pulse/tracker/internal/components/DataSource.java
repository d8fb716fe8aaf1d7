/*
 * Pulls one item at a time from retrieveData and hands it to its DataProcessor through the given
 * handler, and offerNext does nothing while an item is outstanding. When the processor calls
 * requestNewItem, the token clears the item and fetches the next. With items A, B, then null, A is
 * dispatched, then B, and then the source idles until offerNext is called again.
 */
package com.oblera.pulse.tracker.internal.components;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;
import com.oblera.pulse.tracker.internal.utils.AssertionUtils;

public abstract class DataSource<T> {
    @NonNull
    private final Token token;
    @NonNull
    private final HandlerWrapper handler;
    @NonNull
    private final DataProcessor<T> dataProcessor;
    @NonNull
    private final Runnable dispatchDataRunnable;

    @Nullable
    private T item;

    protected DataSource(@NonNull HandlerWrapper handler, @NonNull DataProcessor<T> dataProcessor) {
        this.handler = handler;
        this.dataProcessor = dataProcessor;
        dispatchDataRunnable = new DispatchDataRunnable();
        token = new Token();
    }

    @Nullable
    protected abstract T retrieveData();

    void clear() {
        // Removing the posted callback before nulling item stops a pending dispatch from reaching
        // dispatchData with no item.
        handler.removeCallbacks(dispatchDataRunnable);
        item = null;
    }

    void dispatchData() {
        AssertionUtils.assertNotNull("Attempted to dispatch null to DataProcessor.", item);
        dataProcessor.processData(token, item);
    }

    public final void offerNext() {
        if (item != null) {
            return;
        }

        item = retrieveData();

        if (item == null) {
            return;
        }

        handler.post(dispatchDataRunnable);
    }

    class DispatchDataRunnable implements Runnable {
        @Override
        public void run() {
            dispatchData();
        }
    }

    class Token {
        void proceedToNext() {
            clear();
            offerNext();
        }
    }
}
