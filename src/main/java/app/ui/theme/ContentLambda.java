/*
 * Replays one CorporateTheme call with the captured dark flag, content and flag bits whenever
 * Compose invokes it with a Composer; the second invoke argument is ignored.
 */
package app.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final boolean isDark;
    public final Function2 content;
    public final int changedBits;
    public final int defaultBits;


    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ThemeKt.CorporateTheme(isDark, content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
        return Unit.INSTANCE;
    }


    public ContentLambda(boolean isDark, Function2 content, int changedBits, int defaultBits) {
        super();
        this.isDark = isDark;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }
}
