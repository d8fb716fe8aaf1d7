/*
 * Replays one BottomSheetContainer call with the stored modifier, arrangement, alignment and
 * content block, using the Composer passed to invoke and ignoring its integer argument. As in the
 * header classes, only the first change-flag word is forced and normalized, and the second is
 * forwarded as captured. The method returns Unit.
 */
package it.subito.common.ui.compose.composables.bottomsheet;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Restarts the bottom sheet container with the captured arguments on recomposition.
public final class SheetLayoutRestartLambda implements Function2 {
    public final Modifier modifier;
    public final Arrangement.Vertical verticalArrangement;
    public final Alignment.Horizontal horizontalAlignment;
    public final ComposableLambda content;
    public final int changed;
    public final int changed1;

    public SheetLayoutRestartLambda(Modifier modifier, Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, ComposableLambda content, int changed, int changed1) {
        this.modifier = modifier;
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ComposableLambda content = this.content;
        int changed1 = this.changed1;
        // content is stored as a ComposableLambda but handed over as a Function3 to match the
        // container's parameter. The cast throws ClassCastException if the object does not also
        // implement Function3.
        BottomSheetContainerKt.BottomSheetContainer(modifier, verticalArrangement, horizontalAlignment, (Function3) content, composer, updateChangedFlags, changed1);
        return Unit.INSTANCE;
    }
}
