/*
 * Restart lambda that calls UserMessageContent again with its captured modifier and text. It sets
 * the lowest bit of the stored flags and always passes 0 as the default flags.
 */
package app.compose.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComposable implements Function2 {

    public final String text;
    public final Modifier modifier;
    public final int changedFlags;

    public TextComposable(String str, Modifier modifier, int changedFlags) {
        this.text = str;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        UserMessageContentKt.UserMessageContent(this.modifier, this.text, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
