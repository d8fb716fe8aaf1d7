/*
 * A stateless AdapterItem; the private constructor leaves the static instance as the only object
 * of this type.
 */
package app.home.advbottom;

import androidx.compose.runtime.internal.StabilityInferred;

import app.ads.adapter.AdapterItem;
import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class DefaultHandler implements AdapterItem {
    @NotNull
    public static final DefaultHandler instance = new DefaultHandler();

    private DefaultHandler() {
    }
}
