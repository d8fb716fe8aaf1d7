/*
 * Keeps the arguments of one CactusTheme call and repeats that call when invoked with a Composer,
 * so the theme can be run again during recomposition; the second invoke argument is unused.
 */
package app.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeWrapper implements Function2 {
    public final boolean isDark;
    public final CactusColors palette;
    public final CactusColors typography;
    public final Function2 content;
    public final int changedBits;


    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ThemeKt.CactusTheme(isDark, palette, typography, content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), 0);
        return Unit.INSTANCE;
    }


    public ThemeWrapper(boolean isDark, CactusColors palette, CactusColors typography, Function2 content, int changedBits) {
        super();
        this.isDark = isDark;
        this.palette = palette;
        this.typography = typography;
        this.content = content;
        this.changedBits = changedBits;
    }
}
