/*
 * Restart lambda for the assistant message composable. It captures the text, modifier, inner
 * content and flag values, and calls AssistantMessageContent again with them when Compose
 * re-invokes it.
 */
package app.compose.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifiedTextComposable implements Function2 {

    public final String text;
    public final Modifier modifier;
    public final Function2 content;
    public final int changedFlags;
    public final int defaultFlags;

    public ModifiedTextComposable(String str, Modifier modifier, Function2 function2, int changedFlags, int defaultFlags) {
        this.text = str;
        this.modifier = modifier;
        this.content = function2;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // Sets the lowest bit of the captured changed flags before updateChangedFlags adjusts them
        // for the restarted call. The default flags pass through unchanged.
        AssistantMessageContent.AssistantMessageContent(this.text, this.modifier, this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
