package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that TextFieldCaption registers. It calls the caption again with the arguments
 * captured when its last composition ended.
 */
public final class CaptionRecomposeLambda implements Function2 {
    public final LoadState caption;
    public final long textColor;
    public final Modifier modifier;
    public final int changedFlags;

    public CaptionRecomposeLambda(LoadState caption, long textColor, Modifier modifier, int changedFlags) {
        this.caption = caption;
        this.textColor = textColor;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The force bit is added to the original changed mask, not the computed dirty one.
        TextFieldCaptionKt.TextFieldCaption(this.caption, this.textColor, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
