/*
 * Stateless singleton adapter item; the private constructor leaves INSTANCE as the only object, so
 * all uses share one value.
 */
package it.subito.home.impl.widgets.tuttosubito;

import androidx.compose.runtime.internal.StabilityInferred;

import app.ads.adapter.AdapterItem;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class TuttoSubitoDefaults implements AdapterItem {

    @NotNull
    public static final TuttoSubitoDefaults INSTANCE = new TuttoSubitoDefaults();

    private TuttoSubitoDefaults() {}
}
