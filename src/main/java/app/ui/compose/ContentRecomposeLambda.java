/*
 * Holds the content callback, modifier and two change masks of one InfoButton call so Compose can
 * redraw it later; invoke hands them back to InfoButtonKt.InfoButton with the current Composer and
 * returns Unit.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentRecomposeLambda implements Function2 {
    public final Function0 content;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlags2;

    public ContentRecomposeLambda(int changedFlags, int changedFlags2, Modifier modifier, Function0 content) {
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first mask passes through updateChangedFlags, with bit 1 OR-ed in, while the
        // second goes through untouched; a stored first mask of 0 is sent as
        // updateChangedFlags(1).
        InfoButtonKt.InfoButton(this.content, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
        return Unit.INSTANCE;
    }
}
