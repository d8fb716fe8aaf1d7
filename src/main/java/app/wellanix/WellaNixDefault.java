/*
 * Single stateless AdapterItem held in instance; the private constructor stops other classes
 * creating more.
 */
package app.wellanix;

import androidx.compose.runtime.internal.StabilityInferred;

import app.ads.adapter.AdapterItem;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class WellaNixDefault implements AdapterItem {

    @NotNull
    public static final WellaNixDefault instance = new WellaNixDefault();

    private WellaNixDefault() {
    }
}
