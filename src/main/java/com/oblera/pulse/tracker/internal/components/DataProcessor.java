/*
 * Receives items one at a time from a DataSource, together with its token. A subclass handles each
 * item in process and must call requestNewItem to pull the next one; otherwise the source keeps
 * its item and stops offering.
 */
package com.oblera.pulse.tracker.internal.components;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DataProcessor<T> {
    @Nullable
    private DataSource.Token token;

    protected DataProcessor() { }

    void processData(@NonNull DataSource.Token token, @NonNull T data) {
        this.token = token;
        process(data);
    }

    protected abstract void process(@NonNull T data);

    protected final void requestNewItem() {
        if (token == null) {
            return;
        }

        DataSource.Token copy = token;
        // Clearing the token before proceeding makes a repeated call a no-op until new data
        // arrives.
        token = null;
        copy.proceedToNext();
    }
}
