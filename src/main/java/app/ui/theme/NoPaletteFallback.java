/*
 * Throws IllegalStateException every time it is invoked, reporting that no ColorPalette was
 * provided.
 */
package app.ui.theme;

import kotlin.jvm.functions.Function0;

public final class NoPaletteFallback implements Function0 {
    @Override
    public final Object invoke() {
        throw new IllegalStateException("No ColorPalette provided");
    }
}
