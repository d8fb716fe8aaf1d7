/*
 * A stateless adapter item whose constructor is private, so INSTANCE is the only object of this
 * type.
 */
package app.home.widgets;

import androidx.compose.runtime.internal.StabilityInferred;

import app.ads.adapter.AdapterItem;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class SharedInstance implements AdapterItem {

    @NotNull
    public static final SharedInstance INSTANCE = new SharedInstance();

    private SharedInstance() {
    }
}
