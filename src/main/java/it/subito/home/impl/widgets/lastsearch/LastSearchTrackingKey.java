/*
 * Marker adapter item with no state. The private constructor leaves INSTANCE as the only instance,
 * used for identity.
 */
package it.subito.home.impl.widgets.lastsearch;

import androidx.compose.runtime.internal.StabilityInferred;

import app.ads.adapter.AdapterItem;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class LastSearchTrackingKey implements AdapterItem {
    @NotNull
    public static final LastSearchTrackingKey INSTANCE = new LastSearchTrackingKey();

    private LastSearchTrackingKey() {
    }
}
