/*
 * A two-argument function that captures a modifier, spacing, content and changed flags; on invoke
 * it renders AssistantMessageShape with them through the Composer passed as the first argument,
 * and it always returns Unit.
 */
package app.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvokeLambda implements Function2 {
    public final Modifier modifier;
    public final float spacing;
    public final ComposableLambda content;
    public final int changedFlags;

    public ComposableInvokeLambda(Modifier modifier, float spacing, ComposableLambda content, int i) {
        this.modifier = modifier;
        this.spacing = spacing;
        this.content = content;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Calling getClass throws NullPointerException when the second argument is null; otherwise
        // that argument plays no further part.
        obj2.getClass();
        // Bit 1 is set on the captured flags before Compose's updateChangedFlags adjusts them, as
        // Compose does when it restarts a composable's scope.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        float f = this.spacing;
        ComposableLambda composable = this.content;
        AssistantMessageShapeKt.AssistantMessageShape(this.modifier, f, composable, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
