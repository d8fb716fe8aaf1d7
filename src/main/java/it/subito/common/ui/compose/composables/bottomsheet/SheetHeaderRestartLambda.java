/*
 * Replays one BottomSheetHeader call whose title is an int resource id. It uses the stored
 * modifier, close callback and vertical arrangement with the Composer handed to invoke. The
 * integer second argument of invoke is ignored, and Unit is returned whatever the header call
 * yields.
 */
package it.subito.common.ui.compose.composables.bottomsheet;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restarts the bottom sheet header (title given as a resource) on recomposition.
public final class SheetHeaderRestartLambda implements Function2 {
    public final int titleRes;
    public final Modifier modifier;
    public final Function0 onClose;
    public final Arrangement.Vertical verticalArrangement;
    public final int changed;
    public final int changed1;

    public SheetHeaderRestartLambda(int titleRes, Modifier modifier, Function0 onClose, Arrangement.Vertical verticalArrangement, int changed, int changed1) {
        this.titleRes = titleRes;
        this.modifier = modifier;
        this.onClose = onClose;
        this.verticalArrangement = verticalArrangement;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The first flag word gets its lowest bit set, which forces the header to run again
        // instead of skipping, and is then normalized. For example, 2 becomes 3 before
        // updateChangedFlags. changed1 is passed on raw.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Arrangement.Vertical vertical = this.verticalArrangement;
        int changed1 = this.changed1;
        BottomSheetHeaderKt.BottomSheetHeader(titleRes, modifier, onClose, vertical, composer, updateChangedFlags, changed1);
        return Unit.INSTANCE;
    }
}
