/*
 * Holds the arguments of one BoxInfoRow.Content call, including a nested content lambda and a
 * second flags word, and replays that call on the Composer given to invoke. The incoming changed
 * argument is read but not used. changedFlags gets bit 1 set and goes through updateChangedFlags,
 * while extraFlags is forwarded as stored.
 */
package boxinfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import app.ui3.TextItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageLambda implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final TextItem state;
    public final Painter painter;
    public final Function2 content;
    public final int changedFlags;
    /**
     * Passed as the last argument exactly as stored, with no bit set and no updateChangedFlags
     * step.
     */
    public final int extraFlags;

    public ImageLambda(String title, Modifier modifier, TextItem state, Painter painter, Function2 content, int changedFlags, int extraFlags) {
        this.title = title;
        this.modifier = modifier;
        this.state = state;
        this.painter = painter;
        this.content = content;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the composer is used from the arguments; the changed value is discarded.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        BoxInfoRow.Content(this.title, this.modifier, this.state, this.painter, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
