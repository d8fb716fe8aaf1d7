/*
 * Kotlin function that, given an AsyncOperation, registers a ValueLoadedHandler for the captured
 * holder, adapter and key as its success callback and a ValueErrorHandler for the holder as its
 * error callback, then returns Unit.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.async.AsyncOperation;

public final class ValueInitFunction implements Function1<AsyncOperation, Unit> {

    public final PhotoAdapter owner;
    public final      String             key;
    public final PhotoAdapter.PhotoViewHolder option;

    public ValueInitFunction(PhotoAdapter.PhotoViewHolder option, PhotoAdapter owner, String key) {
        this.owner = owner;
        this.key = key;
        this.option = option;
    }

    @Override
    public final Unit invoke(AsyncOperation op) {
        op.onSuccess(new ValueLoadedHandler(option, owner, key));
        op.onError(new ValueErrorHandler(option));
        return Unit.INSTANCE;
    }
}
