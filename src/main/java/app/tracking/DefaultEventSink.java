/*
 * Supplies one shared, fieldless AdapterItem through instance; the private constructor prevents
 * other instances.
 */
package app.tracking;

import org.jetbrains.annotations.NotNull;

import app.ads.adapter.AdapterItem;

public final class DefaultEventSink implements AdapterItem {
    @NotNull
    public static final DefaultEventSink instance = new DefaultEventSink();
    private DefaultEventSink() {}
}
