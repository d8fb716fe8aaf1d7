/*
 * Restart lambda that calls AdInfoCell again with the title, subtitle, label, modifier and AdImage
 * state captured at construction, so the recompose scope can redraw the cell on its own.
 */
package app.adinfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ads2.AdImage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int changedFlags;
    public final String label;
    public final Modifier modifier;
    public final AdImage state;
    public final String subtitle;
    public final String title;

    public ScreenContentLambda(String title, String subtitle, String label, Modifier modifier, AdImage state, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.modifier = modifier;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed argument passed in is only cast to Integer, which throws on any other type,
        // and its value is never used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The stored flags get bit 0 set before updateChangedFlags, which forces the cell to
        // recompose instead of skipping.
        AdInfoCellKt.AdInfoCell(this.title, this.subtitle, this.label, this.modifier, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
