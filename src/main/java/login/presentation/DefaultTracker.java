/*
 * Provides a single stateless AdapterItem. The private constructor makes instance the only object
 * of this type.
 */
package login.presentation;

import androidx.compose.runtime.internal.StabilityInferred;

import app.ads.adapter.AdapterItem;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class DefaultTracker implements AdapterItem {
    @NotNull
    public static final DefaultTracker instance = new DefaultTracker();

    private DefaultTracker() {
    }
}
